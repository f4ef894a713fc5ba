package com.cmcm.iswipe;

import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.Comparator;

/**
 * Sorts AppCacheInfo items so checked ones come before unchecked ones.
 */
final class CheckedFirstComparator implements Comparator {

    final AdvanceSettingActivity activity;

    CheckedFirstComparator(AdvanceSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public final int compare(Object first, Object second) {
        AppCacheInfo app1 = (AppCacheInfo)first;
        AppCacheInfo app2 = (AppCacheInfo)second;
        // Items with the same checked state compare as 0, so their relative order is left to the
        // sorting algorithm.
        return !app1.checked && app2.checked ? 1 : (app1.checked && !app2.checked? -1 : 0);
    }
}
