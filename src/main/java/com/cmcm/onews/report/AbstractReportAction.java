package com.cmcm.onews.report;

import android.content.Context;

import com.cmcm.onews.sdk.NewsSdk;

import java.util.List;
import java.util.Map;

/**
 * Where and how a ReportRequest goes: the report host, the HTTP method of the SDK's mode and the
 * parameters a subclass builds around the request's own.
 */
public abstract class AbstractReportAction {

    /** HTTP methods by their Volley Request.Method codes. */
    public enum Method {
        GET(0), POST(1);

        private final int code;

        Method(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }
    }

    /** The SDK's mode: domestic when its news language is Chinese (NewsSdk.useDomestic). */
    public enum Mode {
        DOMESTIC, OVERSEAS
    }

    /** Parameters every report carries; a subclass fills them on first use. */
    protected Map<String, Object> commonParams;

    protected abstract String getHost();

    protected abstract Method getMethodForMode(Mode mode);

    protected abstract Map<String, Object> buildParams(Context context, Map<String, Object> params,
            Map<String, List<ReportData>> arrayParams);

    public final String getUrl() {
        return getHost();
    }

    public final Method getMethod() {
        String language = NewsSdk.INSTAMCE.getONewsLanguage();
        return getMethodForMode(language != null && language.startsWith("zh") ? Mode.DOMESTIC : Mode.OVERSEAS);
    }

    public final Map<String, Object> getParams(Context context, Map<String, Object> params,
            Map<String, List<ReportData>> arrayParams) {
        return buildParams(context, params, arrayParams);
    }
}
