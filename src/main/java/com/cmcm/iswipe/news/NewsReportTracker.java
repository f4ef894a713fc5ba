/*
 * Records click and exposure events for news items in a ReportBuffer built for the attached
 * listener's scenario. onListenerAttached must run first, because it creates the buffer that
 * onClick, onExposure, start and stop all read; for a scenario that is not an ONewsScenario the
 * buffer stays null. Each event finds or creates one report item per content id in the buffer's
 * actions map, timestamps it, and raises the news object's click or view counter. start and stop
 * pass timing and flushing to the buffer.
 */
package com.cmcm.iswipe.news;

import com.cmcm.onews.c.ReportCache;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.ClickReport;
import com.cmcm.onews.report.ExposureReport;
import com.cmcm.onews.report.ReportBuffer;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.ui.report.BaseReportItem;
import com.cmcm.onews.ui.report.NewsReportItem;
import com.telbenex.business.sdk.CachedValue;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SearchSession;
import com.telbenex.business.sdk.TimedValue;

/**
 * SearchSession implementation for tracking click&exposure events
 */
public final class NewsReportTracker implements SearchSession {

    private ReportBuffer reporter = null;

    @Override
    public final void onListenerAttached(NewsListener listener) {
        Object _scenario = listener.getScenario();
        if (_scenario instanceof ONewsScenario) {
            reporter = new ReportBuffer((ONewsScenario) _scenario);
            // counter is seeded with the current time in whole seconds.
            reporter.counter = System.currentTimeMillis() / 1000L;
        }
    }

    @Override
    public final void onClick(CachedValue obj) {
        // Values other than ONews, such as ad payloads, are ignored.
        Object val = obj.value;
        if (val instanceof ONews) {
            ReportBuffer buffer = reporter;
            ONews news = (ONews) val;
            if (news != null) {
                // An item already made for this content id, by a click or an exposure, is reused,
                // so each content id has one report item whichever event came first.
                BaseReportItem item = buffer.actions.get(news.contentid());
                if (item == null) {
                    item = new ClickReport(buffer, news, buffer.scenario);
                    buffer.actions.put(news.contentid(), item);
                }
                if (item != null) {
                    item.markTimestamp();
                    // only items that were never clicked before are recorded as first clicks
                    if (!buffer.clicks.containsKey(item.getContentId()) && item instanceof NewsReportItem
                            && ((NewsReportItem) item).news.x_ctimes() <= 0) {
                        buffer.clicks.put(item.getContentId(), (NewsReportItem) item);
                    }
                    ONews clicked = ((NewsReportItem) item).news;
                    // Raised after the first-click check, so a news object with x_ctimes 0 is
                    // stored in clicks once and later clicks only increase its count.
                    clicked.x_ctimes(clicked.x_ctimes() + 1);
                }
            }
        }
    }

    @Override
    public final void onExposure(TimedValue obj) {
        Object val = obj.value;
        if (val instanceof ONews) {
            ReportBuffer buffer = reporter;
            ONews news = (ONews) val;
            if (news != null) {
                // Shares the actions map with onClick, so an item first created there is reused
                // here.
                BaseReportItem item = buffer.actions.get(news.contentid());
                if (item == null) {
                    item = new ExposureReport(buffer, news, buffer.scenario);
                    buffer.actions.put(news.contentid(), item);
                }
                if (item != null) {
                    item.markTimestamp();
                    // only items that were never shown before are recorded as first views
                    if (!buffer.exposures.containsKey(item.getContentId()) && item instanceof NewsReportItem
                            && ((NewsReportItem) item).news.x_stimes() <= 0) {
                        buffer.exposures.put(item.getContentId(), (NewsReportItem) item);
                    }
                    // The first item queued for a content id stays; repeated views do not replace
                    // it.
                    if (!buffer.pendingActions.containsKey(item.getContentId())) {
                        buffer.pendingActions.put(item.getContentId(), item);
                    }
                    ONews shown = ((NewsReportItem) item).news;
                    // Raised after the first-view check, so only the first view of a news object
                    // with x_stimes 0 lands in exposures.
                    shown.x_stimes(shown.x_stimes() + 1);
                    ReportCache cache = ReportCache.getInstance();
                    String id = item.getContentId();
                    if (NewsLog.enabled) {
                        NewsLog.debug("addView " + id);
                    }
                    // The shared ReportCache gets each viewed id at most once, checked with
                    // contains before add.
                    if (!cache.pendingIds.contains(id)) {
                        cache.pendingIds.add(id);
                    }
                }
            }
        }
    }

    @Override
    public final void start() {
        // Needs the reporter created in onListenerAttached.
        reporter.startTimer();
    }

    @Override
    public final void stop() {
        // Sends buffered events through the buffer's flush.
        reporter.flush();
    }
}
