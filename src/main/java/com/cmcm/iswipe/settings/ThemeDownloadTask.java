/*
 * Starts downloading one theme archive with Volley through a chain of objects: DownloadCallback
 * points back to this task for name, id and URL, a theme-package ThemeDownloadTask wraps that
 * callback, and the request's response and error listeners both wrap that task. All instances
 * share one static request queue.
 */
package com.cmcm.iswipe.settings;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.theme.ThemeDownloadCallback;
import com.cmcm.iswipe.theme.ThemeErrorListener;
import com.cmcm.iswipe.theme.ThemeRequest;
import com.cmcm.iswipe.theme.ThemeResponseListener;

final class ThemeDownloadTask implements Runnable {

    final ThemeManager manager;
    final String themeName;
    final int themeId;
    final String downloadUrl;

    /**
     * Shared by all downloads; created on the first run and reused afterwards.
     */
    private static RequestQueue sRequestQueue;

    ThemeDownloadTask(final ThemeManager themeManager, final String themeDir, final int themeIdentifier, final String zipUrl) {
        manager = themeManager;
        themeName = themeDir;
        themeId = themeIdentifier;
        downloadUrl = zipUrl;
    }

    @Override
    public final void run() {
        // The lock on the PromoTimeWindow class lets only one task at a time check and create
        // sRequestQueue, so it is built once.
        synchronized(PromoTimeWindow.class) {
            final ThemeDownloadCallback callback = new DownloadCallback(this);

            final com.cmcm.iswipe.theme.ThemeDownloadTask downloadTask = new com.cmcm.iswipe.theme.ThemeDownloadTask(callback);
            ThemeRequest request = new ThemeRequest(downloadUrl, new ThemeResponseListener(downloadTask),
                    new ThemeErrorListener(downloadTask));
            if (sRequestQueue == null) {
                sRequestQueue = Volley.newRequestQueue(SwipeApplication.getAttachedBaseContext(), new HurlStack());
                sRequestQueue.start();
            }
            RequestQueue requestQueue = sRequestQueue;
            requestQueue.add(request);
        }
    }
}
