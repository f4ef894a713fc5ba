package com.cmcm.onews.bitmapcache;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.k;
import com.android.volley.toolbox.j;
import com.cmcm.onews.c.ImgTraceReport;

final class TracingHttpStack extends com.android.volley.toolbox.a_2 {

    final ImageLoaderManager cache;

    TracingHttpStack(ImageLoaderManager manager, j tempStack) {
        super(tempStack);

        cache = manager;
    }

    /**
     * Records HTTP code, body size, time and host for each request. The report step in finally
     * runs even on the early returns.
     */
    @Override
    public final k a(Request<?> request) {
        ImgTraceReport instance = new ImgTraceReport();
        k response = new k(new byte[1]);
        try {
            try {
                // Code 1 stays recorded when the request fails before a response arrives.
                instance.setHttpCode(1);
                response = super.a(request);
            } catch (VolleyError e) {
                // A VolleyError hands back its attached response, which may be null.
                return e.networkResponse;
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
            if (response == null) {
                return response;
            }
            try {
                instance.setHttpCode(response.a);
                instance.setDsize(response.b != null ? response.b.length : 0);
                instance.setRtime((int) response.e);
                instance.setUrl(Uri.parse(request.b).getHost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        } finally {
            ImgTraceReport.ensureDependence();
        }
    }

}
