/*
 * Orders AppCacheInfo entries by sizeBytes, largest first, with equal sizes comparing as 0. The
 * comparison is explicit rather than a subtraction, so large size values cannot overflow the int
 * result.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.Comparator;

final class AppCountComparator implements Comparator {
    final AppCategoryPagerAdapter adapter;

    AppCountComparator(AppCategoryPagerAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        int result = 0;
        AppCacheInfo info1 = (AppCacheInfo) lhs;
        AppCacheInfo info2 = (AppCacheInfo) rhs;
        if (info1.sizeBytes < info2.sizeBytes) {
            result = 1;
        } else if (info1.sizeBytes > info2.sizeBytes) {
            result = -1;
        }
        return result;
    }

}
