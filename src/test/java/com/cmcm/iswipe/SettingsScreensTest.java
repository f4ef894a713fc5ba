package com.cmcm.iswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import com.cmcm.iswipe.about.AboutActivity;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.receiver.BootCompletedReceiver;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.ServicePanel;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.cmcm.iswipe.settings.StoredSettings;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @After
    public void clearStoredSettings() throws Exception {
        StoredSettings.clear();
    }
    private Application app;
    private SwipeSettings settings;

    @Before
    public void grantTheAccessTheScreensAskFor() {
        app = RuntimeEnvironment.getApplication();
        settings = SwipeSettings.getInstance(app);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + com.cmcm.iswipe.notification.NotificationListener.class.getName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** What the swipe service was told of since the last call; a change is known by its key (-1: closed). */
    private List<Intent> settingChangeIntents() {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(SwiperService.class.getName())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    private static int key(Intent intent) {
        return intent.getBooleanExtra(":isClose", false) ? -1 : intent.getIntExtra("key_setting_change", -2);
    }

    private List<Integer> settingChanges() {
        List<Integer> keys = new ArrayList<>();
        for (Intent intent : settingChangeIntents()) {
            keys.add(key(intent));
        }
        return keys;
    }

    private Intent settingChange(int key) {
        for (Intent intent : settingChangeIntents()) {
            if (key(intent) == key) {
                return intent;
            }
        }
        return null;
    }

    private static void shown(Activity screen, int... rows) {
        for (int row : rows) {
            assertEquals(View.VISIBLE, screen.findViewById(row).getVisibility());
        }
    }

    /** Taps the option of a choice popup that stands for value. */
    private static void choose(View options, int value) {
        if (options instanceof RadioButton && Integer.valueOf(value).equals(options.getTag())) {
            options.performClick();
        } else if (options instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) options).getChildCount(); i++) {
                choose(((ViewGroup) options).getChildAt(i), value);
            }
        }
    }

    /** Ticks the apps of an app picker dialog, then its OK. */
    public static void pick(Dialog picker, String... packages) {
        GridView grid = (GridView) picker.findViewById(R.id.category_add_grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (Arrays.asList(packages).contains(((AppCacheInfo) grid.getAdapter().getItem(i)).packageName)) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.root).performClick();
            }
        }
        press(picker, R.id.button1);
    }

    /** A dialog button: its listener runs from the main looper. */
    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachScreenOpensWithItsRows() {
        settings.putBoolean("float_swipe_window_enable", true);
        FloatSwipeSettingsActivity main = open(FloatSwipeSettingsActivity.class);
        shown(main, R.id.float_swipe_window_enable_icon, R.id.activity_setting_swipe_theme, R.id.float_swipe_touch_mode_layout,
                R.id.advaced_setting_rl, R.id.notification_rl, R.id.settings_swipe_about_rate, R.id.settings_swipe_about_help);
        main.findViewById(R.id.advaced_setting_rl).performClick();
        assertEquals(AdvanceSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.notification_rl).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shown(open(AdvanceSettingActivity.class), R.id.float_swipe_aside_time_enable, R.id.float_window_aside_area_enable,
                R.id.float_window_free_interfere_enable);
        shown(open(NotificationActivity.class), R.id.settings_float_swipe_message_icon, R.id.float_swipe_message_alert_enable);
        shown(open(AboutActivity.class), R.id.swipe_about_rate_us, R.id.swipe_about_help, R.id.swip_about_version_name);
    }

    @Test
    public void theSwipeSwitchTurnsTheSwipeServiceOnAndOff() {
        FloatSwipeSettingsActivity main = open(FloatSwipeSettingsActivity.class);
        main.findViewById(R.id.float_swipe_window_enable_icon).performClick();
        idle();
        assertTrue(settings.getBoolean("float_swipe_window_enable"));
        ServiceController<SwiperService> service = Robolectric.buildService(SwiperService.class, settingChange(0))
                .create().startCommand(0, 1);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Turning it off asks first, once.
        main.findViewById(R.id.float_swipe_window_enable_icon).performClick();
        idle();
        press(ShadowDialog.getLatestDialog(), R.id.button2);
        assertFalse(settings.getBoolean("float_swipe_window_enable"));
        service.withIntent(settingChange(-1)).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void aChosenThemeIsStoredAndTheServiceTold() {
        settings.putBoolean("float_swipe_window_enable", true);
        FloatSwipeSettingsActivity main = open(FloatSwipeSettingsActivity.class);
        // The pages show the themes in the catalogue's order: the first other than the current one.
        List<Theme> themes = ThemeManager.getAvailableThemes();
        int chosen = themes.get(0).id == settings.getThemeStyle() ? 1 : 0;
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.activity_setting_swipe_theme);
        pager.setCurrentItem(chosen, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View choice = pager.getChildAt(i).findViewById(R.id.swipe_theme_style_choice_lv);
            if (choice.getTag(R.id.swipe_theme_style_choice_lv) == themes.get(chosen)) {
                choice.performClick();
            }
        }
        assertEquals(themes.get(chosen).id, settings.getInt("swipe_theme_style", 0));
        assertTrue(settingChanges().contains(10));
    }

    @Test
    public void theTriggerModeDialogStoresTheMode() {
        settings.putBoolean("float_swipe_window_enable", true);
        FloatSwipeSettingsActivity main = open(FloatSwipeSettingsActivity.class);
        main.findViewById(R.id.float_swipe_touch_mode_layout).performClick();
        assertTrue(main.triggerModeDialog.isShowing());
        choose(main.triggerModeDialog.getContentView(), 0);
        assertEquals(0, settings.getInt("swipe_trigger_mode_key", 1));
        assertTrue(settingChanges().contains(12));
        assertFalse(main.triggerModeDialog.isShowing());
    }

    @Test
    public void theAdvancedScreenStoresTheAsideTimeAndTheSwipeAreas() {
        settings.putBoolean("float_swipe_window_enable", true);
        AdvanceSettingActivity advanced = open(AdvanceSettingActivity.class);
        advanced.findViewById(R.id.float_swipe_aside_time_enable).performClick();
        // Another of the three modes: the home screen, with apps not in full screen, with all apps.
        int mode = settings.getSwipeState() == 1 ? 2 : 1;
        choose(shadowOf(app).getLatestPopupWindow().getContentView(), mode);
        assertEquals(mode, settings.getInt("float_window_swipe_aside_time_setting", -1));
        assertEquals(mode, settings.getSwipeState());
        assertTrue(settingChanges().contains(1));

        // Both corners at first; the right one is switched off and saved.
        advanced.findViewById(R.id.float_window_aside_area_enable).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        android.widget.ListView options = areas.findViewById(R.id.option_cg);
        options.getAdapter().getView(1, null, options).findViewById(R.id.option_btn).performClick();
        press(areas, R.id.button1);
        assertTrue(settings.isItemVisible(1));
        assertFalse(settings.isItemVisible(2));
        assertTrue(settingChanges().contains(2));
    }

    /** Two apps installed, the floating swipe on, and the advanced screen's blocked-apps picker open. */
    private void openBlockedAppsPicker() {
        ServicePanel.install("com.example.game");
        ServicePanel.install("com.example.video");
        settings.putBoolean("float_swipe_window_enable", true);
        open(AdvanceSettingActivity.class).findViewById(R.id.float_window_free_interfere_enable).performClick();
    }

    @Test
    public void theBlockedAppsPickerStoresItsChoice() {
        openBlockedAppsPicker();
        pick(ShadowDialog.getLatestDialog(), "com.example.game");
        assertEquals(Arrays.asList("com.example.game"), settings.getToolsApps());
        assertTrue(settingChanges().contains(3));
    }

    @Test
    public void theBlockedAppsSummaryNamesTheAppsStillInstalled() {
        openBlockedAppsPicker();
        pick(ShadowDialog.getLatestDialog(), "com.example.game", "com.example.video");
        assertEquals(Arrays.asList("com.example.game", "com.example.video"), settings.getToolsApps());
        // The first blocked app is uninstalled; the screen opened again names the other one.
        shadowOf(app.getPackageManager()).removePackage("com.example.game");
        AdvanceSettingActivity advanced = open(AdvanceSettingActivity.class);
        android.widget.TextView summary = advanced.findViewById(R.id.float_window_free_interfere_enable_content_des);
        assertEquals("video", summary.getText().toString());
    }

    @Test
    public void theNotificationScreenStoresItsSwitchesAndTheChosenApps() {
        ServicePanel.install("com.example.chat");
        ServicePanel.install("com.example.mail");
        settings.putBoolean("float_swipe_window_enable", true);
        NotificationActivity screen = open(NotificationActivity.class);
        boolean before = settings.getBoolean("swipe_notification_enable");
        // The switches tell their screen where the thumb stops.
        screen.findViewById(R.id.settings_float_swipe_message_icon).performClick();
        idle();
        assertEquals(!before, settings.getBoolean("swipe_notification_enable"));
        if (before) {
            screen.findViewById(R.id.settings_float_swipe_message_icon).performClick();
            idle();
        }
        boolean sms = settings.getBoolean("swipe_sms_enable");
        screen.findViewById(R.id.swipe_setting_sms_switch).performClick();
        idle();
        assertEquals(!sms, settings.getBoolean("swipe_sms_enable"));

        screen.findViewById(R.id.float_swipe_message_alert_enable).performClick();
        pick(ShadowDialog.getLatestDialog(), "com.example.chat");
        assertTrue(settings.getAlertApps().contains("com.example.chat"));
        assertFalse(settings.getAlertApps().contains("com.example.mail"));
    }

    @Test
    public void theBootStartsTheSwipeServiceOnlyWhenSwipeIsOn() {
        while (shadowOf(app).getNextStartedService() != null) {
            // what the app's start started
        }
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(shadowOf(app).getNextStartedService() == null);
        settings.putBoolean("float_swipe_window_enable", true);
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(SwiperService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
