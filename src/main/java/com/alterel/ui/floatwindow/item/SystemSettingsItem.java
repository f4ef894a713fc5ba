/*
 * Shortcut item that opens the system Settings screen through launchAction. Its state is fixed at
 * 1, so it is always drawn with the on color.
 */
package com.alterel.ui.floatwindow.item;

import android.provider.Settings;

import com.cmcm.swiper.R;

/**
 * 系统设置项目
 */
public final class SystemSettingsItem extends FloatItem {

    @Override
    public final int getState() {
        return 1;
    }

    public SystemSettingsItem() {
        title = context.getString(R.string.tools_system_setting);
    }

    @Override
    public final void execute() {

        // super.execute clears busy, and launchAction sets it again once it has a non-empty action
        // to start.
        super.execute();

        launchAction(Settings.ACTION_SETTINGS);
    }

    @Override
    public final void refreshTitle() {
        title = context.getString(R.string.tools_system_setting);
    }

    @Override
    public final int getSwitchType() {
        return 13;
    }

    @Override
    public final String getIconKey() {
        return labelConfig.systemSettingsIcon;
    }
}
