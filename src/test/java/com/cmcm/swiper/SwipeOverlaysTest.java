package com.cmcm.swiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.NameCallback;
import com.cmcm.swiper.notify.AbuseConfigStore;
import com.cmcm.swiper.theme.PanelHost;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The service's overlays (com.alterel.ui.swipe) as the service shows them: the float dot, the
 * abuse tip and the swipe animation guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeOverlaysTest {

    @Before
    public void setUp() throws Exception {
        SwiperServiceTest.appSide();
    }

    @After
    public void tearDown() {
        if (SwiperServiceTest.controller != null) {
            SwiperServiceTest.controller.destroy();
            SwiperServiceTest.controller = null;
        }
    }

    @Test
    public void theFloatDotShowsInTriggerModeZeroAndATapOpensThePanel() {
        PanelHost.answers.put("getVersion", 0);
        SwiperService service = SwiperServiceTest.send(0);
        View dot = service.floatWindow.iconView;
        assertTrue(SwiperServiceTest.windows().contains(dot));
        long t = SystemClock.uptimeMillis();
        dot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, 4, 0));
        dot.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 4, 4, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(service.swiperView.isShowing());
        assertFalse(SwiperServiceTest.windows().contains(dot));
    }

    @Test
    public void theAbuseTipShowsForAForegroundAppItsRuleMatchesAndRecordsTheAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Tap Race";
        shadowOf(app.getPackageManager()).installPackage(game);
        SwiperService service = SwiperServiceTest.send(0);

        // The settings' activity watcher names the foreground app; a second later the rule is checked.
        ((NameCallback) PanelHost.calls.get("setNameCallback")[0]).onForegroundAppChanged(game.packageName);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent command;
        do {
            command = shadowOf(app).getNextStartedService();
        } while (!"com.alterel.magurad_show_abuse_tip".equals(command.getAction()));
        SwiperServiceTest.controller.withIntent(command).startCommand(0, 2);
        View tip = SwiperServiceTest.windows().get(SwiperServiceTest.windows().size() - 1);
        assertTrue(((TextView) tip.findViewById(ViewIds.text)).getText().toString().contains("Tap Race"));

        tip.findViewById(ViewIds.btn_cancel).performClick();
        assertFalse(SwiperServiceTest.windows().contains(tip));
        assertFalse(AbuseConfigStore.getInstance().shouldShowTip(game.packageName));
    }

    @Test
    public void theSwipeAnimationGuideShowsOnceAndRecordsIt() {
        SwiperService service = SwiperServiceTest.send("com.alterel.ACTION_SHOW_HOME_ANIM_GUIDE", -1);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Shown: reported to the app as guide offset (1, 0) and recorded; gone when it ends.
        assertEquals("[1, 0]", java.util.Arrays.toString(PanelHost.calls.get("setItemOffset")));
        assertTrue(FlowPreferences.getInstance(service).getBoolean("swipe_anim_guide_key", false));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(service.guideShowing);

        SwiperServiceTest.controller.destroy();
        SwiperServiceTest.controller = null;
        PanelHost.calls.clear();
        SwiperServiceTest.send("com.alterel.ACTION_SHOW_HOME_ANIM_GUIDE", -1);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(PanelHost.calls.containsKey("setItemOffset"));
    }
}
