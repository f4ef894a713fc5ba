/*
 * Queues news reporting and read-marking work onto an IntentService worker thread. Callers use the
 * two static starters, which pack their arguments into an Intent under an action string and
 * colon-prefixed extra keys. onHandleIntent reads the same keys back, so a key renamed on one side
 * must be renamed on the other. The detail-percent path sends a completion report through
 * ReportHelper or a background ReportTask and then files an article-time report. The read path
 * sets isread through the scenario's content URI, and any exception while handling is caught and
 * printed.
 */
package com.cmcm.onews.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.onews.c.ArticleTimeReport;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.event.ReferrerInfo;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.ui.report.ReportHelper;
import com.cmcm.onews.ui.report.ReportTask;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.onews.util.NetworkUtil;

public class LocalServiceSdk extends IntentService {
    public LocalServiceSdk() {
        // The name passed to IntentService names its worker thread; intents are handled one at a
        // time in arrival order.
        super("ONewsSdkSvc");
    }

    /**
     * Does nothing when context is null. onHandleIntent reads news back with getSerializableExtra
     * and scenario with getParcelableExtra, so both must stay storable in those forms.
     */
    public static void startReportDetailPercent(Context context, ONews news, ONewsScenario scenario, int from, int percent, String upack,
            int detailShare, int detailTime, String relatedContentId, String relatedUpack) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, LocalServiceSdk.class);
            intent.setAction("com.cmcm.onews.sdk.ACTION_REPORT_DETAIL_PERCENT");
            intent.putExtra(":scenario", scenario);
            intent.putExtra(":detail_from", from);
            intent.putExtra(":detail_percent", percent);
            intent.putExtra(":news", news);
            intent.putExtra(":upack", upack);
            intent.putExtra(":detail_share", detailShare);
            intent.putExtra(":detail_time", detailTime);
            intent.putExtra(":related_contentid", relatedContentId);
            intent.putExtra(":related_upack", relatedUpack);
            if (NewsLog.DEBUG) {
                NewsLog.logService("start_ACTION_REPORT_DETAIL_PERCENT");
            }
            // Returns at once; the work runs later in onHandleIntent on the worker thread.
            context.startService(intent);
        }
    }

    /**
     * Only a null context is rejected here; an empty contentid or null scenario is accepted and
     * then skipped when the intent is handled.
     */
    public static void startUpdateOnewsRead(Context context, String contentid, ONewsScenario scenario) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, LocalServiceSdk.class);
            intent.setAction("com.cmcm.onews.sdk.ACTION_UPDATE_ONEWS_READ");
            intent.putExtra(":contentid", contentid);
            intent.putExtra(":scenario", scenario);
            if (NewsLog.DEBUG) {
                NewsLog.logService("start_ACTION_UPDATE_ONEWS_READ");
            }
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                if ("com.cmcm.onews.sdk.ACTION_REPORT_DETAIL_PERCENT".equals(action)) {
                    if (NewsLog.DEBUG) {
                        NewsLog.logService("onHandle_ACTION_REPORT_DETAIL_PERCENT");
                    }
                    // from and percent default to -1 so that a missing extra can be detected by
                    // the check below.
                    int detailTime = intent.getIntExtra(":detail_time", -1);
                    int detailShare = intent.getIntExtra(":detail_share", 0);
                    // Read under the key ":catetory" with default 0 when absent; the spelling of
                    // the key must match whatever sets it.
                    byte category = intent.getByteExtra(":catetory", (byte) 0);
                    int from = intent.getIntExtra(":detail_from", -1);
                    int percent = intent.getIntExtra(":detail_percent", -1);
                    String upack = intent.getStringExtra(":upack");
                    ONews onews = (ONews) intent.getSerializableExtra(":news");
                    String relatedCotentId = intent.getStringExtra(":related_contentid");
                    String relatedUpack = intent.getStringExtra(":related_upack");
                    ONewsScenario scenario = (ONewsScenario) intent.getParcelableExtra(":scenario");
                    // Nothing is reported, not even the article-time report, when from or percent
                    // is missing or the news or scenario is null.
                    if (!(from == -1 || percent == -1 || onews == null || scenario == null)) {
                        // Source 4 reports with the caller's own upack and the default scenario
                        // instead of the passed scenario.
                        if (from == 4) {
                            ReportHelper.sendReportWithCache(percent, upack, null, onews, ONewsScenario.createDefault());
                        } else if (!TextUtils.isEmpty(relatedCotentId) && !TextUtils.isEmpty(relatedUpack)) {
                            ReportHelper.sendReportWithCache(percent, relatedUpack, ReferrerInfo.forContentId(relatedCotentId), onews,
                                    ONewsScenario.createVariant(scenario.getByte1()));
                        } else if (from == 56) {
                            // Source 56 hands reporting to a ReportTask on the background thread
                            // rather than sending it here.
                            BackgroundThread.post(new ReportTask(scenario, relatedCotentId, percent, onews));
                        } else {
                            NewsStorage.getInstance();
                            // Otherwise the upack comes from the stored response header for this
                            // scenario.
                            ReportHelper.sendReportWithCache(percent, NewsStorage.queryHeader(scenario).upack, null, onews, scenario);
                        }
                        // Runs after whichever report branch was taken; for example from 4,
                        // percent 80 and detailTime 30 give source 2, complete 80 and duration 30.
                        String itemId = onews.contentid();
                        ArticleTimeReport mArticleTimeReport = new ArticleTimeReport();
                        mArticleTimeReport.setDuration(detailTime);
                        mArticleTimeReport.setCategory(category);
                        // Only source 4 maps to 2; every other source maps to 1.
                        mArticleTimeReport.setSource(from == 4 ? 2 : 1);
                        mArticleTimeReport.setNetwork(NetworkUtil.getNetworkStatus(NewsSdk.INSTAMCE.getAppContext()));
                        mArticleTimeReport.setShare(detailShare);
                        mArticleTimeReport.setNewsId(itemId);
                        mArticleTimeReport.setComplete(percent);
                        mArticleTimeReport.report();
                    }
                } else if ("com.cmcm.onews.sdk.ACTION_UPDATE_ONEWS_READ".equals(action)) {
                    // Marks the stored item read, so lists loaded later show it read.
                    String contentid = intent.getStringExtra(":contentid");
                    ONewsScenario scenario = (ONewsScenario) intent.getParcelableExtra(":scenario");
                    // The update matches rows by contentid in the scenario's table; an empty id or
                    // missing scenario leaves the table untouched.
                    if (!TextUtils.isEmpty(contentid) && scenario != null) {
                        ContentValues values = new ContentValues();
                        values.put("isread", 1);
                        getContentResolver().update(scenario.getContentUri(), values, "contentid=?", new String[]{contentid});
                    }
                }
            } catch (Exception e) {
                // The failed intent is dropped after printing; it is not retried.
                e.printStackTrace();
            }
        }
    }
}
