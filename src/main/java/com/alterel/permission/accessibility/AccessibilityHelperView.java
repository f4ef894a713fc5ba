package com.alterel.permission.accessibility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cmcm.swiper.LayoutIds;

/**
 * The guide's picture of the settings screen: two sample rows that appear one after the other.
 */
public class AccessibilityHelperView extends LinearLayout {
    private final View firstItem;
    private final View secondItem;

    public AccessibilityHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        firstItem = inflater.inflate(LayoutIds.access_helper_item_fake1, this, false);
        secondItem = inflater.inflate(LayoutIds.access_helper_item_fake2, this, false);
        addView(firstItem);
        addView(secondItem);
        firstItem.setAlpha(0f);
        secondItem.setAlpha(0f);
    }

    /**
     * Shows the rows, fading them in one after the other when animate is set.
     */
    public void startAnimation(boolean animate) {
        if (!animate) {
            firstItem.setAlpha(1f);
            secondItem.setAlpha(1f);
            return;
        }
        firstItem.animate().alpha(1f).setDuration(400).start();
        secondItem.animate().alpha(1f).setStartDelay(400).setDuration(400).start();
    }
}
