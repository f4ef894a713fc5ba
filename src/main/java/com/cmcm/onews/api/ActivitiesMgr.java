/*
 * Tracks the app's live activities in one list held by a single enum constant. When the last
 * tracked activity is removed, it sends a duration report and two read-count reports, then resets
 * the shared report cache. Every access to the list is synchronized on the list itself. finishApp
 * finishes every tracked activity from newest to oldest and empties the list directly, and it
 * sends no reports itself.
 */
package com.cmcm.onews.api;

import android.app.Activity;

import com.cmcm.onews.c.AppTimeReport;
import com.cmcm.onews.c.ReadNumReport;
import com.cmcm.onews.c.ReportCache;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.SdkPreferences;

import java.util.ArrayList;

public enum ActivitiesMgr {
    INSTANCE;

    private ArrayList<Activity> activities = new ArrayList<Activity>();

    public final void addActivity(Activity activity) {
        synchronized (activities) {
            // Duplicates are skipped, so one activity is counted once no matter how often it is
            // added.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public final void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            // A size of zero here means the last tracked activity is gone, or the list was already
            // empty when remove was called.
            if (activities.size() == 0) {
                if (NewsLog.DEBUG)
                    NewsLog.logApp("exit app");
                reportDuration();
                reportReadnum();
                reportReadnumFromDetail();
                // The three reports read the cache's sizes and count before this reset, so
                // clearing first would send zeros.
                ReportCache cache = ReportCache.getInstance();
                cache.pendingIds.clear();
                cache.pendingUrls.clear();
                cache.pendingPaths.clear();
                cache.pendingNames.clear();
                cache.count = 0;
            }
        }
    }

    public final void finishApp() {
        synchronized (activities) {
            if (!activities.isEmpty()) {
                // Walks from the end, so the most recently added activity is finished first.
                for (int i = activities.size() - 1; i >= 0; i--) {
                    final Activity activity = activities.get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                activities.clear();
            }
        }
    }
    
    protected final void reportDuration(){
        
        final AppTimeReport report = new AppTimeReport();
        // The text-only flag is 1 when images are shown and 2 when they are not.
        report.setTextonly(SdkPreferences.getInstance( NewsSdk.INSTAMCE.getAppContext()).getShowImage() ? 1 : 2);
        report.setDuration(ReportCache.getInstance().count);
        report.setNetwork(NetworkUtil.getNetworkStatus( NewsSdk.INSTAMCE.getAppContext()));
        report.setFeature(3);
        AppTimeReport.ensureDependence();
        report.report();
    }

    protected final void reportReadnum() {
        ReadNumReport report = new ReadNumReport();
        // The read count comes from pendingIds and the view count from pendingUrls; source 50
        // tells this report apart from the detail report, which uses source 55.
        report.setReadnum(ReportCache.getInstance().pendingIds.size());
        report.setView(ReportCache.getInstance().pendingUrls.size());
        report.setSource(50);
        ReadNumReport.ensureDependence();
        report.report();
    }

    protected final void reportReadnumFromDetail() {
        ReadNumReport report = new ReadNumReport();
        // Uses the name and path sets instead of the id and URL sets used by reportReadnum.
        report.setReadnum(ReportCache.getInstance().pendingNames.size());
        report.setView(ReportCache.getInstance().pendingPaths.size());
        report.setSource(55);
        ReadNumReport.ensureDependence();
        report.report();
    }
}
