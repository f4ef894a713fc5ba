/*
 * Applies a non-empty trending list to the search bar. It shows the item at the bar's refresh
 * counter, advances the counter and passes it to the data client. It then starts the tips hide
 * animation and keeps the list.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.SearchItem;
import com.telbenex.business.sdk.config.DataClientHolder;

import java.util.List;

final class TrendingDataUpdateTask implements Runnable {

    final SearchBarTrendingCallback owner;
    final boolean hasResults;
    final List dataList;

    TrendingDataUpdateTask(final SearchBarTrendingCallback owner,
            final boolean hasResults, final List dataList) {
        this.owner = owner;
        this.hasResults = hasResults;
        this.dataList = dataList;
    }

    @Override
    public final void run() {
        // With no more data the counter always resets. Otherwise it resets only once it reaches
        // the list size, so a count of 3 on a 3-item list resets.
        if (hasResults) {
            if (owner.searchBar.refreshCount >= dataList.size()) {
                SearchBar.resetRefreshCount(owner.searchBar);
            }
        } else {
            SearchBar.resetRefreshCount(owner.searchBar);
        }
        owner.searchBar
                .setCurrentTrendingData((SearchItem) dataList.get(owner.searchBar.refreshCount));
        owner.searchBar.currentHotKeyIndex = owner.searchBar.refreshCount;
        owner.searchBar.refreshCount++;
        SearchBar.markHotKeyReady(owner.searchBar);
        DataClientHolder.getInstance().client.setTrendIndex(owner.searchBar.refreshCount);
        owner.searchBar.waitingForFocus = true;
        SearchBar.startTipsHideAnimation(owner.searchBar);
        owner.searchBar.trendingSearchData = dataList;
    }
}
