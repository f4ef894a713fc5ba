/*
 * Click handler that SearchAdCardView attaches to a bound ad card. On a click it tells the owner's
 * search controller which click module to report, but only when that controller and its show
 * source are both set.
 */
package com.telbenex.business.sdk.search.views.search_ad_card;

import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.utils.ShowFrom;

final class AdCardClickListener implements android.view.View.OnClickListener {
    final SearchAdCardView owner;
    final View view;
    final INativeAd ad;
    AdCardClickListener(SearchAdCardView owner, View view, INativeAd ad)
    {
        this.owner = owner;
        this.view = view;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view)
    {
    	// Clicks are ignored entirely while the owning view has no controller or the controller
    	// has no showFrom.
    	if (owner.searchController != null && owner.searchController.showFrom != null) {
	        if (BusinessSdkEnv.ENABLE_REPORT) {
	        	String params[] = {"source", ShowFrom.getUserLogSource(owner.searchController.showFrom), "result", "1", "location", "1"};
	        }
	        owner.searchController.setWillReportClickModule("5");
	    	BusinessSdkEnv.getInstance().getSearchAdProvider();
	    	owner.getContext();
	        if(BusinessSdkEnv.getInstance().getClient() != null) {
	            BusinessSdkEnv.getInstance().getClient();
	        }
    	}
    }
}
