package com.cmcm.onews.report;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue that ReportRequest sends the news reports through.
 */
public final class ReportSender {
    private static ReportSender instance = null;
    public final RequestQueue requestQueue;

    private ReportSender(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized ReportSender getInstance(Context context) {
        if (instance == null) {
            instance = new ReportSender(context);
        }
        return instance;
    }
}
