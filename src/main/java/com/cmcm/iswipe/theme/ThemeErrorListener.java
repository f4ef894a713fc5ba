/*
 * Receives failures of a theme download request and only prints the stack trace. The task is
 * stored, but its callback is not called on this path, so an error produces no completion signal.
 */
package com.cmcm.iswipe.theme;

import com.android.volley.VolleyError;
import com.android.volley.Response;

/**
 * 网络错误接口
 * 
 */
public final class ThemeErrorListener implements Response.ErrorListener {
	final ThemeDownloadTask task;

	/**
	 * 构造函数
	 * 
	 * @param themeDownloadTask
	 *            主题下载控制器
	 */
	public ThemeErrorListener(ThemeDownloadTask themeDownloadTask) {
		this.task = themeDownloadTask;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		volleyError.printStackTrace();
	}
}
