/*
 * Reporting happens first, while the original item is still bound, and the view is changed only
 * afterwards. Removal from the tools list applies only to type-1 items. The add item that replaces
 * the old one takes its colour index from getFloatPageItem, which is read before the item field is
 * overwritten.
 */
package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;

/**
 * Remove icon of an item in edit mode: reports the removal and puts an add placeholder in the
 * item's slot.
 */
final class FloatPageItemClickListener implements View.OnClickListener {
    final FloatPageItemView itemView;

    FloatPageItemClickListener(FloatPageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        ModuleRegistry.getInstance().getModule();
        SwipeHelper.getInstance().swipeApi.reportPackage(this.itemView.item.getType(), 1, this.itemView.item.getKey());
        if (this.itemView.item.getType() == 1) {
            // Items of other types are only reported; no list removal happens for them.
            ToolsManager.getInstance(this.itemView.getContext()).tools.remove(this.itemView.getFloatPageItem());
        }
        this.itemView.item = FloatPageItemView.createAddItem(this.itemView, this.itemView.getFloatPageItem().getColorIndex());
        this.itemView.bindItem(this.itemView.getFloatPageItem());
    }
}
