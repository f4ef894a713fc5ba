/*
 * Float-window tool whose tap marks the item busy and calls settings.clearState. It reports a
 * constant state of 1 and switch type 42.
 */
package com.alterel.ui.floatwindow.item;

import android.widget.ImageView;

import com.cmcm.swiper.StringIds;

public final class SwipeSettingItem extends FloatItem {

    public SwipeSettingItem() {
        this.title = context.getString(StringIds.tools_swipe_setting);
    }

    @Override
    public int getState() {
        return 1;
    }

    @Override
    public void refreshTitle() {
        this.title = context.getString(StringIds.tools_swipe_setting);
    }

    @Override
    public void execute() {
        busy = true;
        settings.clearState();
    }

    @Override
    public int getSwitchType() {
        return 42;
    }

    @Override
    public String getIconKey() {
        return labelConfig.swipeSetting;
    }

    @Override
    public void bindIcon( ImageView icon ) {
        // Puts the drawable from getIconDrawable straight onto the given view.
        icon.setImageDrawable( getIconDrawable() );
    }
}
