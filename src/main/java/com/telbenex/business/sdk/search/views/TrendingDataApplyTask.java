/*
 * Applies a non-empty trending list; it does nothing when the controller's views are missing or
 * search is inactive. The list goes to the SDK search bar if one exists, fromCache is recorded on
 * the controller, and the trending view is refreshed. When the device id is "battery_doctor" and
 * the hint still equals the default tips, a random trending query becomes the hint and the go
 * button is shown with the wider edit.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.ui.SearchUiHelper;

import java.util.List;
import java.util.Random;

final class TrendingDataApplyTask implements Runnable {

    final TrendingDataCallback owner;
    final List trendingList;
    final boolean fromCache;

    TrendingDataApplyTask(TrendingDataCallback owner, List trendingList, boolean fromCache) {
        this.owner = owner;
        this.trendingList = trendingList;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        if (this.owner.controller.views == null || !this.owner.controller.isSearchActive) {
            return;
        }

        SearchBar searchBar = BusinessSdkEnv.getInstance().getSDKUIMan().searchBar;
        if (searchBar != null) {
            searchBar.setTrendingData(this.trendingList, this.fromCache);
        }

        this.owner.controller.fromCache = this.fromCache;
        this.owner.controller.updateTrendingView();
        if (DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor") && this.owner.controller.views.searchInput.getHint().toString().trim().equals(SearchUiHelper.getSearchTips())) {
            // nextInt needs a positive size, which TrendingDataCallback ensures by posting only
            // non-empty lists; a size of 5 gives an index from 0 to 4.
            int index = (new Random()).nextInt(this.trendingList.size());

            // Any exception stops the remaining steps silently, so a failure part-way can leave
            // the hint changed without the go button.
            try {
                String hint = ((TrendingSearchData)this.trendingList.get(index)).query;
                this.owner.controller.views.searchInput.setHint(hint);
                this.owner.controller.showGoButton();
                this.owner.controller.setEditWidth(true);
                this.owner.controller.setSearchBtnShown(true);
            } catch (Exception e) {
            }
        }
    }
}
