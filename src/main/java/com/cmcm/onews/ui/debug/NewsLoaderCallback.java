/*
 * Load task for the related news of NewsDebugDetailResultActivity: when a result arrives it stores
 * result.news on the activity and sends message 2 to the activity's handler.
 */
package com.cmcm.onews.ui.debug;

import com.cmcm.onews.loader.LoadRequest;
import com.cmcm.onews.loader.LoadResultBase;
import com.cmcm.onews.loader.NewsLoadTask;

/**
 * Get the content of callback function (contentId)
 */
final class NewsLoaderCallback extends NewsLoadTask{

	final NewsDebugDetailResultActivity activity;
	
	NewsLoaderCallback(NewsDebugDetailResultActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	protected final void onLoadResultInBackground(LoadRequest request,LoadResultBase result) {
		super.onLoadResultInBackground(request, result);
		// The list is stored before the message is sent, so whatever handles message 2 can read
		// it.
		activity.newsList = result.news;
		activity.handler.sendEmptyMessage(2);
	}

}
