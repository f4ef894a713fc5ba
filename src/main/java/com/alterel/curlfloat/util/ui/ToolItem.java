/*
 * Plain data holder for one tool entry in the tools grid; selected marks whether the user has
 * ticked it.
 */
package com.alterel.curlfloat.util.ui;

import android.graphics.drawable.Drawable;

public final class ToolItem {
    public int id;

    public String key;

    public Drawable icon;

    public String iconKey;

    public String title;

    public boolean selected = false;

    public ToolItem() {

    }

    /**
     * Factory that fills every field except selected, which stays false.
     */
    public static ToolItem create(int itemId, String key, String iconKey, String title,
        Drawable iconDrawable) {
        ToolItem item = new ToolItem();
        item.key = key;
        item.iconKey = iconKey;
        item.id = itemId;
        item.title = title;
        item.icon = iconDrawable;
        return item;
    }
}
