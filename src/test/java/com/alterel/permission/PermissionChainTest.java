package com.alterel.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.alterel.permission.ui.CommPermissionMaskActivity;
import com.alterel.swipe.RecordingSwipeApi;
import com.cmcm.swiper.AppContextHolder;
import com.ixvatra.security.AppEnv;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionChainTest {
    private Application app;
    private Activity settingsScreen;
    private RecordingSwipeApi swipeApi;
    private final List<Boolean> results = new ArrayList<Boolean>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        AppEnv.setAppContext(app);
        swipeApi = new RecordingSwipeApi();
        settingsScreen = Robolectric.setupActivity(Activity.class);
    }

    private static void idleAll(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().isAlive()) {
                    shadowOf(looper).idleFor(Duration.ofMillis(100));
                }
            }
        }
    }

    private List<Intent> started() {
        List<Intent> intents = new ArrayList<Intent>();
        for (Intent intent; (intent = shadowOf(settingsScreen).getNextStartedActivity()) != null; ) {
            intents.add(intent);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    private static Intent find(List<Intent> intents, String action) {
        for (Intent intent : intents) {
            if (action.equals(intent.getAction()) || intent.getComponent() != null
                    && action.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + action + " in " + intents);
    }

    @Test
    public void overlayRequestOpensOverlaySettingsAndMaskThenContinuesToUsageAccess() {
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ComponentName usageScreen = new ComponentName("com.android.settings", "com.android.settings.UsageAccess");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(usageScreen);
        IntentFilter usage = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usage.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(usageScreen, usage);

        // As the settings screen asks when swipe is switched on.
        PermissionUtils.requestOverlayAccess(settingsScreen, 7, results::add);
        idleAll(1);
        List<Intent> first = started();
        assertEquals("package:" + app.getPackageName(),
                find(first, Settings.ACTION_MANAGE_OVERLAY_PERMISSION).getDataString());
        Intent mask = find(first, CommPermissionMaskActivity.class.getName());
        assertEquals(7, mask.getByteExtra("permission_type", (byte) 0));
        assertTrue(swipeApi.calls.contains("report[1, 7, 5, 7]"));

        // The user grants it; the poll sees the grant and the chain asks for usage access next.
        ShadowSettings.setCanDrawOverlays(true);
        idleAll(2);
        find(started(), Settings.ACTION_USAGE_ACCESS_SETTINGS);
        assertTrue(swipeApi.calls.contains("report[5, 7, 5, 7]"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void notificationRequestOpensTheListenerSettingsAndItsMask() {
        PermissionUtils.requestNotificationAccess(settingsScreen, 9, results::add);
        idleAll(1);
        List<Intent> intents = started();
        find(intents, "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        Intent mask = find(intents, CommPermissionMaskActivity.class.getName());
        assertEquals(9, mask.getByteExtra("permission_type", (byte) 0));
    }
}
