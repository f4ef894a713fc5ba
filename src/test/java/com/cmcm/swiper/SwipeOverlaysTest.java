package com.cmcm.swiper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.NameCallback;
import com.alterel.ui.swipe.SwipeAnimGuideView;
import com.cmcm.iswipe.settings.StoredSettings;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.notify.AbuseConfigStore;

import java.lang.reflect.Field;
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
    public void tearDown() throws Exception {
        if (SwiperServiceTest.controller != null) {
            SwiperServiceTest.controller.destroy();
            SwiperServiceTest.controller = null;
        }
        StoredSettings.clear();
    }

    @Test
    public void theFloatDotShowsInTriggerModeZeroAndATapOpensThePanel() {
        SwiperServiceTest.settings().putInt("swipe_trigger_mode_key", 0);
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
    public void theAbuseTipShowsForAForegroundAppItsRuleMatchesAndRecordsTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Tap Race";
        shadowOf(app.getPackageManager()).installPackage(game);
        SwiperService service = SwiperServiceTest.send(0);

        // The settings' activity watcher names the foreground app to the callback the service gave
        // them; a second later the rule is checked.
        Field callback = SwipeSettings.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((NameCallback) callback.get(SwiperServiceTest.settings())).onForegroundAppChanged(game.packageName);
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

    /** The swipe animation guide's window if it shows within the next second, task by task. */
    private static SwipeAnimGuideView guideShown() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 1000;
        SwipeAnimGuideView shown = null;
        for (long next; (next = looper.getNextScheduledTaskTime().toMillis()) != 0 && next < end; ) {
            looper.runOneTask();
            for (View window : SwiperServiceTest.windows()) {
                shown = window instanceof SwipeAnimGuideView ? (SwipeAnimGuideView) window : shown;
            }
        }
        return shown;
    }

    @Test
    public void theSwipeAnimationGuideShowsOnceAndRecordsIt() {
        SwiperService service = SwiperServiceTest.send("com.alterel.ACTION_SHOW_HOME_ANIM_GUIDE", -1);
        SwipeAnimGuideView guide = guideShown();
        assertNotNull(guide);
        assertTrue(FlowPreferences.getInstance(service).getBoolean("swipe_anim_guide_key", false));
        // The finger shows (its placeholder has a size) and the guide's animation moves it.
        assertTrue(guide.fingerView.getWidth() > 1 && guide.fingerView.getHeight() > 1);
        float startX = guide.fingerView.getTranslationX();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNotEquals(startX, guide.fingerView.getTranslationX(), 1f);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(service.guideShowing);

        SwiperServiceTest.controller.destroy();
        SwiperServiceTest.controller = null;
        SwiperServiceTest.send("com.alterel.ACTION_SHOW_HOME_ANIM_GUIDE", -1);
        assertNull(guideShown());
    }
}
