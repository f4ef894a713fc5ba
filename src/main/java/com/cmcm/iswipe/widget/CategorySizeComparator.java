/*
 * Orders category pages by getTypeId, smallest first, answering -1, 0 or 1; page sizes play no
 * part in the order.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.category.Category;

import java.util.Comparator;

public final class CategorySizeComparator implements Comparator {

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        int result = 0;
        final Category g1 = (Category) lhs;
        final Category g2 = (Category) rhs;
        if (g2.getTypeId() < g1.getTypeId()) {
            result = 1;
        } else if (g2.getTypeId() > g1.getTypeId()) {
            result = -1;
        }
        return result;
    }
}
