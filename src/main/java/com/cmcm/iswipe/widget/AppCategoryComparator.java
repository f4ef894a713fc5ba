/*
 * Orders category entries by stored position, lowest first, and breaks ties by collated app name.
 * Entries left at the default Integer.MAX_VALUE therefore come after all positioned ones, ordered
 * by name among themselves.
 */
package com.cmcm.iswipe.widget;

import java.util.Comparator;

public final class AppCategoryComparator implements Comparator {
    private AppCategoryNameComparator nameComparator;

    public AppCategoryComparator() {
        this.nameComparator = new AppCategoryNameComparator();
    }

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        int result = 0;
        final AppCategory a = (AppCategory) lhs;
        final AppCategory b = (AppCategory) rhs;
        // Compares explicitly rather than subtracting, because MAX_VALUE minus a negative position
        // would overflow and flip the sign.
        if (a.position > b.position) {
            return 1;
        } else if (a.position < b.position) {
            return -1;
        } else {
            result = this.nameComparator.compareCategories(a, b);
        }
        return result;
    }

}
