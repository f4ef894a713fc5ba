package com.telbenex.business.sdk.data_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.data_manage.update.UpdateVersionStore;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SdkConfigEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class DataManagerUpdateTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void updatePostsModuleVersionsAndAppliesANewerEngineList() throws Exception {
        SdkConfigEndpoint config = standIn.server().endpoint(SdkConfigEndpoint.class);
        config.put("searchengine", 5, "{\"engines\":[{\"id\":7,\"default\":true,\"name\":\"Stand-in search\","
                + "\"url\":\"http://search.example/?q={searchTerms}\"}],\"force_recover\":true}");

        Application app = RuntimeEnvironment.getApplication();
        // The app's start (SwipeApplication) initialized the SDK and started the data manager,
        // which starts once per process: here it starts again, now that the stand-in is up.
        Field initialized = DataManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        BusinessSdkEnv.getInstance().startDataManager();

        File data = new File(SdkCommonUtils.getDataDir(app) + "update/searchengine/searchengine.dat");
        for (int i = 0; i < 200 && !"Stand-in search".equals(selectedEngineName()); i++) {
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Stand-in search", selectedEngineName());
        assertTrue(data.exists());
        assertEquals("5", UpdateVersionStore.getVersion(1));

        boolean postedEngineVersion = false;
        for (JSONObject request : config.requests()) {
            assertEquals("iswipe", request.getString("appname"));
            postedEngineVersion |= request.getString("module").equals("searchengine")
                    && request.getString("modulever").equals("1");
        }
        assertTrue(postedEngineVersion);
    }

    private static String selectedEngineName() {
        SearchEngineManager manager = SearchEngineManager.getInstance();
        return manager.selectedEngine == null ? null : manager.selectedEngine.name;
    }
}
