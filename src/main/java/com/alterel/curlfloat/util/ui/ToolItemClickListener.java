/*
 * Toggles a tool's selection when its grid cell is tapped, but refuses to add a new selection once
 * the grid already holds the maximum. After a toggle it refreshes the grid and reports the new
 * count to the grid's listener.
 */
package com.alterel.curlfloat.util.ui;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.cmcm.swiper.StringIds;

final class ToolItemClickListener implements android.view.View.OnClickListener {
    final ToolsGridView.ToolsAdapter adapter;
    final ToolItem item;

    ToolItemClickListener(ToolsGridView.ToolsAdapter toolsAdapter, ToolItem toolItem) {
        adapter = toolsAdapter;
        item = toolItem;
    }

    @Override
    public final void onClick(View v) {
        int selectSize = adapter.gridView.getSelectedSize();
        // Only adding is capped. With a maximum of 8 and 8 selected, tapping an unselected item
        // shows the limit toast, while tapping a selected one still clears it, leaving 7.
        if (!item.selected && selectSize >= ToolsManager.maxToolCount) {
            Toast.makeText(adapter.gridView.getContext(),
                Html.fromHtml(adapter.gridView.getContext().getString(StringIds.tools_limit_toast,
                    ToolsManager.maxToolCount)), Toast.LENGTH_SHORT).show();
        } else {
            if (item != null) {
                item.selected = item.selected ? false : true;
            }
            // The grid is redrawn first so the check marks match the flags, and then the count is
            // reported, read anew after the toggle.
            adapter.gridView.adapter.notifyDataSetChanged();
            if (adapter.gridView.addOpListener != null) {
                adapter.gridView.addOpListener.updateCount(adapter.gridView.getSelectedSize(),
                    ToolsManager.maxToolCount);
            }
        }
    }

}
