/*
 * Refreshes the detail page through the fragment's WebviewHelper in a fixed order. It sets the
 * title block, the head-image placeholder, the article from fragment.contentId and the visibility
 * of the read-source link. After that it posts a display-ad event.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.b.EventPoster;

final class DetailRefreshRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    DetailRefreshRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.contentHelper.setTemplateTitle();
        this.fragment.contentHelper.setImgTitleOccupy();
        this.fragment.contentHelper.setTemplateArticle(this.fragment.contentId);
        this.fragment.contentHelper.toggleReadSource();
        EventPoster.postDisplayAd();
    }
}
