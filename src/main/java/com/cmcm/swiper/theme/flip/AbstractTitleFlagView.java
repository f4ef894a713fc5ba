/*
 * Base text view for the flag shown on an app item; subclasses decide how updateFlag reflects
 * pinned state, background type and edit mode, and what reset restores.
 */
package com.cmcm.swiper.theme.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *app item 的 flag view 控件类
 *
 */

public abstract class AbstractTitleFlagView extends TextView {
    public AbstractTitleFlagView(Context context) {
        this(context, null);
    }
    public AbstractTitleFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void updateFlag(boolean isPinned, int backgroundType, boolean isEditModeFlag);
    public abstract void reset();

}
