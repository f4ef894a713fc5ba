/*
 * Does the same as NoNetworkToastRunnable: when run, it formats the no-network string resource
 * with the activity of the DetailLoaderTask's fragment and shows it as a toast there.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.sdk.ResourceIds;
import com.cmcm.onews.util.FormatUtil;

final class NoNetworkToastRunnableAlt implements Runnable {
    final DetailLoaderTask helper;

    NoNetworkToastRunnableAlt(DetailLoaderTask helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NewsOnePageDetailFragment.showToast(this.helper.fragment, FormatUtil.getFormattedString(this.helper.fragment.getActivity(), ResourceIds.onews_sdk_no_network));
    }
}
