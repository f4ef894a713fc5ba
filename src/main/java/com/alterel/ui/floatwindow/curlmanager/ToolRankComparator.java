package com.alterel.ui.floatwindow.curlmanager;

import com.alterel.ui.floatwindow.item.FloatItem2;

import java.util.Comparator;

/**
 * Sorts items by ascending getColorIndex, which serves as the slot rank. Equal ranks compare as 0,
 * and Collections.sort is stable, so their relative order is kept.
 */
public final class ToolRankComparator implements Comparator {

    public ToolRankComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        FloatItem2 tool_a = (FloatItem2) a;
        FloatItem2 tool_b = (FloatItem2) b;
        if (tool_b.getColorIndex() > tool_a.getColorIndex()) {
            return -1;
        } else if (tool_b.getColorIndex() < tool_a.getColorIndex()) {
            return 1;
        } else {
            return 0;
        }
    }
}
