package com.alterel.permission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cmcm.iswipe.R;
import com.cmcm.swiper.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommPermissionMaskActivityTest {

    @Test
    public void maskShowsTheTextOfItsPermissionAndClosesOnTouch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommPermissionMaskActivity.class)
                .putExtra("permission_type", (byte) 8);
        CommPermissionMaskActivity mask = Robolectric.buildActivity(CommPermissionMaskActivity.class, intent)
                .setup().get();
        TextView text = (TextView) mask.findViewById(ViewIds.description);
        assertEquals(mask.getString(R.string.permission_mask_system_settings_text), text.getText().toString());
        assertFalse(mask.isFinishing());

        long now = SystemClock.uptimeMillis();
        mask.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(mask.isFinishing());
    }
}
