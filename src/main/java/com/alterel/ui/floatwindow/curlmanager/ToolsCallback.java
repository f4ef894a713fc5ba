/*
 * Receives the result of a tool-picking popup for one slot index. Cancelling only closes the
 * popup. A selection is applied through ToolsManager, then the popup is closed, the SwiperView is
 * released, and a usage tip may be shown. The "tip shown" flag is kept both on the owner and in
 * preferences.
 */
package com.alterel.ui.floatwindow.curlmanager;

import android.widget.Toast;

import com.alterel.curlfloat.util.ui.ToolItem;
import com.alterel.curlfloat.util.ui.ToolsAddCallback;
import com.alterel.swipe.FlowPreferences;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.SwiperView;

import java.util.ArrayList;

public final class ToolsCallback implements ToolsAddCallback {

    final int index;
    final SwiperView listener;
    final ToolsManager owner;

    public ToolsCallback(ToolsManager owner,
            int index, SwiperView listener) {
        this.owner = owner;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onCancel() {
        if (this.owner.popup != null)
            this.owner.popup.dismiss();
    }

    @Override
    public final void onSelected(ArrayList<ToolItem> tools) {
        // The tools are applied to the singleton built from the application context, not to the
        // owner instance, together with this callback's slot index.
        ToolsManager.applySelectedTools(ToolsManager.getInstance(
                this.owner.context.getApplicationContext()), this.index,
                tools);
        if (this.owner.popup != null)
            this.owner.popup.dismiss();
        if (this.listener != null)
            this.listener.release();
        // owner.showTips gates the toast. Setting it before the toast stops repeats in this
        // session, and the preference write stores it under SWIPE_TOOLS_SHOW_TIPS.
        if (!this.owner.showTips) {
            this.owner.showTips = true;
            FlowPreferences.getInstance(
                    this.owner.context).putBoolean(
                            "SWIPE_TOOLS_SHOW_TIPS", true);
            Toast.makeText(this.owner.context,
                    StringIds.tools_use_tip, Toast.LENGTH_LONG).show();
        }
    }
}
