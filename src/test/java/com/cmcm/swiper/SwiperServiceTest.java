package com.cmcm.swiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.swipe.Singletons;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.cmcm.iswipe.settings.StoredSettings;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.theme.fan.FanThemeController;
import com.cmcm.swiper.theme.flip.FlipTheme;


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
 * a setting key. The app side is the app's own SwipeSettings (the SwipeApi SwipeApplication
 * installs) with swipe on, its defaults and the classic flip theme; a setting the app changes
 * reaches the service as the intent SwipeSettings.notifySettingChanged starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SwiperServiceTest {
    static ServiceController<SwiperService> controller;

    static void appSide() throws Exception {
        Singletons.resetSingletons(BackgroundThread.class);
        ServicePanel.appSide(10101001);
    }

    static SwipeSettings settings() {
        return SwipeSettings.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Hands the service the setting-change intents the app started since the last call. */
    static void deliverStarted() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if ("com.alterel.ACTION_SETTING_CHANGE".equals(intent.getAction())) {
                controller.withIntent(intent).startCommand(0, 1);
            }
        }
        ShadowLooper.idleMainLooper();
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
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        StoredSettings.clear();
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
        settings().applyThemeStyle(20303001, 0);
        deliverStarted();
        assertTrue(service.swiperView instanceof FanThemeController);
        assertTrue(!windows().contains(flipWindow));
        swipe(service.leftStripLayout);
        assertTrue(service.swiperView.isShowing());
        assertTrue(windows().contains(service.swiperView.getView()));
    }

    @Test
    public void keysThirteenAndFourteenShowAndHideTheFloatIconInFloatMode() {
        settings().putInt("swipe_trigger_mode_key", 0);
        SwiperService service = send(0);
        View dot = service.floatWindow.iconView;
        assertTrue(windows().contains(dot));
        assertEquals(View.GONE, service.leftStripLayout.getVisibility());
        send(14);
        assertTrue(!windows().contains(dot));
        send(13);
        assertTrue(windows().contains(dot));
    }

    /** The service runs with SMS and notifications on, and an SMS arrives. */
    private SwiperService smsArrived() {
        settings().putBoolean("swipe_sms_enable", true);
        settings().putBoolean("swipe_notification_enable", true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", "com.cmcm.iswipe/com.cmcm.iswipe.notification.NotificationListener");
        SwiperService service = send(0);
        // An SMS-DELIVER from +31641600986 saying "How are you?".
        byte[] pdu = hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}));
        ShadowLooper.idleMainLooper();
        return service;
    }

    @Test
    public void anIncomingSmsShowsTheSmsBannerAndMarksTheContact() {
        SwiperService service = smsArrived();
        assertNotNull(service.smsBanner);
        assertEquals(View.VISIBLE, service.smsBanner.bannerView.getVisibility());
        assertTrue(windows().contains((View) service.smsBanner.bannerView.getParent()));
        assertEquals("How are you?", ((android.widget.TextView) service.smsBanner.bannerView
                .findViewById(ViewIds.cmswipe_sms_bottom_toast_content_txt)).getText().toString());
        boolean marked = false;
        for (com.alterel.ui.floatwindow.item.BaseFloatItem item : SwipeAppManager.getInstance().recentApps) {
            if (item instanceof com.alterel.ui.floatwindow.item.ContactItem) {
                com.alterel.ui.floatwindow.item.ContactItem contact = (com.alterel.ui.floatwindow.item.ContactItem) item;
                marked |= "+31641600986".equals(contact.phoneNumber) && contact.isSms && contact.active;
            }
        }
        assertTrue(marked);

        // Five seconds later the banner closes itself.
        View bannerWindow = (View) service.smsBanner.bannerView.getParent();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(windows().contains(bannerWindow));
    }

    @Test
    public void aLeftwardDragOnTheSmsBannerNeitherOpensTheConversationNorClosesTheBanner() {
        View banner = smsArrived().smsBanner.bannerView;
        View bannerWindow = (View) banner.getParent();

        // The user drags the banner 200 px to the left and lets go.
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 40, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 40, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getData()), "smsto".equals(started.getScheme()));
        }
        assertTrue(windows().contains(bannerWindow));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void uninstallingAnAppKeepsTheInstalledAppWhoseNameItExtendsOnTheRecentPage() {
        Application app = RuntimeEnvironment.getApplication();
        ServicePanel.install("com.example.mail");
        ServicePanel.install("com.example.mail.pro");
        ServicePanel.storedRecent("{\"0\":\"com.example.mail\",\"1\":\"com.example.mail.pro\"}");
        SwiperService service = send(0);

        shadowOf(app.getPackageManager()).removePackage("com.example.mail.pro");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.mail.pro")));
        ShadowLooper.idleMainLooper();

        List<String> keys = new java.util.ArrayList<>();
        for (com.alterel.ui.floatwindow.item.BaseFloatItem item : service.findPage(0).pages) {
            keys.add(item.getKey());
        }
        assertTrue(keys.toString(), keys.contains("com.example.mail"));
        assertFalse(keys.toString(), keys.contains("com.example.mail.pro"));
        String saved = com.alterel.swipe.SwipePrefs.getInstance(app).prefs.getString("recent_app_list", "");
        assertTrue(saved, saved.contains("\"com.example.mail\""));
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
