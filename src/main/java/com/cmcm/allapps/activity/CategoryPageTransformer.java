package com.cmcm.allapps.activity;

import android.support.v4.view.ViewPager;

/**
 * Page transformer for the category pager, created in onCreate with its activity.
 */
final class CategoryPageTransformer implements ViewPager.PageTransformer {
    final AppCategoryShortcutActivity activity;

    CategoryPageTransformer(AppCategoryShortcutActivity outerThis) {
        this.activity = outerThis;
    }
}
