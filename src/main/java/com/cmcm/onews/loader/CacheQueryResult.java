/*
 * Builds a cache result that puts at most one unexpired sticky item ahead of a news list.
 * buildStickyResult walks the sticky list, uses containsNews and the current time in seconds to
 * decide whether to prepend an item, then copies the chosen sticky and the whole list into the
 * result's inherited news list.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.ONews;

import java.util.ArrayList;
import java.util.List;

public final class CacheQueryResult extends LoadResultBase {
    boolean hasSticky = false;

    /**
     * Linear scan comparing contentid values; an empty list returns false.
     */
    private static boolean containsNews(List<ONews> newsList, ONews sticky) {
        for (ONews news : newsList) {
            if (news.contentid().equals(sticky.contentid())) {
                return true;
            }
        }
        return false;
    }

    public static CacheQueryResult buildStickyResult(List<ONews> newsList, List<ONews> stickyList) {
        CacheQueryResult result = new CacheQueryResult();
        List<ONews> resultList = result.news;
        List<ONews> stickys = new ArrayList<ONews>();
        if (stickyList != null) {
            for (int i = 0; i < stickyList.size(); i++) {
                ONews sticky = stickyList.get(i);
                // The first sticky whose stickttl (seconds) is not yet past ends the scan: it is
                // prepended only if newsList lacks its contentid, otherwise nothing is prepended.
                // Expired stickies are skipped. For example, with the time at 1000, a sticky with
                // ttl 900 is skipped and the next one with ttl 1200 is prepended if it is absent
                // from the list.
                if (containsNews(newsList, sticky)) {
                    if (System.currentTimeMillis() / 1000L <= sticky.stickttl()) {
                        break;
                    }
                }
                if (System.currentTimeMillis() / 1000L <= sticky.stickttl()) {
                    stickys.add(sticky);
                    break;
                }
            }
        }
        // The sticky, if any, comes first, followed by every item of newsList in its original
        // order.
        stickys.addAll(newsList);
        resultList.addAll(stickys);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[查询结果|缓存] : %d \n", this.newsCount()));

        return "" + builder.toString();
    }
}
