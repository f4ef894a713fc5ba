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
import com.cmcm.iswipe.FloatSwipeSettingsActivity;
import com.cmcm.iswipe.NotificationActivity;
import com.cmcm.iswipe.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import standin.ReportEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class PermissionChainTest {
    @Rule
    public final StandInRule standIn = new StandInRule();
    private Application app;
    private Activity settingsScreen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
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
    public void overlayRequestOpensOverlaySettingsAndMaskThenContinuesToUsageAccess() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ComponentName usageScreen = new ComponentName("com.android.settings", "com.android.settings.UsageAccess");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(usageScreen);
        IntentFilter usage = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usage.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(usageScreen, usage);

        // Swipe is switched on in the settings screen.
        settingsScreen = Robolectric.setupActivity(FloatSwipeSettingsActivity.class);
        settingsScreen.findViewById(R.id.float_swipe_window_enable_icon).performClick();
        idleAll(1);
        List<Intent> first = started();
        assertEquals("package:" + app.getPackageName(),
                find(first, Settings.ACTION_MANAGE_OVERLAY_PERMISSION).getDataString());
        Intent mask = find(first, CommPermissionMaskActivity.class.getName());
        assertEquals(7, mask.getByteExtra("permission_type", (byte) 0));
        assertTrue(reported("1").contains("7"));

        // The user grants it; the poll sees the grant and the chain asks for usage access next.
        ShadowSettings.setCanDrawOverlays(true);
        idleAll(2);
        find(started(), Settings.ACTION_USAGE_ACCESS_SETTINGS);
        assertTrue(reported("5").contains("7"));
    }

    /** The permissions whose step the permission report of this action names, on the server. */
    private List<String> reported(String action) throws InterruptedException {
        List<String> permissions = new ArrayList<String>();
        for (int i = 0; i < 50 && permissions.isEmpty(); i++, Thread.sleep(100)) {
            for (Map<String, String> row : standIn.server().endpoint(ReportEndpoint.class).rows("cmswipe_permission")) {
                if (action.equals(row.get("action"))) {
                    permissions.add(row.get("permission"));
                }
            }
        }
        return permissions;
    }

    @Test
    public void notificationRequestOpensTheListenerSettingsAndItsMask() {
        // The notification switch of the notification settings, without access.
        settingsScreen = Robolectric.setupActivity(NotificationActivity.class);
        settingsScreen.findViewById(R.id.settings_float_swipe_message_icon).performClick();
        idleAll(1);
        List<Intent> intents = started();
        find(intents, "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        Intent mask = find(intents, CommPermissionMaskActivity.class.getName());
        assertEquals(9, mask.getByteExtra("permission_type", (byte) 0));
    }
}
