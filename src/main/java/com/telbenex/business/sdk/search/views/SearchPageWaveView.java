package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.telbenex.business.sdk.ColorRes;

/**
 * The wave behind the search panel's edit box. Closing the panel shrinks it back to the icon; in
 * style mode the box takes the themed edit colour instead of white.
 */
public class SearchPageWaveView extends SearchWaveViewBase {
    /**
     * The colour of the box's background shape, 0 for the default white.
     */
    int backgroundColor;

    public SearchPageWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isActive() {
        return getVisibility() == VISIBLE && radiusScale >= 0;
    }

    public void setStyleMode(boolean styled) {
        backgroundColor = styled ? getResources().getColor(ColorRes.search_edit_group_bg) : 0;
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(backgroundColor != 0 ? backgroundColor
                    : getResources().getColor(ColorRes.white));
        }
    }

    /**
     * 1 is the full wave and 0 the icon-sized one; values outside 0..1 are ignored.
     */
    public void setRadiusDecrementScale(float scale) {
        if (scale < 0.0f || scale > 1.0f || Float.compare(scale, radiusScale) == 0) {
            return;
        }
        if (!initialized) {
            computeSizes();
        }
        radius = minRadius + (int) (innerRadius * scale);
        setWaveAlpha((int) (255 * scale));
        radiusScale = scale;
        invalidate();
    }

    @Override
    public void hide() {
        radiusScale = -1.0f;
        super.hide();
    }
}
