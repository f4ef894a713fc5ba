package com.cmcm.swiper.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.alterel.bitloader.BitmapLoader;
import com.alterel.e.installed.InstalledPackages;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.RecordingSwipeApi;
import com.alterel.swipe.SwipePrefs;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.cmcm.swiper.PackageFilter;
import com.alterel.ui.floatwindow.item.FloatItem2;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.SwiperView;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.fan.FanMum;
import com.cmcm.swiper.theme.fan.FanThemeController;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;
import com.cmcm.swiper.theme.flip.FlipTheme;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The themes as the app runs them: SwiperService builds the theme the settings name, hands it the
 * pages it loaded, and opens it when a swipe finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceThemesTest {
    private Application app;
    private ServiceController<SwiperService> service;

    /** The item managers load once per process; each test loads them in its own app. */
    @After
    public void resetSingletons() throws Exception {
        if (service != null) service.destroy();
        RecordingSwipeApi.resetSingletons(SwipeAppManager.class, ToolsManager.class, PackageFilter.class,
                InstalledPackages.class, FlowPreferences.class, SwipePrefs.class, BitmapLoader.class);
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        PanelHost.appSide(null);
        app = RuntimeEnvironment.getApplication();
        PanelHost.app(app, "com.example.stored", 0, 0);
        SwipePrefs.getInstance(app).prefs.edit()
                .putString("recent_app_list", "{\"0\":\"com.example.stored\"}").commit();
        SwipeSettings.getInstance(app).putBoolean("float_swipe_window_enable", true);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the service with the theme chosen in the settings, and finishes a swipe. */
    private SwiperView openThemeOf(int themeId) {
        SwipeSettings.getInstance(app).putInt("swipe_theme_style", themeId);
        service = Robolectric.buildService(SwiperService.class).create();
        idle(1000);
        SwiperView view = (SwiperView) field(service.get(), "swiperView");
        assertEquals(themeId, view.getType());
        service.get().onFinished();
        idle(1000);
        return view;
    }

    /** The fan of the theme opens with the service's pages; a tap starts an app; back closes. */
    private void fanRuns(int themeId) {
        FanThemeController fan = (FanThemeController) openThemeOf(themeId);
        assertTrue(fan.isShowing());
        FanMum mum = (FanMum) fan.getView().findViewById(ViewIds.fan_mum);
        CustomBottomFanItemView recent = null;
        CustomBottomFanItemView tools = null;
        for (int i = 0; i < mum.getChildCount(); i++) {
            CustomBottomFanItemView sector = (CustomBottomFanItemView) mum.getChildAt(i);
            if (sector.getType() == 0) recent = sector;
            if (sector.getType() == 1) tools = sector;
        }
        assertEquals("com.example.stored", recent.getFanItems().get(0));
        assertTrue(tools.getFanItems().toString(), tools.getFanItems().size() > 1);

        for (int j = 0; j < recent.getChildCount(); j++) {
            CustomFanItemView item = (CustomFanItemView) recent.getChildAt(j);
            if ("com.example.stored".equals(item.getItemController().getKey())) item.performClick();
        }
        assertEquals(new ComponentName("com.example.stored", "com.example.stored.Main"), lastStartedApp());

        fan.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertFalse(fan.isShowing());
    }

    private ComponentName lastStartedApp() {
        ComponentName started = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                started = intent.getComponent();
            }
        }
        return started;
    }

    /** The flip of the theme opens on the recent page the service loaded; back closes it. */
    private void flipRuns(int themeId) {
        FlipTheme flip = (FlipTheme) openThemeOf(themeId);
        assertTrue(flip.isShowing());
        ArrayList<String> keys = new ArrayList<String>();
        for (FloatItem2 item : flip.getItems()) keys.add(item.getKey());
        assertEquals(keys.toString(), "com.example.stored", keys.get(0));
        flip.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertFalse(flip.isShowing());
    }

    @Test
    public void galaxyFan() {
        fanRuns(20303001);
    }

    @Test
    public void christmasFan() {
        fanRuns(20404001);
    }

    @Test
    public void blackFan() {
        fanRuns(20101001);
    }

    @Test
    public void classicFlip() {
        flipRuns(10101001);
    }

    @Test
    public void christmasFlip() {
        flipRuns(10204001);
    }
}
