/*
 * Receives the outcome of the add-tools screen: the chosen items on confirm, or a cancel.
 */
package com.alterel.curlfloat.util.ui;

import java.util.ArrayList;

public interface ToolsAddCallback {
    void onSelected(ArrayList<ToolItem> selectedList);

    void onCancel();
}
