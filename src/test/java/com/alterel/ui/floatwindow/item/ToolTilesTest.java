package com.alterel.ui.floatwindow.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.swipe.Singletons;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.cmcm.swiper.ServicePanel;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ToolTilesTest {
    private Application app;
    private int changes;
    private final FloatItemListener listener = () -> changes++;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        CalculatorItem.installed = null;
        CalendarItem.installed = null;
        CameraItem.installed = null;
    }

    @After
    public void resetSingletons() throws Exception {
        Singletons.resetSingletons(AirplaneModeItem.class, BackgroundThread.class, ToolsManager.class);
    }

    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idleFor(Duration.ofSeconds(1));
            }
        }
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void wifiTileTogglesWifiAndFollowsItsBroadcast() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        WifiItem tile = new WifiItem();
        tile.addListener(listener);
        assertEquals(0, tile.getState());

        tile.execute();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(1, tile.getState());

        wifi.setWifiEnabled(false);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idleAll();
        assertEquals(0, tile.getState());
        assertEquals(1, changes);
    }

    @Test
    public void soundTileStepsTheRingerModeAndFollowsItsBroadcast() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SoundItem tile = new SoundItem();
        tile.addListener(listener);
        tile.getState();

        tile.execute();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        tile.execute();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        idleAll();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, tile.getState());
        assertEquals(1, changes);
    }

    @Test
    public void brightnessTileStepsFromAutoAndFollowsTheSetting() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        BrightnessItem tile = new BrightnessItem();
        tile.addListener(listener);
        assertEquals(0, tile.getState());

        tile.execute();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(
                app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(25, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(1, tile.getState());

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        app.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
        idleAll();
        assertEquals(3, tile.getState());
        assertEquals(1, changes);
    }

    @Test
    public void airplaneTileOpensItsSettingsAndFollowsItsBroadcast() {
        AirplaneModeItem tile = AirplaneModeItem.getInstance(app);
        idleAll();
        tile.addListener(listener);
        tile.execute();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted().getAction());

        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
        idleAll();
        assertEquals(1, tile.getState());
        assertEquals(1, changes);
    }

    @Test
    public void rotationAndTimeoutTilesWriteTheirSettings() throws Exception {
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        AutoRotateItem rotate = new AutoRotateItem();
        rotate.execute();
        assertEquals(1, rotate.getState());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        ScreenTimeoutItem timeout = new ScreenTimeoutItem();
        timeout.execute();
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        timeout.execute();
        assertEquals(120000, timeout.getState());
    }

    @Test
    public void mobileDataTileOpensTheDataUsageScreenOnlyWithASim() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MobileDataItem tile = new MobileDataItem(app);
        tile.execute();
        assertEquals(null, nextStarted());

        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        tile.execute();
        assertEquals(new ComponentName("com.android.settings",
                "com.android.settings.Settings$DataUsageSummaryActivity"), nextStarted().getComponent());
    }

    private void installLauncher(String pkg, String action) {
        ServicePanel.install(pkg);
        if (action != null) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
        }
    }

    @Test
    public void launcherTilesStartTheirApps() {
        installLauncher("com.android.calculator2", null);
        installLauncher("com.android.calendar", null);
        installLauncher("com.example.clock", "android.intent.action.SET_ALARM");
        installLauncher("com.example.camera", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        Set<String> launched = new HashSet<String>();

        for (BaseFloatItem tool : ToolsManager.getInstance(app).allTools) {
            if (tool instanceof CalculatorItem || tool instanceof CalendarItem || tool instanceof AlarmItem
                    || tool instanceof CameraItem || tool instanceof SystemSettingsItem) {
                tool.execute();
                Intent started = nextStarted();
                launched.add(started.getComponent() != null ? started.getComponent().getPackageName()
                        : started.getAction());
            }
        }
        assertEquals(new HashSet<String>(Arrays.asList("com.android.calculator2", "com.android.calendar",
                "com.example.clock", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Settings.ACTION_SETTINGS)),
                launched);
    }
}
