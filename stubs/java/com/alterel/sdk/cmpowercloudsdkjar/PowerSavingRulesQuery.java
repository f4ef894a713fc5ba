package com.alterel.sdk.cmpowercloudsdkjar;

import com.alterel.sdk.cmpowercloudsdkjar.model.CmRequestProtoJson;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmResponseProtoJson;
import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObject;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Stand-in for the cloud-rules SDK (not to be had): posts a query to the power-saving rules server
 * (powercloud.example, the stand-in server under stubs/server on this machine, reached as the HTTP
 * proxy) and returns its answer.
 */
public final class PowerSavingRulesQuery {
    static final String URL = "http://powercloud.example/rules";

    public static CmResponseProtoJson newPowerCloudQuery(short product, String version, short mcc, String language,
            String reason, String scene, CmRequestProtoJson request, int connectTimeoutMs, int readTimeoutMs)
            throws BaseException {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject(request.getInnerJSONObject().toString());
            body.put("pid", product).put("ver", version).put("mcc", mcc).put("lang", language)
                    .put("reason", reason == null ? "" : reason).put("scene", scene);
            conn = (HttpURLConnection) new URL(URL).openConnection();
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setReadTimeout(readTimeoutMs);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new BaseException(BaseException.QUERY_FAILED, "status " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return CmObject.Factory.create(new JSONObject(bytes.toString("UTF-8")), CmResponseProtoJson.class);
        } catch (BaseException e) {
            throw e;
        } catch (SocketTimeoutException e) {
            boolean connected = e.getMessage() != null && e.getMessage().toLowerCase().contains("read");
            throw new BaseException(connected ? BaseException.READ_TIMEOUT : BaseException.CONNECT_TIMEOUT, String.valueOf(e));
        } catch (Exception e) {
            throw new BaseException(BaseException.QUERY_FAILED, String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
