/*
 * Collects load report values once run after SearchNewsListViewDataProvider.reportLoad posts it.
 * The values are a result of "0" when the provider's list is empty and "1" otherwise, the request
 * type given to reportLoad, and the current network type from SdkCommonUtils.
 */
package com.telbenex.business.sdk.search.views.news;

import android.content.Context;

import com.telbenex.business.sdk.utils.SdkCommonUtils;

final class ReportTask implements Runnable {
    final Context context;
    final SearchNewsListViewDataProvider provider;
    final int requestType;

    ReportTask(SearchNewsListViewDataProvider provider, int requestType, Context context) {
        this.provider = provider;
        this.requestType = requestType;
        this.context = context;
    }

    @Override
    public final void run() {
        String[] strArr = new String[6];
        strArr[0] = "result";
        strArr[1] = this.provider.newsList.isEmpty() ? "0" : "1";
        strArr[2] = "request";
        strArr[3] = String.valueOf(this.requestType);
        strArr[4] = "network";
        strArr[5] = String.valueOf(SdkCommonUtils.getNetworkType(this.context));
    }
}
