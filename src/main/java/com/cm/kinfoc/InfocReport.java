package com.cm.kinfoc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row for a report table: columns are set by name, then report() stores the row and sends it
 * to the report server through InfocReportManager.
 */
public class InfocReport {

    private final String tableName;
    private final Map<String, String> columns = new LinkedHashMap<String, String>();

    public InfocReport(String tableName) {
        this.tableName = tableName;
    }

    public final void set(String name, int value) {
        columns.put(name, String.valueOf(value));
    }

    public final void set(String name, String value) {
        columns.put(name, value == null ? "" : value);
    }

    /**
     * Gives every column its default; subclasses with defaults override it.
     */
    public void setDefaults() {
    }

    public final void reset() {
        columns.clear();
        setDefaults();
    }

    public void report() {
        StringBuilder line = new StringBuilder("table=").append(encode(tableName));
        for (Map.Entry<String, String> column : columns.entrySet()) {
            line.append('&').append(encode(column.getKey())).append('=').append(encode(column.getValue()));
        }
        if (TracerLog.enabled) {
            TracerLog.log("report " + line);
        }
        InfocReportManager.getInstance().report(line.toString());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
