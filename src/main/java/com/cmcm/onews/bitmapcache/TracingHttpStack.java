/*
 * Wraps Volley's BasicNetwork so that each image request produces one ImgTraceReport. The report
 * is sent from the finally block whether the request succeeds, fails or throws. A trace starts
 * with code 1, and only a returned response overwrites that with its status, data size, network
 * time and host.
 */
package com.cmcm.onews.bitmapcache;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.cmcm.onews.c.ImgTraceReport;

final class TracingHttpStack extends BasicNetwork {

    final ImageLoaderManager cache;

    TracingHttpStack(ImageLoaderManager manager, HttpStack tempStack) {
        super(tempStack);

        cache = manager;
    }

    @Override
    public final NetworkResponse performRequest(Request<?> request) {
        ImgTraceReport trace = new ImgTraceReport();
        // This one-byte placeholder is what gets returned when the request throws an exception
        // that is not a VolleyError.
        NetworkResponse response = new NetworkResponse(new byte[1]);
        try {
            try {
                trace.setHttpCode(1);
                response = super.performRequest(request);
            } catch (VolleyError e) {
                // On a Volley error, its attached response, which may be null, is returned instead
                // of rethrowing, and the trace keeps code 1.
                return e.networkResponse;
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
            if (response == null) {
                return response;
            }
            try {
                trace.setHttpCode(response.statusCode);
                trace.setDsize(response.data != null ? response.data.length : 0);
                // Network time is a long in milliseconds, cut to an int for the report.
                trace.setRtime((int) response.networkTimeMs);
                trace.setUrl(Uri.parse(request.getUrl()).getHost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        } finally {
            ImgTraceReport.ensureDependence();
            trace.report();
        }
    }

}
