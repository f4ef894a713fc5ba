/*
 * Called by ThemeResponseListener after a downloaded theme archive has been saved.
 */
package com.cmcm.iswipe.theme;

/**
 * 回调函数
 * 
 */
public interface
ThemeDownloadCallback {
	void onThemeDownloaded();
}
