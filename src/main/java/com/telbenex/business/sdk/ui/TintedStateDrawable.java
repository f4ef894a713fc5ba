/*
 * Draws one base drawable in every state and only changes its color filter as the view state
 * changes. The StateListDrawable children serve just to detect pressed or focused: onStateChange
 * checks whether the placeholder is the selected child and tints the base drawable, while draw and
 * setBounds go straight to the base drawable.
 */
package com.telbenex.business.sdk.ui;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public final class TintedStateDrawable extends StateListDrawable {

    // drawn in every state, tinted according to the current state
    private Drawable baseDrawable;
    // placeholder marking the pressed or focused state
    private Drawable pressedDrawable;

    // if not set, pressed state use this color and mode, multiply default
    private int defaultColor = 0xFF888888;
    private PorterDuff.Mode defaultMode = PorterDuff.Mode.MULTIPLY;

    // total length must be 2, first for normal color, second for select color
    private int[] colors;
    private PorterDuff.Mode[] modes;

    public TintedStateDrawable(Drawable drawable) {
        baseDrawable = drawable;
        pressedDrawable = new ColorDrawable();
        // States match in the order they were added, so pressed and focused must come before
        // enabled and the wildcard, or a pressed, enabled view would never select the placeholder.
        this.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        this.addState(new int[] {android.R.attr.state_focused}, pressedDrawable);
        this.addState(new int[] {android.R.attr.state_enabled}, drawable);
        this.addState(StateSet.WILD_CARD, drawable);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (baseDrawable != null) {
            // super only sizes the current child, which is the placeholder while pressed, so the
            // base drawable that draw() uses is sized here directly.
            baseDrawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    protected final boolean onStateChange(int[] stateSet) {
        boolean change = super.onStateChange(stateSet);
        if (baseDrawable != null) {
            // The placeholder is selected only for pressed or focused; any other state selects the
            // base drawable itself and takes the else branch.
            if (getCurrent() == pressedDrawable) {
                if (colors != null) {
                    // colors and modes must each hold at least two entries: index 1 is the pressed
                    // tint and index 0 the normal tint.
                    baseDrawable.setColorFilter(colors[1], modes[1]);
                } else {
                    baseDrawable.setColorFilter(defaultColor, defaultMode);
                }
            } else {
                if (colors != null) {
                    baseDrawable.setColorFilter(colors[0], modes[0]);
                } else {
                    baseDrawable.clearColorFilter();
                }
            }
        }
        return change;
    }

    @Override
    public final void draw(Canvas canvas) {
        baseDrawable.draw(canvas);
    }

}
