package com.cmcm.swiper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.alterel.bitloader.BitmapLoader;
import com.alterel.e.installed.InstalledPackages;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.swipe.Singletons;
import com.alterel.swipe.SwipePrefs;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.notify.AbuseConfigStore;
import com.cmcm.swiper.notify.NotificationStore;
import com.cmcm.swiper.theme.PanelHost;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * A theme's panel as the app runs it: the app's own SwipeSettings (SwipeApplication installs it as
 * the SwipeApi) with swipe switched on and the theme chosen, SwiperService started by its settings
 * action, and a swipe on the bottom-left edge strip to open the panel.
 */
public final class ServicePanel {
    private static ServiceController<SwiperService> controller;

    private ServicePanel() {
    }

    /**
     * Fresh item managers and the app's settings with swipe on and the given theme. The managers
     * load once per process; each test loads them in its own app.
     */
    public static void appSide(int themeId) throws Exception {
        stop();
        Singletons.resetSingletons(SwipeAppManager.class, ToolsManager.class, PackageFilter.class,
                InstalledPackages.class, FlowPreferences.class, SwipePrefs.class, BitmapLoader.class,
                NotificationStore.class, AbuseConfigStore.class, MonitorManager.class);
        PanelHost.appSide(null);
        Application app = RuntimeEnvironment.getApplication();
        SwipeHelper.getInstance().swipeApi = SwipeSettings.getInstance(app);
        SwipeSettings.getInstance(app).putBoolean("float_swipe_window_enable", true);
        SwipeSettings.getInstance(app).putInt("swipe_theme_style", themeId);
    }

    /** An installed app with a launcher activity and an icon. */
    public static void install(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xFF3F89FF));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * The recent list as the app stored it last time: JSON by position, an app's package or a
     * contact's object, e.g. {"0":"com.example.mail","1":{"mPhoneNumber":"5550100",...}}.
     */
    public static void storedRecent(String json) {
        SwipePrefs.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putString("recent_app_list", json).commit();
    }

    /** Starts the service as SwipeSettings does when swipe is switched on. */
    public static SwiperService start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.alterel.ACTION_SETTING_CHANGE").setPackage(app.getPackageName())
                .putExtra("key_setting_change", 0);
        controller = Robolectric.buildService(SwiperService.class, intent).create().startCommand(0, 1);
        idle(1000);
        return controller.get();
    }

    /** A swipe from the bottom-left strip up and inwards; returns the theme it opened. */
    public static SwiperView swipeOpen() {
        SwiperServiceTest.swipe(controller.get().leftStripLayout);
        idle(1000);
        return controller.get().swiperView;
    }

    /**
     * In the app picker the service opened (the app's add-app popup), ticks the app with this
     * label and confirms.
     */
    public static void pickApp(String label) {
        idle(500);
        android.widget.PopupWindow popup;
        try {
            java.lang.reflect.Field field = SwipeSettings.class.getDeclaredField("addAppPopup");
            field.setAccessible(true);
            popup = (android.widget.PopupWindow) field.get(SwipeSettings.getInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (popup == null || !popup.isShowing()) throw new AssertionError("no app picker");
        View content = popup.getContentView();
        View name = findText(content, label);
        // The app list shows a few rows at a time; it is scrolled down until the app shows.
        android.widget.ListView list = findList(content);
        for (int row = 0; name == null && list != null && row < list.getCount(); row++) {
            list.setSelection(row);
            idle(100);
            name = findText(content, label);
        }
        if (name == null) throw new AssertionError("no " + label + " in the picker: " + texts(content, new StringBuilder()));
        View cell = name;
        while (cell.getId() != com.cmcm.iswipe.R.id.root) cell = (View) cell.getParent();
        cell.performClick();
        content.findViewById(com.cmcm.iswipe.R.id.swipe_btn_ok).performClick();
        idle(500);
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) out.append('[').append(((android.widget.TextView) view).getText()).append(view.isShown() ? "" : " hidden").append(']');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activities started since the last call, by component. */
    public static java.util.List<ComponentName> started() {
        java.util.List<ComponentName> started = new java.util.ArrayList<ComponentName>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent());
        }
        return started;
    }

    /**
     * The panel's notification guide shows with an app icon, and its button asks for notification
     * access: the system's access screen starts, with the app's mask guide over it.
     */
    public static void checkNotificationGuide(View guide) {
        android.widget.ImageView icon = guide.findViewById(ViewIds.img);
        if (!guide.isShown() || icon.getDrawable() == null) throw new AssertionError("no guide with an icon");
        guide.findViewById(ViewIds.ok).performClick();
        idle(1000);
        java.util.List<String> started = new java.util.ArrayList<String>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        if (!started.contains("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                || !started.contains(com.drarivik.notificationlib.notificationhelper.ui.SocialMaskGuideActivity.class.getName())) {
            throw new AssertionError("started " + started);
        }
    }

    public static SwiperService service() {
        return controller.get();
    }

    public static void stop() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
