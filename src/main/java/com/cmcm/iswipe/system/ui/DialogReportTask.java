package com.cmcm.iswipe.system.ui;

import com.cm.kinfoc.InfocReport;

/**
 * Reports that a dialog of this app opened, and over which app.
 */
final class DialogReportTask implements Runnable {
    private final String topPackage;
    private final String packageName;

    DialogReportTask(DialogReportManager manager, String topPackage, String packageName) {
        this.topPackage = topPackage;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        InfocReport report = new InfocReport("cmswipe_dialog");
        report.set("top_pkg", topPackage);
        report.set("pkg", packageName);
        report.report();
    }
}
