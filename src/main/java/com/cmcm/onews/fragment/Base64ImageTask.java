/*
 * Turns one bitmap into base64 text off the UI thread and hands it to a script on the page in the
 * WebView. doInBackground compresses the bitmap to PNG and encodes it. onPostExecute, which
 * AsyncTask runs on the UI thread, then calls the page's setDomImg with the element id and a data
 * URI built from that text. Failures in either step are logged and swallowed, so the element is
 * simply left as it was.
 */
package com.cmcm.onews.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.webkit.WebView;

import com.cmcm.onews.sdk.NewsLog;

import java.io.ByteArrayOutputStream;

final class Base64ImageTask extends AsyncTask {
    WebView webView;
    String imageId;

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only the first bitmap passed to execute is converted; any others are ignored.
        return convertBitmapToBase64((Bitmap[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String base64 = (String) result;
        super.onPostExecute(base64);
        try {
            // If the conversion failed, the result is null and trim throws. The catch logs that,
            // and the page element is not touched.
            this.webView.loadUrl("javascript:setDomImg('" + this.imageId + "', 'data:image/jpeg;base64," + base64.trim() + "')");
        } catch (Exception e) {
            NewsLog.debug("ConvertImgTask - not finish");
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            NewsLog.debug("ConvertImgTask - not finish");
            e2.printStackTrace();
        }
    }

    public Base64ImageTask(WebView webView, String imgElementId) {
        this.webView = webView;
        this.imageId = imgElementId;
    }

    private static String convertBitmapToBase64(Bitmap... enc) {
        ByteArrayOutputStream baos;
        byte[] b;
        String base64EncodedImg = null;
        try {
            Bitmap bmp = enc[0];
            baos = new ByteArrayOutputStream();
            // Quality 100 has no effect for PNG, which is lossless. The whole compressed image is
            // held in memory before it is encoded, which is why OutOfMemoryError is caught as
            // well.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            b = baos.toByteArray();
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks that would split the
            // single-quoted JavaScript string.
            base64EncodedImg = Base64.encodeToString(b, 2);
        } catch (Exception e) {
            NewsLog.debug("ConvertImgTask - not finish");
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            NewsLog.debug("ConvertImgTask - not finish");
            e2.printStackTrace();
        }
        return base64EncodedImg;
    }
}
