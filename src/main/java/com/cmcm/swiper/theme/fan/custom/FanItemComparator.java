package com.cmcm.swiper.theme.fan.custom;

import java.util.Comparator;

import com.alterel.ui.floatwindow.item.BaseItem;

/**
 * Sorts items by ascending color index. Equal indices compare as 0, so the sort decides their
 * relative order. Non-BaseItem arguments fail the cast.
 */
final class FanItemComparator implements Comparator {

    final CustomBottomFanItemView view;

    FanItemComparator(CustomBottomFanItemView view) {
        this.view = view;
    }


    @Override
    public final int compare(Object object, Object object2) {
        BaseItem b2 = (BaseItem) object2;
        BaseItem b1 = (BaseItem) object;

        if (b2.getColorIndex() > b1.getColorIndex()) {
            return -1;
        } else if (b2.getColorIndex() < b1.getColorIndex()) {
            return 1;
        } else {
            return 0;
        }
    }
}
