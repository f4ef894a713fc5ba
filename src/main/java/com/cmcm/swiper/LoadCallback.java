/*
 * Passes one page's app-list results to the service's view: updates go to loadPage with this page
 * index and the saved items, and the ready signal shows the empty state.
 */
package com.cmcm.swiper;

import com.alterel.swipe.AppListCallback;

import java.util.ArrayList;
import java.util.List;

final class LoadCallback implements AppListCallback {
    final SwiperService service;
    final int page;
    final ArrayList items;

    LoadCallback(SwiperService service, int index, ArrayList items) {
        this.service = service;
        page = index;
        this.items = items;
    }

    @Override
    public final void onListUpdated(List<PageEntry> entryLst) {
        service.swiperView.loadPage(page, entryLst, items);
    }

    @Override
    public final void onListReady() {
        service.swiperView.showEmpty();
    }
}
