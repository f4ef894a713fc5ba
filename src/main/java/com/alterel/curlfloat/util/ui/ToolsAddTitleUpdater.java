/*
 * Rewrites the add-tools title each time the selection count changes, formatting the selected
 * count and the maximum into an HTML string resource.
 */
package com.alterel.curlfloat.util.ui;

import android.text.Html;

import com.cmcm.swiper.StringIds;

final class ToolsAddTitleUpdater implements SelectionCountListener {
    final ToolsAddView view;

    ToolsAddTitleUpdater(ToolsAddView toolsAddView) {
        this.view = toolsAddView;
    }

    @Override
    public final void updateCount(int selectCount, int maxCount) {
        view.categoryName.setText(Html.fromHtml(view.getContext().getString(
            StringIds.tools_add_title, selectCount, maxCount)));
    }
}
