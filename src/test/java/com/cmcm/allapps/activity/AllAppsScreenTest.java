package com.cmcm.allapps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.category.AppGroup;
import com.cmcm.iswipe.category.Category;
import com.cmcm.iswipe.settings.StoredSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AllAppsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearStoredSettings() throws Exception {
        StoredSettings.clear();
    }

    /** An app with a launcher icon, under this name. */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo main = new ActivityInfo();
        main.packageName = pkg;
        main.name = pkg + ".Main";
        main.applicationInfo = info.applicationInfo;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        pm.addOrUpdateActivity(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, main.name), launcher);
    }

    /** The screen as the panel opens it, once its apps are loaded. */
    private AppCategoryShortcutActivity openFromThePanel() throws Exception {
        SwipeHelper.getInstance().swipeApi.showGuide();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppCategoryShortcutActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<AppCategoryShortcutActivity> controller =
                Robolectric.buildActivity(AppCategoryShortcutActivity.class, opened).setup();
        AppCategoryShortcutActivity screen = controller.get();
        for (int i = 0; i < 200 && !screen.eventsEnabled; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.eventsEnabled);
        return screen;
    }

    private static List<String> titles(AppCategoryShortcutActivity screen) {
        List<String> titles = new ArrayList<>();
        for (Category category : screen.categoryAdapter.groups) {
            titles.add(category.name);
        }
        return titles;
    }

    /** The apps the current page lists (its view shows the page's groups). */
    private static List<String> shownApps(AppCategoryShortcutActivity screen) {
        List<String> names = new ArrayList<>();
        for (AppGroup group : screen.categoryAdapter.groups.get(screen.categoryPager.getCurrentItem()).items) {
            for (AppCacheInfo app : group.apps) {
                names.add(app.label);
            }
        }
        return names;
    }

    @Test
    public void theAppsAreGroupedByTheirCategoriesAndARemovedAppLeavesItsCategory() throws Exception {
        install("com.whatsapp", "WhatsApp");
        install("com.spotify.music", "Spotify");
        install("com.king.candycrushsaga", "Candy Crush");
        install("com.example.notes", "Notes");
        AppCategoryShortcutActivity screen = openFromThePanel();

        // Games, Communication, Music & Video and Personalization (this app) after All; the app
        // of no known category is on the All page only.
        assertEquals(Arrays.asList("ALL", "C2", "C4", "C1", "C0"), titles(screen));
        screen.categoryPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Candy Crush"), shownApps(screen));
        screen.categoryPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownApps(screen).containsAll(Arrays.asList("Notes", "Spotify", "WhatsApp", "Candy Crush")));

        shadowOf(app.getPackageManager()).removePackage("com.spotify.music");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.spotify.music")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(Arrays.asList("ALL", "C2", "C1", "C0"), titles(screen));
        assertFalse(shownApps(screen).contains("Spotify"));
    }

    @Test
    public void theStoredNamesAndCategoriesAreReadBackAtTheNextStart() throws Exception {
        install("com.whatsapp", "WhatsApp");
        install("com.netflix.mediaclient", "Netflix");
        openFromThePanel().finish();
        // Every app had its category, so they are stored, with the names they had.
        install("com.whatsapp", "Chat");

        AppCategoryShortcutActivity again = openFromThePanel();
        assertEquals(Arrays.asList("ALL", "C2", "C8", "C0"), titles(again));
        again.categoryPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownApps(again).contains("WhatsApp"));
        assertFalse(shownApps(again).contains("Chat"));
    }
}
