package com.cmcm.iswipe.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonSwitchButtonTest {
    private int clicks;

    @Test
    public void aTapSlidesTheThumbOverAndTellsTheListenerOnce() {
        CommonSwitchButton button = new CommonSwitchButton(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }
        });
        // A stored state is shown without a click.
        button.setChecked(true, false);
        button.setChecked(false, false);
        assertEquals(0, clicks);

        button.measure(View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 96, 56);
        button.performClick();
        // The thumb is on its way; the state changes only where it stops.
        assertTrue(button.isSliding);
        assertFalse(button.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(button.isSliding);
        assertTrue(button.isChecked());
        assertEquals(button.trackRect.right, button.thumbRect.right);
        assertEquals(1, clicks);

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(button.isChecked());
        assertEquals(2, clicks);
    }
}
