/*
 * Creates one Volley RequestQueue on first use and returns it afterward; once the queue exists,
 * the context passed on later calls is ignored.
 */
package com.telbenex.business.sdk.config;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 懒准备volly的request Queue.
 */
public final class RequestQueueHolder {

    private static RequestQueue requestQueue = null;

    public static final RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, null);
        }
        return requestQueue;
    }

}
