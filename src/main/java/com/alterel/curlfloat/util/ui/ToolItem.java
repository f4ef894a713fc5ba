package com.alterel.curlfloat.util.ui;

import android.graphics.drawable.Drawable;

public final class ToolItem {
    public int id;

    public String title;

    public Drawable icon;

    public String packageName;

    public String className;

    /**
     * Starts unselected; flipped by clicks in the tools grid.
     */
    public boolean selected = false;

    public ToolItem() {

    }

    /**
     * The created item starts unselected.
     */
    public static ToolItem create(int itemId, String name, String mPackageName, String mClassName,
        Drawable iconDrawable) {
        ToolItem item = new ToolItem();
        item.title = name;
        item.packageName = mPackageName;
        item.id = itemId;
        item.className = mClassName;
        item.icon = iconDrawable;
        return item;
    }
}
