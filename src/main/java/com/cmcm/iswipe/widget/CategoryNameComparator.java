/*
 * Orders letter sections by the character code of each title's first character, so "#" (35)
 * precedes "*" (42), which precedes "A" (65). Every title must be non-empty, or charAt(0) throws.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.category.AppGroup;

import java.util.Comparator;

final class CategoryNameComparator implements Comparator {
    final AppCategoryPagerAdapter adapter;

    CategoryNameComparator(AppCategoryPagerAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        AppGroup lgroup = (AppGroup) lhs;
        AppGroup rgroup = (AppGroup) rhs;
        char lchar = lgroup.title.charAt(0);
        char rchar = rgroup.title.charAt(0);
        return lchar - rchar;
    }
}
