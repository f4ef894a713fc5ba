package com.cmcm.iswipe.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.SwiperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SwipeSettingsTest {

    @After
    public void clearStoredSettings() throws Exception {
        StoredSettings.clear();
    }

    private static Intent nextSettingChange(Application app) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.alterel.ACTION_SETTING_CHANGE".equals(intent.getAction()) && intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void theSwipeSwitchIsStoredAndTheSwipeServiceFollowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        SwipeSettings settings = (SwipeSettings) SwipeHelper.getInstance().swipeApi;

        settings.setSwipeMode(true, 1);
        assertTrue(settings.getBoolean("float_swipe_window_enable"));
        Intent on = nextSettingChange(app);
        assertEquals(SwiperService.class.getName(), on.getComponent().getClassName());
        assertEquals(0, on.getIntExtra("key_setting_change", -1));
        ServiceController<SwiperService> service = Robolectric.buildService(SwiperService.class, on).create().startCommand(0, 1);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        settings.setSwipeMode(false, 1);
        assertFalse(settings.getBoolean("float_swipe_window_enable"));
        Intent off = nextSettingChange(app);
        assertTrue(off.getBooleanExtra(":isClose", false));
        service.withIntent(off).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
