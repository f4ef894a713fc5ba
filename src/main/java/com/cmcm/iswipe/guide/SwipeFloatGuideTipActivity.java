/*
 * Displays a tip whose string resource id arrives as an intent extra, and closes on any touch.
 */
package com.cmcm.iswipe.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cmcm.iswipe.R;

public class SwipeFloatGuideTipActivity extends FragmentActivity {
    private static String EXTRA_TEXT_RES_ID = "txt_res_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmswipe_activity_swipe_guide_float_tip);
        // Without the extra the id is −1, and the activity finishes without showing any text.
        int txt_res_id = getIntent().getIntExtra(EXTRA_TEXT_RES_ID, -1);
        if (txt_res_id == -1) {
            finish();
        } else {
            TextView textView = (TextView) findViewById(R.id.cmswipe_text);
            textView.setText(txt_res_id);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the activity receives closes it; returning true consumes the event.
        finish();
        return true;
    }

    /**
     * NEW_TASK lets a non-activity context, such as a service or the application, start it; the
     * text is always the usage-stat tip.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SwipeFloatGuideTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TEXT_RES_ID, R.string.cmswipe_guide_float_tip_usage_stat);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
