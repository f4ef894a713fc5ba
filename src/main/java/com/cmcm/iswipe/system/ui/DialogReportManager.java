package com.cmcm.iswipe.system.ui;

/**
 * Shared state for the dialog reports: the helper that finds the app a dialog opens over.
 */
final class DialogReportManager {
    private static final DialogReportManager instance = new DialogReportManager();

    final TopAppHelper topAppHelper = new TopAppHelper();

    static DialogReportManager getInstance() {
        return instance;
    }
}
