/*
 * Single-line speech-bubble TextView that hints about the camera swipe. setIsLeft chooses the
 * bubble background for the screen side, then applies the fixed text, colour, size, padding and
 * click handler. A click asks swipeApi to dismiss the camera tip and stores a preference marking
 * the tip as shown.
 */
package com.alterel.ui.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.StringIds;

public class SwipeCameraGuideTip extends TextView implements View.OnClickListener {

    private ViewGroup parentLayout;
    private boolean isLeft;

    private boolean dismissed = false;

    public SwipeCameraGuideTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No hardware or software layer is used; the view draws straight to its window.
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        if (!this.isLeft) {
            setBackgroundResource(DrawableIds.swipe_tip_right_bg);
        } else {
            setBackgroundResource(DrawableIds.swipe_tip_left_bg);
        }
        setTextColor(Color.BLACK);
        setLines(1);
        setTextSize(14.0F);
        setText(StringIds.swipe_carma_guide);
        setOnClickListener(this);
        // Bottom padding is larger than top padding (22 dp against 12 dp), which leaves extra room
        // below the text inside the background.
        setPadding(DensityUtil.dpToPx(getContext(), 20.0F),
                DensityUtil.dpToPx(getContext(), 12.0F),
                DensityUtil.dpToPx(getContext(), 20.0F),
                DensityUtil.dpToPx(getContext(), 22.0F));
    }

    private float getTipWidth() {
        String text = getText().toString();
        Paint paint = getPaint();
        // Example: text measuring 100 px, with 20 dp side padding at density 2, gives 100 + 40 +
        // 40 = 180 px. Only one line is measured, which matches setLines(1).
        return paint.measureText(text) + getPaddingLeft() + getPaddingRight() ;
    }

    @Override
    public void onClick(View view) {
        // The tip removes itself from parentLayout only when dismissed is true, and then drops the
        // parent reference.
        if (dismissed) {
            setVisibility(View.GONE);
            dismissed = false;

            if (parentLayout != null && getParent() != null) {
                parentLayout.removeView(this);
                parentLayout = null;
            }

        }

        // This runs on every click, whatever the dismissed flag, so the tip is always recorded as
        // shown.
        SwipeHelper.getInstance().swipeApi.dismissCameraTip();
        FlowPreferences.getInstance(AppContextHolder.getInstance().getContext()).putBoolean("CHRIMAS_CAMWISH_GUID_TIP_HAS_SHOW", true);
    }
}
