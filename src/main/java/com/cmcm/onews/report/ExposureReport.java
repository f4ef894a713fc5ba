/*
 * A news report item of the exposure kind, pairing a story and scenario with the ReportBuffer it
 * belongs to.
 */
package com.cmcm.onews.report;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.report.NewsReportItem;

public final class ExposureReport extends NewsReportItem {
    final ReportBuffer owner;

    public ExposureReport(ReportBuffer owner, ONews news, ONewsScenario scenario) {
        super(news, scenario);
        this.owner = owner;
    }
}
