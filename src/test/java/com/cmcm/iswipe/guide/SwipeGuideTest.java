package com.cmcm.iswipe.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.cmcm.iswipe.FloatSwipeSettingsActivity;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeMainActivity;
import com.cmcm.iswipe.settings.PrefsStore;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.ServicePanel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.cmcm.iswipe.settings.StoredSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwipeGuideTest {

    @After
    public void clearStoredSettings() throws Exception {
        StoredSettings.clear();
    }

    private static void reached(List<String> steps, String step, boolean shown) {
        if (shown && !steps.contains(step)) {
            steps.add(step);
        }
    }

    private static Intent nextStarted(Application app, String action, Class<?> type) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (action.equals(intent.getAction()) || intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void theFirstStartPlaysTheGuideAsksForOverlayAccessAndEndsOnTheSettingsWithSwipeOn() {
        Application app = RuntimeEnvironment.getApplication();
        ServicePanel.install("com.example.mail");
        ServicePanel.install("com.example.maps");
        ServicePanel.install("com.example.notes");
        // Drawing over other apps is not allowed yet.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Frames run as the clock goes on, so each animation takes its time.
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(SwipeMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened = nextStarted(app, "", SwipeGuideActivity.class);
        SwipeGuideActivity guide = Robolectric.buildActivity(SwipeGuideActivity.class, opened).setup().get();
        GalaxySwipeGuideView view = guide.guideView;

        // Each step starts when the one before has ended (the wave is played as it is drawn).
        String swipeAgain = guide.getString(R.string.cmswipe_swipe_galaxy_again);
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        List<String> steps = new ArrayList<>();
        for (int ms = 0; ms < 60000 && !view.guideAnimFinished; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            guide.getWindow().getDecorView().draw(new Canvas(screen));
            reached(steps, "splash tip", view.boardShown);
            reached(steps, "finger to the fan", view.fanItem != null && view.fingerView.getAlpha() == 1f);
            reached(steps, "fan scale", view.fanItem != null && view.fanItem.getScaleX() > 1.1f);
            reached(steps, "swipe again", view.tipText.getVisibility() == View.VISIBLE
                    && view.tipText.getAlpha() == 1f && swipeAgain.contentEquals(view.tipText.getText()));
        }
        assertEquals(Arrays.asList("splash tip", "finger to the fan", "fan scale", "swipe again"), steps);
        assertTrue(view.guideAnimFinished);
        // The galaxy behind the open fan still draws its stars.
        View galaxy = view.swipeFan.backItemGalaxy;
        Bitmap stars = Bitmap.createBitmap(galaxy.getWidth(), galaxy.getHeight(), Bitmap.Config.ARGB_8888);
        galaxy.draw(new Canvas(stars));
        assertFalse(stars.sameAs(Bitmap.createBitmap(galaxy.getWidth(), galaxy.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(PrefsStore.getInstance(app).getBoolean("cm_swipe_guide_showed", false));

        guide.findViewById(R.id.cmswipe_layout_swipe_enter_direct).performClick();
        Intent asked = nextStarted(app, "android.settings.action.MANAGE_OVERLAY_PERMISSION", Void.class);
        assertEquals("package:" + app.getPackageName(), asked.getDataString());

        guide.findViewById(R.id.cmswipe_guide_btn_enable).performClick();
        assertTrue(SwipeSettings.getInstance(app).getBoolean("float_swipe_window_enable"));
        assertTrue(nextStarted(app, "", FloatSwipeSettingsActivity.class) != null);
        assertTrue(guide.isFinishing());
    }
}
