/*
 * Passes each app check or uncheck to the add-app window view's static onAppCheckChanged handler,
 * together with the selected-app and section lists captured at construction.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.List;

public final class AppChangeListener implements OnAppSelectedListener {
	final AddAppWindowView view;
	final List selectedApps;
	final List sections;
	
	public AppChangeListener(AddAppWindowView windowView, List selectedApps, List sections) {
		view = windowView;
		this.selectedApps = selectedApps;
		this.sections = sections;
	}

	public final void onAppSelected(boolean selected, AppCacheInfo appInfo) {
		AddAppWindowView.onAppCheckChanged(view, selected, appInfo, selectedApps, sections);
	}
}
