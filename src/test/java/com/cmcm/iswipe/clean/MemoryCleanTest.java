package com.cmcm.iswipe.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alterel.boost.powerengine.process.ScanFixture;
import com.alterel.ui.floatwindow.item.MemoryTool;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.settings.StoredSettings;
import com.cmcm.swiper.ServicePanel;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The memory clean as the panel starts it: a tap on the clean tool of the open fan, which hands
 * its result callback to the app's SwipeSettings; the scan and stop run in the app's
 * ProcessCleaner, and the fan shows the freed memory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanFixture.MemoryShadow.class)
public class MemoryCleanTest {

    @After
    public void tearDown() throws Exception {
        ServicePanel.stop();
        StoredSettings.clear();
    }

    private static View cleanTool(View view) {
        if (view instanceof CustomFanItemView && ((CustomFanItemView) view).getItemController() instanceof MemoryTool) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cleanTool(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the overlay windows, as the screen does each frame (the clean animation runs on it). */
    private static void drawWindows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /**
     * Taps the clean tool, lets the scan run until it is done (on a device it ends within the
     * fan's clean animation), then runs the fan until it shows its clean result.
     */
    private static String clean(View panel, Callable<Boolean> scanned) throws Exception {
        TextView result = (TextView) panel.findViewById(ViewIds.clean_memory_result_tv);
        result.setText("");
        cleanTool(panel).performClick();
        for (int i = 0; i < 400 && !scanned.call(); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 200 && result.getText().length() == 0; i++) {
            ServicePanel.idle(50);
            drawWindows();
            Thread.sleep(20);
        }
        return result.getText().toString();
    }

    @Test
    public void thePanelsCleanStopsTheOfferedAppsAndShowsTheFreedMemory() throws Exception {
        ServicePanel.appSide(20303001);
        ScanFixture device = new ScanFixture();
        int radio = device.install("com.example.radio", false);
        int video = device.install("com.example.video", false);
        int chat = device.install("com.example.chat", false);
        device.run(2000000301, "com.example.radio", "com.example.radio", radio, RunningAppProcessInfo.IMPORTANCE_CACHED, 20480);
        device.run(2000000302, "com.example.video", "com.example.video", video, RunningAppProcessInfo.IMPORTANCE_CACHED, 10240);
        // In use: not offered for cleaning.
        device.run(2000000303, "com.example.chat", "com.example.chat", chat, RunningAppProcessInfo.IMPORTANCE_FOREGROUND, 4096);
        device.showProcesses();
        ServicePanel.start();
        View panel = ServicePanel.swipeOpen().getView();

        // 20 MB and 10 MB.
        final ActivityManager am = device.app.getSystemService(ActivityManager.class);
        assertEquals("Freed 30.0MB", clean(panel, () -> shadowOf(am).getBackgroundPackage() != null));
        assertTrue(Arrays.asList("com.example.radio", "com.example.video").contains(shadowOf(am).getBackgroundPackage()));

        // Once the result is gone, a second clean within ten seconds frees nothing.
        ServicePanel.idle(3500);
        assertEquals(device.app.getString(R.string.swipe_onetap_clean_result_tip), clean(panel, () -> true));
    }
}
