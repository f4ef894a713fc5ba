/*
 * Callback the add-apps grid invokes after each check toggle, with the new checked state and the
 * app.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.bean.AppCacheInfo;

public interface OnAppSelectedListener {

	void onAppSelected(boolean checked, AppCacheInfo appInfo);
}
