/*
 * Holds the callback that ThemeResponseListener invokes after saving a download. The success and
 * failure status values are plain public constants.
 */
package com.cmcm.iswipe.theme;

import java.net.URL;

/**
 * 主题下载控制器
 * 
 */
public final class ThemeDownloadTask {

	public static int STATUS_SUCCESS = 0;
	public static int STATUS_FAILED = -1;

	private URL url = null;
	/**
	 * 回调
	 */
	ThemeDownloadCallback callback;

	/**
	 * 
	 * @param callbackItem
	 *            回调函数
	 */
	public ThemeDownloadTask(ThemeDownloadCallback callbackItem) {
		this.callback = callbackItem;
	}

}
