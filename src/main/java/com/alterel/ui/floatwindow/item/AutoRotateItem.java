/*
 * Float-window toggle for automatic screen rotation, backed by the system setting
 * ACCELEROMETER_ROTATION. getState reads the setting, execute writes the inverse value and shows a
 * toast, and the label colour follows the current value.
 */
package com.alterel.ui.floatwindow.item;

import android.provider.Settings;

import com.cmcm.swiper.StringIds;

public final class AutoRotateItem extends FloatItem {
	public AutoRotateItem() {
		this.title = context.getString(StringIds.tools_auto_rotate);
		this.dismissOnTap = false;
        this.stateful = true;
	}

	@Override
	public int getState() {
        int value = 0;
        try {
            // A setting that cannot be read reports 0, which the label shows as off.
            value = Settings.System.getInt( context.getContentResolver(),
                                    Settings.System.ACCELEROMETER_ROTATION);
        } catch ( Exception e ) {

        }
        return value;
	}

	@Override
	public void execute() {
        try {
            this.busy = false;
            super.execute();
            // Writing a system setting can throw SecurityException when permission is missing; in
            // that case busy is set and a permission request starts instead of the toast.
            Settings.System.putInt( context.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION,
                            invertState( getState() ) );
            showToast();
        } catch ( SecurityException e ) {
            this.busy = true;
            requestPermission();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
	}

	@Override
	public void refreshTitle() {
	    this.title = context.getString(StringIds.tools_auto_rotate);
	}

	@Override
    public String getLabel() {
        return getState() == 0 ? labelConfig.getOffColor() : labelConfig.getOnColor();
    }

	@Override
	public String getIconKey() {
	    return labelConfig.autoRotate;
	}

	@Override
	public int getSwitchType() {
		return 25;
	}
}
