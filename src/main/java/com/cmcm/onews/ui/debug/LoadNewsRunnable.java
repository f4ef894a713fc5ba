/*
 * Background task that fetches the detail response for the activity's content id and scenario,
 * stores the raw text and first news item on the activity, then sends message 1 to the activity's
 * handler.
 */
package com.cmcm.onews.ui.debug;

import com.cmcm.onews.model.NewsResponse;
import com.cmcm.onews.transport.NewsTransport;
import com.cmcm.onews.util.NetworkUtil;

/** Get content for debugging tasks (contentId)*/
final class LoadNewsRunnable implements Runnable {
	
	final NewsDebugDetailResultActivity activity;
	
	LoadNewsRunnable(NewsDebugDetailResultActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public final void run() {
		// The do-while(false) lets the network check break out early while still sending message
		// 1, so the screen is signalled even when nothing was fetched.
		do {
			boolean isAvailable = NetworkUtil.isWifiOrMobileConnected(activity);
			if (!isAvailable)
				break;
			NewsTransport.getInstance();
			// The id is sent with a trailing comma, e.g. "123" becomes "123,".
			NewsResponse result = NewsTransport.requestNewsDetail(
					new StringBuilder().append(activity.contentId).append(",").toString(), activity.scenario, true);
			activity.resultJson = result.rawResponse;
			if ((result.news != null) && (result.news.size() > 0))
				activity.firstNews = result.news.get(0);
		} while (false);
		activity.handler.sendEmptyMessage(1);
	}

}
