/*
 * Finishes a detail load for NewsOnePageDetailFragment. After the base loader logs the result, a
 * successful load passes the first returned article to fillNewsDetail. A network error posts a
 * NoNetworkToastRunnable on the fragment's handler. Any exception while reading the result posts a
 * clear-offline event and a NoNetworkToastRunnableAlt.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.loader.LoadResult;
import com.cmcm.onews.loader.ONewsDetailLoader;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.sdk.NewsLog;

final class DetailLoaderTask extends ONewsDetailLoader {
   final NewsOnePageDetailFragment fragment;

   DetailLoaderTask(NewsOnePageDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   protected final void logDone(LoadResult result) {
      super.logDone(result);

      try {
         if(!result.isNetworkError()) {
            NewsLog.logDetail("[loadDetail onLoadResultInBackground] : " + result.result.news.toString());
            // Only the first item is used; an empty list throws and ends in the catch path.
            ONews loaded = result.result.news.get(0);
            NewsOnePageDetailFragment.fillNewsDetail(this.fragment, loaded, result);
         } else {
            this.fragment.handler.post(new NoNetworkToastRunnable(this));
         }
      } catch (Exception e) {
         EventPoster.postClearOffline();
         this.fragment.handler.post(new NoNetworkToastRunnableAlt(this));
         e.printStackTrace();
      }

   }
}
