/*
 * Handles a related-news load for the detail fragment on the background path. It first lets
 * NewsLoadTask process the result, then replaces fragment.relatedNewsList with at most the first
 * three items, posting a set-related event for each with the first byte of the fragment's
 * scenario. It then copies a server time and an upack value into the fragment: from the response's
 * pageInfo when fragment.from is 4, and otherwise from the header stored for the request's
 * scenario.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.loader.LoadRequest;
import com.cmcm.onews.loader.LoadResultBase;
import com.cmcm.onews.loader.NewsLoadTask;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.storage.NewsStorage;

import java.util.List;

final class NewsLoadCallback extends NewsLoadTask {
    final NewsOnePageDetailFragment fragment;

    NewsLoadCallback(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onLoadResultInBackground(LoadRequest loadRequest, LoadResultBase loadResultBase) {
        super.onLoadResultInBackground(loadRequest, loadResultBase);
        List<ONews> list = loadResultBase.news;
        int size = list.size();
        // The list is cleared before refilling, so fewer results shrink it rather than leaving old
        // items behind.
        this.fragment.relatedNewsList.clear();
        int i = 0;
        while (true) {
            // The limit is min(size, 3). With 5 results, items 0 to 2 are added; with 2 results,
            // both are added; with 0, the loop goes straight to the branch below.
            if (i < (size > 3 ? 3 : size)) {
                ONews oNews = list.get(i);
                EventPoster.postSetRelated(oNews, this.fragment.scenario.getByte1());
                this.fragment.relatedNewsList.add(i, oNews);
                i++;
            } else if (loadResultBase != null && loadResultBase.pageInfo != null) {
                if (this.fragment.from == 4) {
                    this.fragment.pendingUpack = loadResultBase.pageInfo.serverTime;
                    this.fragment.pageUpack = loadResultBase.pageInfo.upack;
                    return;
                }
                // The scenario is rebuilt from its hex string so that NewsStorage can look up the
                // header saved for it.
                ResponseHeader queryHeader = NewsStorage.getInstance().queryHeader(ONewsScenario.fromString(loadRequest.scenario.getHexString()));
                this.fragment.pendingUpack = queryHeader.serverTime;
                this.fragment.pageUpack = queryHeader.upack;
                return;
            } else {
                return;
            }
        }
    }
}
