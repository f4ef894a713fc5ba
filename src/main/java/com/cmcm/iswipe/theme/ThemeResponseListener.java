/*
 * Writes the bytes of a successful theme download to theme.zip in the app's private storage,
 * replacing any earlier copy, and then calls the task's callback.
 */
package com.cmcm.iswipe.theme;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.cmcm.iswipe.SwipeApplication;

import java.io.FileOutputStream;

/**
 * 主题下载响应监听
 * 
 */
public final class ThemeResponseListener implements Response.Listener<byte[]> {

	final ThemeDownloadTask task;

	/**
	 * 构造函数
	 * 
	 * @param downloadTask
	 *            主题下载控制器
	 */
	public ThemeResponseListener(ThemeDownloadTask downloadTask) {
		this.task = downloadTask;
	}

	@Override
	public final void onResponse(byte[] imageArray) {
		// A null body is ignored. If opening, writing or closing the file throws, the exception is
		// logged and the callback is skipped, so onThemeDownloaded runs only after the file has
		// been closed without error.
		if (imageArray != null) {
			try {
				FileOutputStream foutstream = SwipeApplication.getAttachedBaseContext().openFileOutput("theme.zip", Context.MODE_PRIVATE);
				try {
					foutstream.write(imageArray);
				} finally {
					foutstream.close();
				}
				task.callback.onThemeDownloaded();
			} catch (Exception e) {
				Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
				e.printStackTrace();
			}
		}
	}
}
