/*
 * Shared result fields: a news list, a cache-hit flag, a page header, an elapsed time and a
 * scenario. newsCount reports the list size and treats a null list as zero.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseHeader;

import java.util.ArrayList;
import java.util.List;

public class LoadResultBase {

    public boolean cacheHit = false;

    public List<ONews> news = new ArrayList<ONews>();

    public ResponseHeader pageInfo;

    long timestamp;

    ONewsScenario scenario;

    public final int newsCount() {
        return news != null ? news.size() : 0;
    }

}
