package com.cmcm.iswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cmcm.iswipe.guide.SwipeGuideActivity;
import com.cmcm.iswipe.settings.PrefsStore;

import java.time.Duration;
import java.util.List;

import com.cmcm.iswipe.settings.StoredSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SwipeMainActivityTest {

    @After
    public void clearStoredSettings() throws Exception {
        StoredSettings.clear();
    }

    private static SwipeMainActivity start() {
        SwipeMainActivity main = Robolectric.buildActivity(SwipeMainActivity.class).setup().get();
        for (int ms = 0; ms < 800; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The splash fades in and nothing is opened yet.
        assertTrue(main.findViewById(R.id.splash).getAlpha() > 0f);
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.isFinishing());
        return main;
    }

    @Test
    public void theSplashOpensTheGuideOnTheFirstStartAndTheSettingsAfterIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        SwipeMainActivity first = start();
        assertEquals(SwipeGuideActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // A home-screen shortcut is asked for on the first start only.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, countShortcuts(sent));

        PrefsStore.getInstance(app).putBoolean("cm_swipe_guide_showed", true);
        SwipeMainActivity second = start();
        assertEquals(FloatSwipeSettingsActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, countShortcuts(shadowOf(app).getBroadcastIntents()));
    }

    private static int countShortcuts(List<Intent> sent) {
        int count = 0;
        for (Intent intent : sent) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                assertEquals("Swipe", intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
                count++;
            }
        }
        return count;
    }
}
