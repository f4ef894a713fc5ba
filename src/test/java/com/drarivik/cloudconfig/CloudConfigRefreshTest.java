package com.drarivik.cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.cmcm.iswipe.cloud.CloudConfigHelper;
import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigLoader;
import com.drarivik.cloudconfig.deepcloudconfig.CloudDataChangeReceiver;
import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery;
import com.drarivik.cloudconfig.env.CloudConfigEnv;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudConfigEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigRefreshTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private CloudConfigLoader loader;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // as SwipeApplication.onCreate sets the cloud config up
        CloudConfigEnv.init(app);
        CloudConfigEnv.configure("1111", app.getPackageName());
        loader = CloudConfigLoader.getInstance();
        loader.context = app;
        loader.configKey = loader.keyPrefix + CloudConfigEnv.getProduct() + loader.keySuffix;
        loader.initialized = true;
        CloudConfigEnv.onInitFinished();
    }

    @Test
    public void refreshedConfigIsReadBackByItsCallers() throws Exception {
        standIn.server().endpoint(CloudConfigEndpoint.class).put("com.cmcm.iswipe", 2, "swipe_theme_cloud_config",
                null, "{\"themeOrdersForSettings\":\"[\\\"galaxy\\\"]\",\"galaxy\":\"20303001\",\"isOnlyWifi\":true}");

        loader.refresh();

        for (int i = 0; i < 100 && CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", "galaxy", "").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("20303001", CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", "galaxy", ""));
        assertEquals("[\"galaxy\"]", CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", "themeOrdersForSettings", ""));
        assertTrue(CloudConfigQuery.getBooleanConfig(2, "swipe_theme_cloud_config", "isOnlyWifi", false));
        assertEquals(7, CloudConfigQuery.queryValue(2, "swipe_theme_cloud_config", "missing", 7));
    }

    @Test
    public void configAnotherProcessStoredIsReadOnTheDataChangeBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // as SwipeApplication.onCreate registers it
        app.registerReceiver(new CloudDataChangeReceiver(),
                new IntentFilter("com.drarivik.krcmd.deepcloudconfig.CloudDataChangeReceiver.datachange"));
        app.getSharedPreferences("cloud_config", Context.MODE_PRIVATE).edit().putString(loader.configKey,
                "{\"version\":0,\"items\":[{\"func\":3,\"key\":\"stored_elsewhere\",\"data\":{\"level\":5}}]}")
                .commit();

        app.sendBroadcast(new Intent("com.drarivik.krcmd.deepcloudconfig.CloudDataChangeReceiver.datachange"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, CloudConfigQuery.queryValue(3, "stored_elsewhere", "level", 0));
    }
}
