/*
 * Receives dispatched report messages and turns each into a call on the ReportCore singleton,
 * chosen by the message's type code. Types 1 and 4 forward a key/value pair and differ only in the
 * boolean passed to core.report. Type 3 passes a ReportData object straight through, and type 2
 * builds a page-view entry from a PageInfo. Nothing is sent unless reporting is enabled, a helper
 * was supplied and the core instance exists; unknown type codes are ignored.
 */
package com.cm.kinfoc;

import android.app.Activity;
import android.text.TextUtils;
import com.cm.kinfoc.debug.DebugLog;
import com.cm.kinfoc.base.ConfigManager;
import com.cm.kinfoc.base.ResultCallback;

final class ReportCallback implements ResultCallback {

    final ReportManager owner;
    final CallbackHelper handler;

    ReportCallback(ReportManager mgr, CallbackHelper helper) {
        this.owner = mgr;
        this.handler = helper;
    }

    @Override
    public final void onResult(Object msg) {
        // A message that is not a ReportMessage throws ClassCastException here; a null message
        // passes the cast and returns at the next check.
        ReportMessage report = (ReportMessage) msg;
        if (report == null || !ReportCore.isEnabled()) {
            return;
        }

        // The helper is only tested for null here and is not otherwise used.
        if (this.handler != null) {
            ReportCore core = ReportCore.getInstance();
            if (core == null || report == null) {
                return;
            }

            if (DebugLog.enabled) {
                DebugLog.log(" -> CALL BACK:" + report.type);
            }

            switch (report.type) {
            case 1:
                if (report.data != null) {
                    String tld = ((ReportParams) report.data).key;
                    String value = ((ReportParams) report.data).value;

                    DebugLog.log(" 1 -> " + tld);

                    // Only the value must be non-null; a null key is passed on as it is.
                    if (core.context != null && value != null) {
                        core.report(tld, value, false);
                    }
                }
                break;
            case 2:
                if (report.data != null) {
                    PageInfo pageInfo = (PageInfo) report.data;
                    if (pageInfo != null) {
                        Activity activity = pageInfo.activity;
                        String pageName = pageInfo.pageName;
                        // Decides whether the page is reported at all; it stays false unless one
                        // of the branches below sets it.
                        boolean enabled = false;

                        if (activity == null) {
                            // With no activity, the page is reported only when it has a non-empty
                            // page name.
                            enabled = !TextUtils.isEmpty(pageName);
                        }
                        else {
                            // getCanonicalName returns null for anonymous and local classes, so
                            // such activities are never reported.
                            String name = activity.getClass().getCanonicalName();

                            if (name != null) {
                                // the demo activity is reported at most once a day
                                if (name.equals("com.cm.infocdemos.MainActivity")) {
                                    long last = ConfigManager.getInstance().getLastTime(name);
                                    long current = System.currentTimeMillis();
                                    // A stored time of 0 means no earlier report was recorded;
                                    // 86400000 ms is 24 hours, so a report at t blocks the next
                                    // one until t+86400000.
                                    if ( 0 == last || current - last >= 86400000) {
                                        // The time is stored before reporting, so a later failure
                                        // in core.report still counts as today's report.
                                        ConfigManager.getInstance().setLastTime(name, current);
                                        enabled = true;
                                    }
                                }
                                else {
                                    enabled = true;
                                }
                            }
                        }

                        if (enabled) {
                            // The key prefers "cm_act_" plus the activity name and falls back to
                            // the page name; if both are null, onResult returns without reporting.
                            String tld = null;
                            if (pageInfo.activity != null) {
                                String name = ReportCore.activityName(pageInfo.activity);
                                if (name != null) {
                                    tld = "cm_act_" + name;
                                }
                            }

                            if (tld == null && (tld = pageInfo.pageName) == null) {
                                return;
                            }

                            String extra = ReportCore.buildParams(pageInfo.extra);
                            StringBuffer contents = new StringBuffer("");
                            // Only an activity name of "1" takes this branch; it always sends s=0
                            // plus device fields, whatever the first flag says.
                            if (0 == tld.compareTo("cm_act_1")) {
                                String flag = "s=";
                                ConfigManager.getInstance();
                                contents.append(flag + "0");
                                if (!TextUtils.isEmpty(extra)) {
                                    contents.append("&" + extra);
                                }
                                ConfigManager.getInstance();
                                String dpi = "0.0";
                                if (dpi.length() > 20) {
                                    dpi = dpi.substring(0, 19);
                                }
                                // A network type of 0 is replaced by 64 before it is sent.
                                int networkType = NetworkUtils.getNetworkType(core.context);
                                if (networkType == 0) {
                                    networkType = 64;
                                }

                                // Width and height are never changed, so with no extra and network
                                // type 0 the contents are
                                // "s=0&resolution=0x0&network=64&screensize=0.0".
                                int width = 0, height = 0;
                                StringBuilder resolution = new StringBuilder("&resolution=");
                                ConfigManager.getInstance();
                                resolution.append(width).append("x");
                                ConfigManager.getInstance();
                                resolution.append(height);
                                contents.append(resolution.toString())
                                        .append("&network=" + networkType).append("&screensize=" + dpi);
                                core.report(tld, contents.toString(), true);
                            }
                            else {
                                // Example: a first visit with extra "a=b" yields "s=1&a=b"; a
                                // later visit without extra yields "s=0".
                                String entry = "s=" + (pageInfo.first ? "1" : "0");
                                if (!TextUtils.isEmpty(extra)) {
                                    entry = entry + "&" + extra;
                                }

                                core.report(tld, entry, true);
                            }
                        }
                    }
                }
                break;
            case 3:
                if (report.data != null) {
                    ReportData rptData = (ReportData) report.data;
                    core.report(rptData);
                }
                break;
            case 4:
                if (report.data != null) {
                    String tld = ((ReportParams) report.data).key;
                    String value = ((ReportParams) report.data).value;

                    if (core.context != null && value != null) {
                        core.report(tld, value, true);
                    }
                }
                break;
            default:
                break;
            }
        }
    }

}
