/*
 * Orders category entries by app name after TextSanitizer.removeNonGraphic strips non-graphic
 * characters from both names. It uses the default locale's Collator so accented and non-Latin
 * names sort by that locale's rules, and falls back to case-insensitive String comparison when no
 * collator is held.
 */
package com.cmcm.iswipe.widget;

import com.alterel.base.util.text.TextSanitizer;

import java.text.Collator;
import java.util.Comparator;

public final class AppCategoryNameComparator implements Comparator {
    private Collator collator = Collator.getInstance();

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        return this.compareCategories((AppCategory) lhs, (AppCategory) rhs);
    }

    public final int compareCategories(final AppCategory lhs,
            final AppCategory rhs) {
        if (collator != null) {
            return collator.compare(TextSanitizer.removeNonGraphic(lhs.appName),
                    TextSanitizer.removeNonGraphic(rhs.appName));
        }
        return TextSanitizer.removeNonGraphic(lhs.appName).compareToIgnoreCase(
                TextSanitizer.removeNonGraphic(rhs.appName));
    }

}
