/*
 * Click handler whose onClick does nothing; the view reference it keeps is never read.
 */
package com.alterel.curlfloat.util.ui;

import android.view.View;

final class ToolsAddEmptyClickListener implements android.view.View.OnClickListener {
    final ToolsAddView view;

    ToolsAddEmptyClickListener(ToolsAddView toolsAddView) {
        this.view = toolsAddView;
    }

    @Override
    public final void onClick(View v) {
    }

}
