/*
 * Holds the display string resource id for one category code in AppCategory.CATEGORY_INFOS; it
 * stays 0 until set.
 */
package com.cmcm.iswipe.widget;

final class CategoryInfo {
    int stringResId = 0;
}
