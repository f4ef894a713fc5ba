package com.drarivik.cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cmcm.iswipe.cloud.CloudConfigHelper;
import com.cmcm.iswipe.cloud.CloudIntentService;
import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigLoader;
import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.CloudConfigEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigRefreshTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** The update the app's refresh alarm starts (SwipeApplication schedules it at start). */
    public static void runScheduledUpdate(Application app) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(CloudIntentService.class.getName())) {
                Robolectric.buildIntentService(CloudIntentService.class, intent).create().handleIntent();
            }
        }
    }

    @Test
    public void theScheduledUpdateRefreshesTheConfigItsCallersRead() throws Exception {
        standIn.server().endpoint(CloudConfigEndpoint.class).put("com.cmcm.iswipe", 2, "swipe_theme_cloud_config",
                null, "{\"themeOrdersForSettings\":\"[\\\"galaxy\\\"]\",\"galaxy\":\"20303001\",\"isOnlyWifi\":true}");

        // Stored when the update's run returns.
        runScheduledUpdate(RuntimeEnvironment.getApplication());

        assertEquals("20303001", CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", "galaxy", ""));
        assertEquals("[\"galaxy\"]", CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", "themeOrdersForSettings", ""));
        assertTrue(CloudConfigQuery.getBooleanConfig(2, "swipe_theme_cloud_config", "isOnlyWifi", false));
        assertEquals(7, CloudConfigQuery.queryValue(2, "swipe_theme_cloud_config", "missing", 7));
    }

    @Test
    public void configAnotherProcessStoredIsReadOnTheDataChangeBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // SwipeApplication.onCreate registered the receiver.
        app.getSharedPreferences("cloud_config", Context.MODE_PRIVATE).edit().putString(CloudConfigLoader.getInstance().configKey,
                "{\"version\":0,\"items\":[{\"func\":3,\"key\":\"stored_elsewhere\",\"data\":{\"level\":5}}]}")
                .commit();

        app.sendBroadcast(new Intent("com.drarivik.krcmd.deepcloudconfig.CloudDataChangeReceiver.datachange"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, CloudConfigQuery.queryValue(3, "stored_elsewhere", "level", 0));
    }
}
