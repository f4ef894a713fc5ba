/*
 * Collects pending click and exposure items for one scenario, keyed by string, and tracks viewing
 * time. flush() drains both maps into batches posted to BackgroundThread and, when the timer shows
 * elapsed seconds, posts a scenario report once per buffer plus a time-count report on every such
 * flush. startTimer() sets the timer's start before time is measured.
 */
package com.cmcm.onews.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.report.BaseReportItem;
import com.cmcm.onews.ui.report.BatchAsyncReportTask;
import com.cmcm.onews.ui.report.BatchReportTask;
import com.cmcm.onews.ui.report.NewsReportItem;
import com.cmcm.onews.ui.report.ReportCountTask;
import com.cmcm.onews.ui.report.ScenarioReportTask;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.onews.util.ElapsedTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportBuffer {
    /**
     * Set after the first ScenarioReportTask is posted, so later flushes send only the count task.
     */
    boolean scenarioReported = false;
    public Map<String,BaseReportItem> actions = new HashMap<String, BaseReportItem>();
    public Map<String,NewsReportItem> clicks = new HashMap<String, NewsReportItem>();
    public Map<String,NewsReportItem> exposures = new HashMap<String, NewsReportItem>();
    public Map<String,BaseReportItem> pendingActions = new HashMap<String, BaseReportItem>();
    protected ElapsedTimer timer = new ElapsedTimer();
    ONews news;
    public ONewsScenario scenario;
    public long counter = 0;

    public ReportBuffer(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public final void startTimer(){
        timer.startTime = System.currentTimeMillis();
    }

    public final void flush (){
        timer.pause();
        List<NewsReportItem> clicks = drain(this.clicks);
        List<NewsReportItem> exposures = drain(this.exposures);
        // Both batch tasks get the current story's content id, or an empty string when no story is
        // set.
        String profile = news != null ? news.contentid() : "";
        // Clicks and exposures each go to the background thread as one batch; an empty batch
        // posts nothing.
        if(!clicks.isEmpty()){
            BackgroundThread.post(new BatchReportTask(clicks, profile));
        }
        if(!exposures.isEmpty()){
            BackgroundThread.post(new BatchAsyncReportTask(exposures, profile));
        }
        // drain() left null values behind; clearing empties the maps for the next round.
        this.clicks.clear();
        this.exposures.clear();
        // Nothing about time is posted unless getElapsedSeconds() is positive; totalTime is then
        // zeroed even when scenario is null, so that time is dropped without a report.
        if(timer.getElapsedSeconds()>0){
            final int seconds = timer.getElapsedSeconds();
            if(scenario!=null){
                if(!scenarioReported){
                    BackgroundThread.post(new ScenarioReportTask(scenario));
                    scenarioReported = true;
                }
                BackgroundThread.post(new ReportCountTask(scenario, seconds));
            }
            timer.totalTime=0;
        }
    }

    /**
     * Copies each non-null value into a list and nulls its entry; the instanceof test is what
     * filters out null values.
     */
    private static List<NewsReportItem> drain(Map<String,NewsReportItem> items){
        List<NewsReportItem> list = new ArrayList<NewsReportItem>();
        for (Map.Entry<String, NewsReportItem> entry : items.entrySet()) {
            if (entry.getValue() instanceof NewsReportItem) {
                list.add(entry.getValue());
                entry.setValue(null);
            }
        }
        return list;
    }
}
