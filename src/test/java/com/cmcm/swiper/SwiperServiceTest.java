package com.cmcm.swiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.bitloader.BitmapLoader;
import com.alterel.e.installed.InstalledPackages;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.Singletons;
import com.alterel.swipe.SwipePrefs;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.cmcm.swiper.notify.AbuseConfigStore;
import com.cmcm.swiper.notify.NotificationStore;
import com.cmcm.swiper.theme.PanelHost;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.fan.FanThemeController;
import com.cmcm.swiper.theme.flip.FlipTheme;

import com.ixvatra.security.curlmonitor.MonitorManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The swipe service as SwipeSettings starts it: by the action its manifest filter declares, with
 * a setting key. The app side of SwipeApi answers as PanelHost sets it up (SwipeSettings is not in
 * the build yet): swipe on, both edges, item count 40, trigger on the edges, the classic flip theme.
 */
@RunWith(RobolectricTestRunner.class)
public class SwiperServiceTest {
    static ServiceController<SwiperService> controller;

    static void appSide() throws Exception {
        Singletons.resetSingletons(SwipeAppManager.class, ToolsManager.class, PackageFilter.class,
                InstalledPackages.class, FlowPreferences.class, SwipePrefs.class, BackgroundThread.class,
                BitmapLoader.class, ThemeManager.class, NotificationStore.class, AbuseConfigStore.class,
                MonitorManager.class);
        PanelHost.start(RuntimeEnvironment.getApplication());
        PanelHost.answers.put("isReady", true);
        PanelHost.answers.put("isItemVisible", true);
        PanelHost.answers.put("getItemCount", 40);
        PanelHost.answers.put("getSwipeState", 2);
        PanelHost.answers.put("getVersion", 1);
        PanelHost.answers.put("getThemeStyle", 10101001);
    }

    static SwiperService send(String action, int key) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(app.getPackageName()).putExtra("key_setting_change", key);
        if (controller == null) {
            if (key == 0) {
                assertEquals(SwiperService.class.getName(),
                        app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
            }
            controller = Robolectric.buildService(SwiperService.class, intent).create().startCommand(0, 1);
        } else {
            controller.withIntent(intent).startCommand(0, 1);
        }
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static SwiperService send(int key) {
        return send("com.alterel.ACTION_SETTING_CHANGE", key);
    }

    static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** A short swipe from a bottom-left strip up and inwards. */
    static void swipe(View strip) {
        long t = SystemClock.uptimeMillis();
        float[][] points = {{5, 300}, {35, 270}, {65, 240}};
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (int i = 1; i < points.length; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 65, 240, 0));
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() throws Exception {
        appSide();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    @Test
    public void settingKeyZeroAddsTheSixEdgeStripsAndTheHeightProbe() {
        SwiperService service = send(0);
        View[] strips = {service.leftStripLayout, service.leftMiddleLayout, service.leftTopLayout,
                service.rightStripLayout, service.rightMiddleLayout, service.rightTopLayout};
        for (View strip : strips) {
            assertTrue(windows().contains(strip));
            assertEquals(View.VISIBLE, strip.getVisibility());
        }
        assertTrue(windows().contains(service.heightProbeView));
        // The middle strip stacks on the bottom one, and the top one on both.
        WindowManager.LayoutParams bottom = (WindowManager.LayoutParams) service.leftStripLayout.getLayoutParams();
        WindowManager.LayoutParams top = (WindowManager.LayoutParams) service.leftTopLayout.getLayoutParams();
        assertEquals(bottom.height + service.leftMiddleLayout.getLayoutParams().height, top.y);
    }

    @Test
    public void aSwipeOnAStripOpensTheFlipPanel() {
        SwiperService service = send(0);
        swipe(service.leftStripLayout);
        FlipTheme flip = (FlipTheme) service.swiperView;
        assertTrue(flip.isShowing());
        assertTrue(windows().contains(flip.container));
    }

    @Test
    public void keyTenSwitchesToTheFanThemeWhichASwipeOpens() {
        SwiperService service = send(0);
        View flipWindow = service.swiperView.getView();
        PanelHost.answers.put("getThemeStyle", 20303001);
        send(10);
        assertTrue(service.swiperView instanceof FanThemeController);
        assertTrue(!windows().contains(flipWindow));
        swipe(service.leftStripLayout);
        assertTrue(service.swiperView.isShowing());
        assertTrue(windows().contains(service.swiperView.getView()));
    }

    @Test
    public void keysThirteenAndFourteenShowAndHideTheFloatIconInFloatMode() {
        PanelHost.answers.put("getVersion", 0);
        SwiperService service = send(0);
        View dot = service.floatWindow.iconView;
        assertTrue(windows().contains(dot));
        assertEquals(View.GONE, service.leftStripLayout.getVisibility());
        send(14);
        assertTrue(!windows().contains(dot));
        send(13);
        assertTrue(windows().contains(dot));
    }

    @Test
    public void anIncomingSmsShowsTheSmsBannerAndMarksTheContact() {
        PanelHost.answers.put("isTouchEnabled", true);
        SwiperService service = send(0);
        // An SMS-DELIVER from +31641600986 saying "How are you?".
        byte[] pdu = hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}));
        ShadowLooper.idleMainLooper();
        assertNotNull(service.smsBanner);
        assertEquals(View.VISIBLE, service.smsBanner.bannerView.getVisibility());
        assertTrue(windows().contains((View) service.smsBanner.bannerView.getParent()));
        boolean marked = false;
        for (com.alterel.ui.floatwindow.item.FloatItem2 item : SwipeAppManager.getInstance().recentApps) {
            if (item instanceof com.alterel.ui.floatwindow.item.ContactItem) {
                com.alterel.ui.floatwindow.item.ContactItem contact = (com.alterel.ui.floatwindow.item.ContactItem) item;
                marked |= "+31641600986".equals(contact.phoneNumber) && contact.isSms && contact.active;
            }
        }
        assertTrue(marked);
    }

    @Test
    public void stoppingRemovesEveryWindow() {
        SwiperService service = send(0);
        swipe(service.leftStripLayout);
        View[] views = {service.leftStripLayout, service.leftMiddleLayout, service.leftTopLayout,
                service.rightStripLayout, service.rightMiddleLayout, service.rightTopLayout,
                service.heightProbeView, service.swiperView.getView()};
        controller.destroy();
        controller = null;
        for (View view : views) {
            assertTrue(!windows().contains(view));
        }
        assertNull(service.leftCorner);
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
