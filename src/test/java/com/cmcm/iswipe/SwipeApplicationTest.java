package com.cmcm.iswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.iswipe.cloud.CloudConfigHelper;
import com.cmcm.iswipe.cloud.CloudIntentService;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.search.SearchLauncher;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.config.AdProviderHolder;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.config.ZSingleton;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.CloudConfigEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class SwipeApplicationTest {

    /** Up before the app starts, as the app's servers are. */
    @ClassRule
    public static final StandInRule STAND_IN = new StandInRule();

    @BeforeClass
    public static void offerAConfig() {
        STAND_IN.server().endpoint(CloudConfigEndpoint.class).put("com.cmcm.iswipe", 2, "swipe_theme_cloud_config",
                null, "{\"isOnlyWifi\":true}");
    }

    @Test
    public void theStartSetsUpTheAppItsSdksAndItsConfigFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SwipeApplication);
        // The swipe panel reaches the app's settings.
        assertSame(SwipeSettings.getInstance(app), SwipeHelper.getInstance().swipeApi);

        // The business SDK holds the app's own parts.
        assertTrue(DataClientHolder.getInstance().client instanceof SwipePreferenceStore);
        assertTrue(AdContextHolder.getInstance().provider instanceof SwipeSdkConfig);
        assertTrue(ZSingleton.getInstance().provider instanceof ApplicationEnabledCheck);
        assertTrue(AdProviderHolder.adProvider instanceof EmptySdkCallback);
        assertEquals("iswipe", DeviceInfoSingleton.getInstance().getDeviceId());
        assertSame(SearchLauncher.getInstance(), BusinessSdkEnv.getInstance().getClient());

        // The cloud config is refreshed every six hours, first five seconds after the start ...
        ShadowAlarmManager.ScheduledAlarm refresh = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(CloudIntentService.class.getName())) {
                refresh = alarm;
            }
        }
        assertEquals(6 * 3600 * 1000L, refresh.interval);
        assertTrue(refresh.triggerAtTime > System.currentTimeMillis());
        // ... and, with none stored, fetched at once.
        for (int i = 0; i < 100 && !CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", "isOnlyWifi", "").equals("true"); i++) {
            Thread.sleep(50);
        }
        assertEquals("true", CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", "isOnlyWifi", ""));
    }
}
