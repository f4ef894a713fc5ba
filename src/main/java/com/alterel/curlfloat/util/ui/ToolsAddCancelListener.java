/*
 * Click handler that reports a cancel to the add-tools view's callback; nothing happens when no
 * callback is set.
 */
package com.alterel.curlfloat.util.ui;

import android.view.View;

final class ToolsAddCancelListener implements android.view.View.OnClickListener {
    final ToolsAddView view;

    ToolsAddCancelListener(ToolsAddView toolsAddView) {
        this.view = toolsAddView;
    }

    @Override
    public final void onClick(View v) {
        if (view.opCallback != null) {
            view.opCallback.onCancel();
        }
    }

}
