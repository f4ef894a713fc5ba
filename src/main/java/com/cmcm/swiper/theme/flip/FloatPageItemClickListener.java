package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.alterel.action.ActionRecorder;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;

/**
 * Records and reports the click, then rebinds the view to its item's default type.
 */
final class FloatPageItemClickListener implements View.OnClickListener {
    final FloatPageItemView itemView;

    FloatPageItemClickListener(FloatPageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        ActionRecorder.getInstance().record();
        SwipeHelper.getInstance().swipeApi.reportPackage(this.itemView.item.getType(), 1, this.itemView.item.getKey());
        // Items of type 1 are also removed from the ToolsManager tools list before the view is
        // reset.
        if (this.itemView.item.getType() == 1) {
            ToolsManager.getInstance(this.itemView.getContext()).tools.remove(this.itemView.getFloatPageItem());
        }
        this.itemView.item = FloatPageItemView.resolveItem(this.itemView, this.itemView.getFloatPageItem().getType());
        this.itemView.bindItem(this.itemView.getFloatPageItem());
    }
}
