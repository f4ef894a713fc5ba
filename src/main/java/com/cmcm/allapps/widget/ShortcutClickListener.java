/*
 * On an app operation, starts a CleanTask thread for the package and moves the app into
 * AllAppView's recent group; the view's context must be an AppCategoryShortcutActivity, or the
 * cast throws.
 */
package com.cmcm.allapps.widget;

import com.cmcm.allapps.activity.AppCategoryShortcutActivity;
import com.cmcm.allapps.activity.CleanTask;
import com.cmcm.iswipe.widget.AllAppOperateListener;

final class ShortcutClickListener implements AllAppOperateListener {
	final AllAppView mainView;

	ShortcutClickListener(AllAppView mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void onOperate(String packageName) {
		new Thread(new CleanTask((AppCategoryShortcutActivity) this.mainView.context, packageName)).start();
		mainView.setAppToRececntOpenTop(packageName);
	}
}
