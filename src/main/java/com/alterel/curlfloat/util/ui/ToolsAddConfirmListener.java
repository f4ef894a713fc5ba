/*
 * Click handler that takes the grid's selected items, hands them to the view's own handling, and
 * then passes the same list to the callback.
 */
package com.alterel.curlfloat.util.ui;

import android.view.View;

import java.util.ArrayList;

final class ToolsAddConfirmListener implements android.view.View.OnClickListener {
    final ToolsAddView view;

    ToolsAddConfirmListener(ToolsAddView toolsAddView) {
        this.view = toolsAddView;
    }

    @Override
    public final void onClick(View v) {
        // Without a callback, the selection is neither read nor handled.
        if (view.opCallback != null) {
            ArrayList<ToolItem> selected = view.gridView.getSelectedList();
            view.handleSelectedList(selected);
            view.opCallback.onSelected(selected);
        }
    }

}
