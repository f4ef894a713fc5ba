/*
 * Named, expandable group of apps. addApp puts each new app first, so adding A and then B leaves
 * [B, A].
 */
package com.cmcm.iswipe.category;

import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppGroup {
	public String title;

	public boolean expanded = false;

	public List<AppCacheInfo> apps = new ArrayList<AppCacheInfo>();

	public final void addApp(AppCacheInfo app) {
		this.apps.add(0, app);
	}
}
