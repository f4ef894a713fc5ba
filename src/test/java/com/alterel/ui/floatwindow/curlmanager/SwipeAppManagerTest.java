package com.alterel.ui.floatwindow.curlmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.bitloader.BitmapLoader;
import com.alterel.e.installed.InstalledPackages;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.Singletons;
import com.alterel.swipe.SwipePrefs;
import com.alterel.ui.floatwindow.item.AppItem;
import com.alterel.ui.floatwindow.item.ContactItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.swiper.PackageFilter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwipeAppManagerTest {
    private Application app;

    @After
    public void resetSingletons() throws Exception {
        Singletons.resetSingletons(SwipeAppManager.class, PackageFilter.class,
                InstalledPackages.class, FlowPreferences.class, SwipePrefs.class, BackgroundThread.class,
                BitmapLoader.class);
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        install("com.example.stored");
        install("com.example.running");
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static List<String> keys(List<BaseFloatItem> items) {
        List<String> keys = new ArrayList<String>();
        for (BaseFloatItem item : items) {
            keys.add(item.getKey());
        }
        return keys;
    }

    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idleFor(Duration.ofSeconds(1));
            }
        }
    }

    private SwipeAppManager startedManager() {
        PackageFilter.getInstance(app).init();
        SwipeAppManager manager = SwipeAppManager.getInstance();
        manager.load(10101001);
        idleAll();
        return manager;
    }

    @Test
    public void loadsRecentAppsFromTheStoredListAndTheRunningProcesses() {
        SwipePrefs.getInstance(app).prefs.edit()
                .putString("recent_app_list", "{\"0\":\"com.example.stored\"}").commit();
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo();
        proc.processName = "com.example.running";
        proc.pkgList = new String[] {"com.example.running"};
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(proc));

        SwipeAppManager manager = startedManager();

        // The stored list comes first; the running app and the new user's clean entry fill up,
        // and the all-apps entry closes the list.
        assertEquals(Arrays.asList("com.example.stored", "APPLICATION_CLEAN_APP_PKG",
                "com.example.running", "APPLICATION_ALL_APP_PKG"), keys(manager.recentApps));
        assertTrue(manager.recentApps.get(0) instanceof AppItem);
        String saved = SwipePrefs.getInstance(app).prefs.getString("recent_app_list", "");
        assertTrue(saved, saved.contains("\"2\":\"com.example.running\""));
    }

    @Test
    public void reorderedFavouritesAreSavedAndBuiltInThatOrder() {
        SwipeAppManager manager = startedManager();
        ArrayList<BaseFloatItem> favourites = new ArrayList<BaseFloatItem>(manager.getFavourites());
        BaseFloatItem stored = null;
        BaseFloatItem running = null;
        for (BaseFloatItem item : favourites) {
            if ("com.example.stored".equals(item.getKey())) {
                stored = item;
            } else if ("com.example.running".equals(item.getKey())) {
                running = item;
            }
        }
        // The user drags the running app in front of the stored one.
        int front = Math.min(stored.getColorIndex(), running.getColorIndex());
        int back = Math.max(stored.getColorIndex(), running.getColorIndex());
        running.setColorIndex(front);
        stored.setColorIndex(back);
        manager.saveFavouriteOrder(manager.encodeItems(favourites, true));

        manager.reset();
        manager.load(10101001);
        List<String> rebuilt = keys(manager.getFavourites());
        assertTrue(rebuilt.toString(),
                rebuilt.indexOf("com.example.running") < rebuilt.indexOf("com.example.stored"));
        assertEquals(front, rebuilt.indexOf("com.example.running"));
    }

    @Test
    public void savedRecentAppsWhoseNamesContainOneAnotherAllComeBackOnTheNextLoad() throws Exception {
        install("com.example.mail.pro");
        install("com.example.mail");
        install("com.example.maps");
        SwipePrefs.getInstance(app).prefs.edit().putString("recent_app_list",
                "{\"0\":\"com.example.mail.pro\",\"1\":\"com.example.mail\","
                        + "\"2\":\"com.example.maps\"}").commit();
        startedManager(); // loads the saved list and saves it back, as the panel does

        // The next start of the app loads what was saved.
        resetSingletons();
        SwipeAppManager manager = startedManager();
        assertEquals(Arrays.asList("com.example.mail.pro", "com.example.mail", "com.example.maps",
                "APPLICATION_ALL_APP_PKG"), keys(manager.recentApps));
    }

    @Test
    public void findsAContactByNumber() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        SwipeAppManager manager = startedManager();

        ContactItem contact = manager.findContact("5551234");
        assertEquals("Anna", contact.getTitle());
        assertEquals("5551234", contact.phoneNumber);
        assertNull(manager.findContact("999"));
    }

    /** The phone's contacts, as PhoneLookup answers for them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/phone_lookup/") && "5551234".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[] {"Anna", null, "5551234"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
