/*
 * Report entry tied to one news item and its scenario. Its content id comes from the news, or is
 * empty when news is null.
 */
package com.cmcm.onews.ui.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

public abstract class NewsReportItem extends BaseReportItem {
    public ONews news;
    ONewsScenario scenario;
    public int priority = 3;

    public NewsReportItem(ONews news, ONewsScenario scenario) {
        this.news = news;
        this.scenario = scenario;
    }

    @Override
    public final String getContentId() {
        return this.news != null ? this.news.contentid() : "";
    }
}
