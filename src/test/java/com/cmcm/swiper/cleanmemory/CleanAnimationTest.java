package com.cmcm.swiper.cleanmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanAnimationTest {
    private final List<String> events = new ArrayList<String>();

    @Test
    public void cleanButtonShowsTheMemoryLevelAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleImageView button = new CircleImageView(activity);
        activity.setContentView(button);
        // 85% of memory in use turns the button red; the icon takes 1.5 times the item's size.
        button.updateLayout(85, new Rect(20, 40, 120, 100));
        View container = button.findViewById(com.cmcm.swiper.ViewIds.onetap_icon_container);
        assertEquals(150, container.getLayoutParams().width);

        button.startAnimation(new AnimationFinishedListener() {
            @Override
            public void onFinished() {
                events.add("finished");
            }
        });
        assertEquals(View.VISIBLE, button.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("[finished]", events.toString());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void ufoFliesItsTimelineAndReportsBeginAndEnd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UFOView ufo = new UFOView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(ufo, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        ufo.applyAnimTimes();
        ufo.start(new ArrayList<String>(), new Rect(10, 10, 60, 60), new Rect(400, 700, 450, 750), new UfoCallback() {
            @Override public void onBegin() { events.add("begin"); }
            @Override public void onFinish() { events.add("finish"); }
            @Override public void onUpdate() { events.add("update"); }
            @Override public void onReset() { events.add("reset"); }
        });
        // Icons load on their own thread, which then posts the start to the main thread.
        for (int i = 0; i < 100 && !events.contains("begin"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("begin", events.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertTrue(events.toString(), events.contains("reset"));
    }
}
