/*
 * Like the cancel handler, a click reports onCancel to the view's callback when one is set.
 */
package com.alterel.curlfloat.util.ui;

import android.view.View;

final class ToolsAddDismissListener implements android.view.View.OnClickListener {
    final ToolsAddView view;

    ToolsAddDismissListener(ToolsAddView toolsAddView) {
        this.view = toolsAddView;
    }

    @Override
    public final void onClick(View v) {
        if (view.opCallback != null) {
            view.opCallback.onCancel();
        }
    }

}
