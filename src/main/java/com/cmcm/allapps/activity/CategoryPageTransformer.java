package com.cmcm.allapps.activity;

import android.view.View;

import android.support.v4.view.ViewPager;

/**
 * Page transformer for the category pager, created in onCreate with its activity.
 */
final class CategoryPageTransformer implements ViewPager.PageTransformer {
    final AppCategoryShortcutActivity activity;

    CategoryPageTransformer(AppCategoryShortcutActivity outerThis) {
        this.activity = outerThis;
    }

    /**
     * Pages beside the current one are drawn a little smaller and fainter; position is 0 for the
     * current page and -1 or 1 for a page one width away.
     */
    @Override
    public final void transformPage(View page, float position) {
        float away = Math.min(1.0f, Math.abs(position));
        page.setScaleX(1.0f - 0.1f * away);
        page.setScaleY(1.0f - 0.1f * away);
        page.setAlpha(1.0f - 0.5f * away);
    }
}
