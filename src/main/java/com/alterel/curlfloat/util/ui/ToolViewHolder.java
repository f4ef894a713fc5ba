/*
 * Holds the icon, label and check-mark views of one tools grid cell, along with the grid that owns
 * it.
 */
package com.alterel.curlfloat.util.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ToolViewHolder {
    public ImageView icon;
    public TextView label;
    public ImageView checkIcon;
    final ToolsGridView owner;

    public ToolViewHolder(ToolsGridView toolsGridView) {
        owner = toolsGridView;
    }

}
