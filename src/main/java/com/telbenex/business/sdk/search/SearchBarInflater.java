/*
 * Lazily builds and caches the SDK's search bar view and the LayoutInflater used to create it.
 * getSearchBar calls getInflater, so the inflater's context is fixed on the first call: the
 * client's context when a client with one exists, otherwise the application context. Later calls
 * return the same inflater and the same bar.
 */
package com.telbenex.business.sdk.search;

import android.content.Context;
import android.view.LayoutInflater;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.SdkClient;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.search.views.SearchBar;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.ui.SearchBarView;

public final class SearchBarInflater {

    public LayoutInflater inflater;

    public SearchBar searchBar;

    public SearchController searchController;

    public SearchBarInflater() {
        inflater = null;
        searchBar = null;

        searchController = null;

    }

    public final LayoutInflater getInflater() {
        if (inflater == null) {
            Context context = BusinessSdkEnv.getInstance().getApplicationContext();
            SdkClient client = BusinessSdkEnv.getInstance().getClient();
            if (client != null) {
                if (client.getContext() != null) {
                    context = client.getContext();
                }
            }
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    /**
     * Inflates the search_bar layout once with no parent, so the caller must attach it; outside
     * launcher builds its top padding is cleared to zero.
     */
    public final SearchBarView getSearchBar() {
        if ((searchBar == null)) {
            searchBar = (SearchBar)(getInflater().inflate(SdkLayoutIds.search_bar, null));
            if(!BusinessSdkEnv.LAUNCHER_BUILD) {
        		searchBar.setPadding(searchBar.getPaddingLeft(), 0, searchBar.getPaddingRight(), searchBar.getPaddingBottom());
        	}
        }
        return searchBar;
    }

}
