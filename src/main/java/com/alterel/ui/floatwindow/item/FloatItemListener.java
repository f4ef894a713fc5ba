/*
 * Callback through which FloatItemHandler tells observers that an item's state changed.
 */
package com.alterel.ui.floatwindow.item;

public interface FloatItemListener {
    /** 图标状态更新 监听器*/
    public void onChanged();
}
