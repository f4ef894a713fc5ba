/*
 * Implements IBusinessAdClient on top of the SearchAdManager singleton and the DataClientHolder
 * preferences. Only SEARCH has an effect in enableModule and loadAd; isModuleEnabled needs both a
 * cloud flag and a local flag for SEARCH or NEWSFLOW and is false for any other module.
 */
package com.telbenex.business.sdk.config;

import android.util.Log;

import com.telbenex.business.sdk.IBusinessAdClient;
import com.telbenex.business.sdk.IBusinessAdClient.MODULE_NAME;
import com.telbenex.business.sdk.searchad.SearchAdManager;

public final class BusinessAdClientImpl implements IBusinessAdClient {

    @Override
    public final void enableModule(MODULE_NAME name) {
        SearchAdManager manager = SearchAdManager.getInstance();
        if (manager.enabled) {
            Log.d(manager.tag, "clearAdData type:" + name);
        }
        if (name == MODULE_NAME.SEARCH) {
            // Clearing runs under manager.adLock so it does not interleave with other code
            // synchronizing on that lock.
            synchronized (manager.adLock) {
                manager.ads.clear();
            }
        }
    }

    @Override
    public final boolean isModuleEnabled(MODULE_NAME name) {
        switch (name) {
            case SEARCH:
                return DataClientHolder.getInstance().client.isFirstPageAdCloud()
                        && DataClientHolder.getInstance().client.isFirstPageAdLocal();
            case NEWSFLOW:
                return DataClientHolder.getInstance().client.isNewsCloudEnabled()
                        && DataClientHolder.getInstance().client.isNewsLocalEnabled();
            default:
                return false;
        }
    }

    @Override
    public final void loadAd(MODULE_NAME name) {
        if (name == MODULE_NAME.SEARCH) {
            SearchAdManager.getInstance().loadAd();
        }
    }

    /**
     * True while the first search slot holds an ad that has not expired.
     */
    @Override
    public final boolean isAdAvailable(MODULE_NAME name) {
        // Slot index 1 is asked for whichever module is passed.
        return SearchAdManager.getInstance().getAdItem(name, 1) != null;
    }
}
