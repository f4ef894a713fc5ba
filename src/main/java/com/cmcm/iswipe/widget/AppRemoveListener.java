/*
 * Selection listener that reacts only to an uncheck with a non-null app. It clears that app's
 * selection through the window view's static helper, using the given list and the view's list
 * adapter.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.List;

public final class AppRemoveListener implements OnAppSelectedListener {

	final AddAppWindowView view;
	final List list;
	
	public AppRemoveListener(AddAppWindowView windowView, List list) {
		view = windowView;
		this.list = list;
	}

	public final void onAppSelected(boolean selected, AppCacheInfo appInfo) {
		if (!selected && appInfo != null)
			AddAppWindowView.clearSelectedInSections(appInfo, list,
					view.listAdapter);
	}
}
