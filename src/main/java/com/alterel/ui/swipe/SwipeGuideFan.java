/*
 * Layout for the fan guide. Its static shouldShowGuide decides from FlowPreferences whether the
 * guide is due, and it holds an optional SwipeActionCallback that FanEnableClickListener notifies.
 */
package com.alterel.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;

public class SwipeGuideFan extends RelativeLayout {
    public Button enableButton;
    public ImageView fanImage;
    public ImageView arrowImage;

    public SwipeGuideFan(Context context) {
        super(context);
    }

    public SwipeGuideFan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeGuideFan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Count 0 calls markGuideFanShown and increaseGuideFanCount and returns false. Counts 1 to 4
     * need more than 24, 6, 24 and 48 hours since the stored time, and any higher count returns
     * false. Example: count 2 with a time stored 7 hours ago gives true. The hour products fit in
     * int, the largest being 172,800,000 ms.
     */
    public static boolean shouldShowGuide(Context context) {
        FlowPreferences flowPref = FlowPreferences.getInstance(context);
        SwipeHelper.getInstance();
        boolean needGuide = flowPref.getBoolean("swipe_fan_guide_need", true);
        if (!needGuide) {
            return false;
        }
        // A missing time reads as -1, so the elapsed check passes at once for counts 1 to 4.
        long lastRecorderTime = flowPref.getLong("swipe_fan_guide_time", -1L);
        int show_times = flowPref.getInt("swipe_fan_guide_count",0);
        if(show_times == 0){
            flowPref.markGuideFanShown();
            flowPref.increaseGuideFanCount();
            return false;
        } else if(show_times==1){
            // 距离首次显示超24小时
            if(System.currentTimeMillis() - lastRecorderTime > 24 * 60 * 60 * 1000){
                return true;
            }
        } else if(show_times==2){
            // 距离上次显示6小时
            if(System.currentTimeMillis() - lastRecorderTime > 6 * 60 * 60 * 1000){
                return true;
            }
        } else if(show_times==3){
            // 距离上次显示24小时
            if(System.currentTimeMillis() - lastRecorderTime > 24 * 60 * 60 * 1000){
                return true;
            }
        } else if(show_times==4){
            // 距离上次显示48小时
            if(System.currentTimeMillis() - lastRecorderTime > 48 * 60 * 60 * 1000){
                return true;
            }
        }

        // Also reached for counts above 4, and for counts 1 to 4 whose wait has not yet passed.
        return false;
    }

    /**
     * Package-visible and may stay null; FanEnableClickListener checks it before calling
     * onSwipeAction.
     */
    SwipeActionCallback closeListener;
    public void setICloseSwipe(SwipeActionCallback closeListener) {
        this.closeListener = closeListener;
    }
}
