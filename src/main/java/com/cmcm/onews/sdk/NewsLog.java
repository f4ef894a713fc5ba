package com.cmcm.onews.sdk;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log output of the news SDK under the tag "onews". enabled turns on the plain log lines and DEBUG
 * the detailed ones; NewsSdk.setLogLevel sets both (1 enables, 2 and above also debugs).
 */
public final class NewsLog {
    private static final String TAG = "onews";
    public static boolean DEBUG = false;
    public static boolean enabled = false;

    public static void setLevel(int level) {
        enabled = level > 0;
        DEBUG = level > 1;
    }

    public static void log(String msg) {
        log(msg, 0);
    }

    /** Writes msg indented by the given number of spaces. */
    public static void log(String msg, int indent) {
        Log.d(TAG, indent(null, msg, indent));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        d(msg);
    }

    public static void logDetail(String msg) {
        logTo("detail", msg);
    }

    public static void logProvider(String msg) {
        logTo("provider", msg);
    }

    public static void logWebView(String msg) {
        logTo("webview", msg);
    }

    public static void logAd(String msg) {
        logTo("ad", msg);
    }

    public static void logVolley(String msg) {
        logTo("volley", msg);
    }

    public static void logService(String msg) {
        logTo("service", msg);
    }

    public static void logReport(String msg) {
        logTo("report", msg);
    }

    public static void logRelated(String msg) {
        logTo("related", msg);
    }

    public static void logRequest(String msg) {
        logTo("request", msg);
    }

    public static void logEvent(String msg) {
        logTo("event", msg);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void logDebug(String msg) {
        d(msg);
    }

    public static void logApp(String msg) {
        logTo("app", msg);
    }

    /** Writes msg under the tag of one area of the SDK, such as "onews.detail". */
    private static void logTo(String area, String msg) {
        Log.d(TAG + "." + area, String.valueOf(msg));
    }

    public static void logStackTrace(StackTraceElement[] trace) {
        StringBuilder builder = new StringBuilder();
        if (trace != null) {
            for (StackTraceElement element : trace) {
                builder.append("    at ").append(element).append('\n');
            }
        }
        Log.e(TAG, builder.toString());
    }

    public static void printStackTrace(StackTraceElement[] trace) {
        logStackTrace(trace);
    }

    /** Splits text at every separator and puts each part on its own indented line. */
    public static String formatLines(String prefix, String text, String separator, int indent) {
        if (TextUtils.isEmpty(text)) {
            return indent(prefix, "", indent);
        }
        return indent(prefix, TextUtils.join(separator + "\n", text.split(separator)), indent);
    }

    /** Puts count spaces and the prefix, if any, in front of every line of text. */
    public static String indent(String prefix, String text, int count) {
        StringBuilder pad = new StringBuilder();
        for (int i = 0; i < count; i++) {
            pad.append(' ');
        }
        if (prefix != null) {
            pad.append(prefix);
        }
        StringBuilder builder = new StringBuilder();
        String[] lines = String.valueOf(text).split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(pad).append(lines[i]);
        }
        return builder.toString();
    }
}
