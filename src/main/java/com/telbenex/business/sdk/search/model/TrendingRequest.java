/*
 * Fetches the trending word list over HTTP with a signed GET and stores the raw response in the
 * TrendingSearchCache file of the app's files dir. It reports the parsed list or an error code to
 * one TrendingCallback. run does all the work synchronously on the calling thread: it builds the
 * query, executes the request with the shared client, then turns each outcome into an onResult or
 * onError call. A null listener hears nothing.
 */
package com.telbenex.business.sdk.search.model;

import android.text.TextUtils;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.config.AndroidIdProvider;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.data_manage.update.HttpClientProvider;
import com.telbenex.business.sdk.utils.SdkCommonUtils;
import com.telbenex.business.sdk.utils.SerializeFileUtils;
import com.telbenex.business.sdk.utils.SignUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrendingRequest implements Runnable {

    /**
     * Query parameters are appended directly after the trailing ?, with no further separator.
     */
    private final String endpoint = "http://trending.example/word?";

    /**
     * Applied only as the connection timeout, 20 seconds.
     */
    private final int timeoutMs = 20000;

    private String mcc;

    private TrendingCallback listener;

    public TrendingRequest(TrendingCallback listener, String mcc) {
        this.listener = listener;
        // An empty or null mcc is sent as the literal -1.
        if (TextUtils.isEmpty(mcc)) {
            mcc = "-1";
        }
        this.mcc = mcc;
    }

    @Override
    public final void run() {
        String androidId = AndroidIdProvider.getInstance().getAndroidId();

        long now = System.currentTimeMillis();
        // The signature covers the timestamp plus a fixed suffix, and the same timestamp is sent
        // as ran.
        String temp = now + "SIGN_SALT_PLACEHOLDER";
        String sig = SignUtils.sign(temp);
        String deviceId = DeviceInfoSingleton.getInstance().getDeviceId();
        // An empty device id is sent as unknown.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "unknown";
        }

        // With mcc -1 and no device id the query starts mcc=-1&app=unknown&did=..., followed by
        // version=1.0, ran and sig. Only the Android id is URL-encoded.
        StringBuilder sb = new StringBuilder();
        sb.append("mcc=").append(mcc);
        sb.append("&app=").append(deviceId);
        sb.append("&did=").append(SdkCommonUtils.urlEncode(androidId));
        sb.append("&version=1.0");
        sb.append("&ran=").append(now);
        sb.append("&sig=").append(sig);

        String fullUrl = endpoint + sb.toString();

        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutMs);
        // The SDK's one HTTP client, which follows the JVM's proxy settings; the timeout goes
        // with the request.
        HttpClient httpClient = HttpClientProvider.getInstance().getClient();
        HttpGet httpGet = new HttpGet(fullUrl);
        httpGet.setParams(httpParameters);

        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Any status other than 200 skips reading the body and is passed on as the error code;
            // for example, 404 becomes onError(404).
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                byte[] bytes = readAll(entity.getContent());
                // readAll returns null when reading the stream fails. An empty body gives an empty
                // array, which then fails JSON parsing with 20006.
                if (bytes == null) {
                    if (listener != null) {
                        listener.onError(20005);
                    }
                } else {
                    // Decoding sits outside the inner try, so a failure here lands in the outer
                    // IOException handler.
                    String responseText = new String(bytes, "UTF-8");
                    try {
                        JSONObject searchHotWordsJson = new JSONObject(responseText);
                        int code = searchHotWordsJson.getInt("code");
                        if (code == 0) {
                            // The raw bytes are cached before parsing and only when code is 0, so
                            // a response with a non-zero code never replaces the cached one.
                            boolean isSaved = SerializeFileUtils.writeObjectToFile(bytes, new File(
                                    BusinessSdkEnv.getInstance().getApplicationContext().getFilesDir(), "TrendingSearchCache"));
                            List<TrendingSearchData> list;

                            list = TrendingSearchData.parseList(searchHotWordsJson);

                            if (listener != null) {
                                // isSaved tells the listener whether the cache write succeeded;
                                // TrendingLoadCallback receives it as its isFromCache flag.
                                listener.onResult(list, isSaved);
                            }
                        } else if (listener != null) {
                            // A non-zero code from the server is passed through unchanged.
                            listener.onError(code);
                        }
                    } catch (JSONException e) {
                        // A missing code or malformed body ends here with 20006. Other exceptions
                        // from parsing, saving or the listener's onResult end with 20001.
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(20006);
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onError(20001);
                        }
                    }
                }
            } else {
                if (listener != null) {
                    int statusCode;

                    if (httpResponse != null) {
                        statusCode = httpResponse.getStatusLine().getStatusCode();
                    } else {
                        statusCode = -1;
                    }

                    if (statusCode == -1) {
                        listener.onError(20003);
                    } else {
                        listener.onError(statusCode);
                    }
                }
            }
        } catch (IOException e) {
            // Failures from execute, from reading the content, or from decoding report 20007.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(20007);
            }
        } catch (Exception e) {
            // Any other exception or error reports 20009.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(20009);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(20009);
            }
        }

    }

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it in every case. Returns the
     * bytes, or null if a read fails part way.
     */
    private static byte[] readAll(InputStream stream) {
        byte[] buffer = new byte[1024];
        byte[] data = null;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            int length;
            while ((length = stream.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            data = os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
