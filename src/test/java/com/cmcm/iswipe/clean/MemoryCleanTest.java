package com.cmcm.iswipe.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Looper;

import com.alterel.boost.powerengine.process.ScanFixture;
import com.alterel.swipe.ResultCallback;
import com.alterel.swipe.SwipeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.cmcm.iswipe.settings.StoredSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanFixture.MemoryShadow.class)
public class MemoryCleanTest {

    @After
    public void clearStoredSettings() throws Exception {
        StoredSettings.clear();
    }
    private final List<String> names = new ArrayList<>();
    private final List<Long> freed = new ArrayList<>();

    @Test
    public void thePanelsCleanStopsTheOfferedAppsAndReportsTheFreedMemory() throws Exception {
        ScanFixture device = new ScanFixture();
        int radio = device.install("com.example.radio", false);
        int video = device.install("com.example.video", false);
        int chat = device.install("com.example.chat", false);
        device.run(2000000301, "com.example.radio", "com.example.radio", radio, RunningAppProcessInfo.IMPORTANCE_CACHED, 20480);
        device.run(2000000302, "com.example.video", "com.example.video", video, RunningAppProcessInfo.IMPORTANCE_CACHED, 10240);
        // In use: not offered for cleaning.
        device.run(2000000303, "com.example.chat", "com.example.chat", chat, RunningAppProcessInfo.IMPORTANCE_FOREGROUND, 4096);
        device.showProcesses();

        SwipeHelper.getInstance().swipeApi.setResultCallback(new ResultCallback() {
            @Override
            public void onNames(ArrayList<String> packages) {
                names.addAll(packages);
            }

            @Override
            public void onTime(long bytes) {
                freed.add(bytes);
            }
        });
        for (int i = 0; i < 200 && (freed.isEmpty() || names.size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(Arrays.asList("com.example.radio", "com.example.video"), names);
        // 20 MB and 10 MB.
        assertEquals(Arrays.asList(30L * 1024 * 1024), freed);
        ActivityManager am = device.app.getSystemService(ActivityManager.class);
        assertTrue(Arrays.asList("com.example.radio", "com.example.video").contains(shadowOf(am).getBackgroundPackage()));

        // A second clean within ten seconds reports nothing freed and scans nothing.
        SwipeHelper.getInstance().swipeApi.setResultCallback(new ResultCallback() {
            @Override
            public void onNames(ArrayList<String> packages) {
                names.addAll(packages);
            }

            @Override
            public void onTime(long bytes) {
                freed.add(bytes);
            }
        });
        assertEquals(Arrays.asList(30L * 1024 * 1024, 0L), freed);
    }
}
