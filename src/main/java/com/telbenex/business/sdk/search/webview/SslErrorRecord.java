/*
 * Pairs a pending SslErrorHandler with its SslError, a context and its registry id, so SSLDialog
 * can later proceed or cancel and report the choice.
 */
package com.telbenex.business.sdk.search.webview;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.telbenex.business.sdk.BusinessSdkEnv;

public final class SslErrorRecord {

    SslErrorHandler handler;

    SslError error;

    private Context context;

    long id;

    public SslErrorRecord(SslErrorHandler handler, SslError error, Context context, long id) {
        this.handler = handler;
        this.error = error;
        this.context = context;
        this.id = id;
    }

    /**
     * Used on every cancel path in SSLDialog; removing the record stops a later onPause from
     * cancelling again.
     */
    public final void cancelAndReport() {
        handler.cancel();
        SslErrorRegistry.getInstance().removeError(id);
        report("3");
    }

    public final void report(String actionId) {
        String url = error.getUrl();
        if (BusinessSdkEnv.ENABLE_REPORT) {
            String[] reportParams = {"result", actionId, "url", url};
        }
    }
}
