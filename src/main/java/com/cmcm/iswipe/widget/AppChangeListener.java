package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.List;

public final class AppChangeListener implements OnAppSelectedListener {
	final AddAppWindowView view;
	final List list;
	final List list1;
	
	public AppChangeListener(AddAppWindowView windowView, List list, List list1) {
		view = windowView;
		this.list = list;
		this.list1 = list1;
	}

	/**
	 * Forwards every selection change, together with both lists, to the static handler on
	 * AddAppWindowView.
	 */
	public final void onAppSelected(boolean selected, AppCacheInfo appInfo) {
		AddAppWindowView.onAppCheckChanged(view, selected, appInfo, list, list1);
	}
}
