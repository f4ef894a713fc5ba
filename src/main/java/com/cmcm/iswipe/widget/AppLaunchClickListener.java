/*
 * Click handler for one app in the grid: it asks for the package's launch intent, starts it, and
 * then tells the adapter's operate listener which package was opened.
 */
package com.cmcm.iswipe.widget;

import android.content.Intent;
import android.view.View;

import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.util.AppHelper;
import com.alterel.curlfloat.util.common.ActivityLauncher;

final class AppLaunchClickListener implements View.OnClickListener {

	final AllAppItemGridAdapter adapter;
	final AppCacheInfo appInfo;
	
	AppLaunchClickListener(AllAppItemGridAdapter adapter, AppCacheInfo appInfo) {
		this.adapter = adapter;
		this.appInfo = appInfo;
	}

	public final void onClick(View view) {
		Intent intent = ActivityLauncher.getLaunchIntent(adapter.context, appInfo.packageName);
		// With no launch intent, nothing starts and the listener is not notified.
		if (intent != null) {
			AppHelper.startDefaultActivity(intent);
			if (adapter.operateListener != null)
				adapter.operateListener.onOperate(appInfo.packageName);
		}
	}
}
