/*
 * Floating-window shortcut that opens the system Bluetooth settings screen instead of toggling the
 * radio. Its state is fixed at 1, so FloatItem always draws it with the on color.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Intent;
import android.provider.Settings;

import com.cmcm.swiper.R;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public final class BluetoothItem extends FloatItem {

    public BluetoothItem() {
        title = context.getString(R.string.tools_bluetooth);
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final void execute() {
        // Sets busy so that isDirectAction returns true after the launch; this override does not
        // call FloatItem.execute, so busy is never cleared here.
        this.busy = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    public final void refreshTitle() {
        title = context.getString(R.string.tools_bluetooth);
    }

    @Override
    public final int getSwitchType() {
        return 27;
    }

    @Override
    public final String getIconKey() {
        return labelConfig.bluetoothIcon;
    }
}
