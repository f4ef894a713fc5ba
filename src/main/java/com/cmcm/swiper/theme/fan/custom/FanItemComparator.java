package com.cmcm.swiper.theme.fan.custom;

import java.util.Comparator;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

/**
 * Sorts items by ascending color index. Equal indices compare as 0, so the sort decides their
 * relative order. Non-BaseFloatItem arguments fail the cast.
 */
final class FanItemComparator implements Comparator {

    final CustomBottomFanItemView view;

    FanItemComparator(CustomBottomFanItemView view) {
        this.view = view;
    }


    @Override
    public final int compare(Object first, Object second) {
        BaseFloatItem secondItem = (BaseFloatItem) second;
        BaseFloatItem firstItem = (BaseFloatItem) first;

        if (secondItem.getColorIndex() > firstItem.getColorIndex()) {
            return -1;
        } else if (secondItem.getColorIndex() < firstItem.getColorIndex()) {
            return 1;
        } else {
            return 0;
        }
    }
}
