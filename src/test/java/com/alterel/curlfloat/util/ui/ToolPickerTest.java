package com.alterel.curlfloat.util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.RecordingSwipeApi;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.AirplaneModeItem;
import com.alterel.ui.floatwindow.item.FloatItem2;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.SwiperView;
import com.cmcm.swiper.ViewIds;
import com.ixvatra.security.AppEnv;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolPickerTest {

    @Before
    @After
    public void resetSingletons() throws Exception {
        RecordingSwipeApi.resetSingletons(ToolsManager.class, FlowPreferences.class,
                AirplaneModeItem.class, BackgroundThread.class);
    }

    private static List<String> keys(List<FloatItem2> tools) {
        List<String> keys = new ArrayList<String>();
        for (FloatItem2 tool : tools) {
            keys.add(tool.getKey());
        }
        return keys;
    }

    @Test
    public void pickerChangesTheToolsWhichAreStoredAndReloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        AppEnv.setAppContext(app);
        new RecordingSwipeApi();
        Activity panel = Robolectric.setupActivity(Activity.class);
        SwiperView swiperView = (SwiperView) Proxy.newProxyInstance(SwiperView.class.getClassLoader(),
                new Class<?>[] {SwiperView.class},
                (proxy, method, args) -> "getView".equals(method.getName()) ? panel.getWindow().getDecorView() : null);

        ToolsManager manager = ToolsManager.getInstance(app);
        manager.setPosition(10101001);
        manager.showPopup(-10, swiperView);
        assertTrue(manager.popupShowing);

        ToolsAddView picker = (ToolsAddView) manager.popup.getContentView();
        ToolItem dropped = null;
        ToolItem added = null;
        for (ToolItem item : picker.gridView.adapter.items) {
            if (item.selected && dropped == null) {
                dropped = item;
            } else if (!item.selected && added == null) {
                added = item;
            }
        }
        // Tapping a chosen tool drops it, tapping another one adds it.
        new ToolItemClickListener(picker.gridView.adapter, dropped).onClick(null);
        new ToolItemClickListener(picker.gridView.adapter, added).onClick(null);
        picker.findViewById(ViewIds.swipe_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(manager.popupShowing);
        List<String> chosen = keys(manager.tools);
        assertTrue(chosen.contains(added.title));
        assertFalse(chosen.contains(dropped.title));

        // The panel starts again: the stored choice comes back.
        resetSingletons();
        ToolsManager reloaded = ToolsManager.getInstance(app);
        reloaded.setPosition(10101001);
        assertEquals(chosen, keys(reloaded.tools));
    }
}
