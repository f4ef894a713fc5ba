/*
 * Orders float items by ascending color index, which ToolsManager uses as the slot rank; for
 * example, indexes 4, 0, 2 sort to 0, 2, 4, and equal indexes compare as 0.
 */
package com.alterel.ui.floatwindow.curlmanager;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

import java.util.Comparator;

public final class ToolRankComparator implements Comparator {

    public ToolRankComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        BaseFloatItem tool_a = (BaseFloatItem) a;
        BaseFloatItem tool_b = (BaseFloatItem) b;
        if (tool_b.getColorIndex() > tool_a.getColorIndex()) {
            return -1;
        } else if (tool_b.getColorIndex() < tool_a.getColorIndex()) {
            return 1;
        } else {
            return 0;
        }
    }
}
