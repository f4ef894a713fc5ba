package com.cmcm.swiper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The 35 dp window in a bottom corner, over the edge strips: a waving red dot for new
 * notifications, the christmas camera tip, or the palm reminder (tap again to open). It shows the
 * right corner; setFlip(true) mirrors it for the left.
 */
public class SwipeCorner extends FrameLayout {
    public enum SWIPE_CORNER_TYPE {
        REDDOT, CHRISTMAS_CAMERA, PALM_REJECTION_REMINID
    }

    private final SwipeReddot reddot;
    private final ImageView iconView;
    private SWIPE_CORNER_TYPE showType;

    public SwipeCorner(Context context) {
        super(context);
        reddot = new SwipeReddot(context);
        iconView = new ImageView(context);
        addView(reddot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reddot.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }

    public final void setShowType(SWIPE_CORNER_TYPE type) {
        showType = type;
        switch (SwipeCornerSwitchMap.caseOfCornerType[type.ordinal()]) {
            case 1:
                iconView.setVisibility(View.GONE);
                reddot.setVisibility(View.VISIBLE);
                reddot.startWave();
                break;
            case 2:
                showIcon(DrawableIds.swipe_corner_camera);
                break;
            case 3:
                showIcon(DrawableIds.swipe_corner_palm);
                break;
            default:
                break;
        }
    }

    private void showIcon(int drawable) {
        reddot.setVisibility(View.GONE);
        iconView.setImageResource(drawable);
        iconView.setVisibility(View.VISIBLE);
    }

    /** Mirrors the corner for the left side of the screen. */
    public final void setFlip(boolean flip) {
        setScaleX(flip ? -1.0f : 1.0f);
    }

    public final boolean isAnimating() {
        return reddot.isAnimating();
    }

    /** A corner given nothing to show stays hidden when the layers show again. */
    public final boolean isLocked() {
        return showType == null;
    }

    public final boolean isShowing() {
        return showType != null && getParent() != null && getVisibility() == View.VISIBLE;
    }
}
