/*
 * When run, formats the no-network string resource with the activity of the DetailLoaderTask's
 * fragment and shows the result as a toast on that fragment.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.sdk.ResourceIds;
import com.cmcm.onews.util.FormatUtil;

final class NoNetworkToastRunnable implements Runnable {
    final DetailLoaderTask helper;

    NoNetworkToastRunnable(DetailLoaderTask helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NewsOnePageDetailFragment.showToast(this.helper.fragment, FormatUtil.getFormattedString(this.helper.fragment.getActivity(), ResourceIds.onews_sdk_no_network));
    }
}
