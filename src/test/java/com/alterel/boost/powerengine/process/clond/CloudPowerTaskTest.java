package com.alterel.boost.powerengine.process.clond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager.RunningAppProcessInfo;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.boost.powerengine.process.ProcessConfig;
import com.alterel.boost.powerengine.process.ProcessListResult;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.ScanFixture;
import com.alterel.function.boost.dao.PowerDatebaseProvider;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.PowerCloudEndpoint;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanFixture.MemoryShadow.class)
public class CloudPowerTaskTest {

    @Rule public final StandInRule standIn = new StandInRule();

    private final ScanFixture device = new ScanFixture();

    /** Installs and runs count user apps, com.example.app00 on. */
    private void runApps(int count) {
        for (int i = 0; i < count; i++) {
            String pkg = String.format("com.example.app%02d", i);
            device.run(2000000300 + i, pkg, pkg, device.install(pkg, false), RunningAppProcessInfo.IMPORTANCE_CACHED, 100);
        }
    }

    /** The memory clean's config with the cloud step on as the app sets it: async, cache through the provider. */
    private ProcessConfig cloudConfig() {
        ProcessConfig config = device.config();
        config.cloudQueryType = 4;
        config.cloudCacheSource = PowerDatebaseProvider.powerCloudCacheDbPathUri;
        return config;
    }

    private PowerCloudEndpoint cloud() throws Exception {
        PowerCloudEndpoint cloud = standIn.server().endpoint(PowerCloudEndpoint.class);
        cloud.put("com.example.app00", new JSONObject("{\"p\":1,\"t\":0}"));
        cloud.put("com.example.app01", new JSONObject("{\"p\":3,\"t\":0}"));
        return cloud;
    }

    /** The scan's result once its async cloud query has ended. */
    private ProcessListResult scan() throws Exception {
        ProcessListResult result = device.scan(cloudConfig());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("power_async_cloud".equals(thread.getName())) {
                thread.join(20000);
            }
        }
        return result;
    }

    private HashMap<String, CloudSnapshot> cache() {
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        return ProcCloudCacheDB.getInstance(device.app, PowerDatebaseProvider.powerCloudCacheDbPathUri).getCacheMap();
    }

    @Test
    public void runningPackagesAreSentInBatchesAndTheRulesAppliedAndCached() throws Exception {
        runApps(70);
        PowerCloudEndpoint cloud = cloud();

        ProcessListResult result = scan();

        List<JSONObject> queries = cloud.queries();
        assertEquals(2, queries.size());
        assertEquals(64, queries.get(0).getJSONArray("ps").length());
        assertEquals(6, queries.get(1).getJSONArray("ps").length());
        ProcessModel kept = ScanFixture.model(result, "com.example.app00");
        assertFalse(kept.checked);
        assertEquals(13, kept.checkReason);
        ProcessModel cleaned = ScanFixture.model(result, "com.example.app01");
        assertTrue(cleaned.checked);
        assertEquals(2, cleaned.cleanStrategy);
        assertTrue(ScanFixture.model(result, "com.example.app02").checked);
        HashMap<String, CloudSnapshot> cache = cache();
        assertEquals(2, cache.size());
        assertTrue(cache.get("com.example.app00").entries.get(0).packageName.contains("\"p\":1"));
    }

    @Test
    public void aSecondScanWithinTheCacheTimeUsesTheCacheWithoutAQuery() throws Exception {
        runApps(2);
        PowerCloudEndpoint cloud = cloud();
        scan();
        assertEquals(2, cache().size());

        ProcessListResult result = scan();

        assertEquals(1, cloud.queries().size());
        ProcessModel kept = ScanFixture.model(result, "com.example.app00");
        assertFalse(kept.checked);
        assertEquals(12, kept.checkReason);
    }

    @Test
    public void anUnreachableServerLeavesTheLocalVerdicts() throws Exception {
        runApps(2);
        cloud();
        standIn.server().stop();

        ProcessListResult result = scan();

        ProcessModel model = ScanFixture.model(result, "com.example.app00");
        assertTrue(model.checked);
        assertEquals(0, model.checkReason);
        assertEquals(0, cache().size());
    }
}
