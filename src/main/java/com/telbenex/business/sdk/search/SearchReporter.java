package com.telbenex.business.sdk.search;

import com.cm.kinfoc.InfocReport;
import com.telbenex.business.sdk.BusinessSdkEnv;

/**
 * Reports the news sessions of the search screen (table bsdk_search_news): the scenario's action
 * code and the session, while BusinessSdkEnv.ENABLE_REPORT is on.
 */
public final class SearchReporter {

    private SearchReporter() {
    }

    /**
     * The action code of a scenario byte, 0 to 255.
     */
    public static int actionOf(byte scenarioByte) {
        return scenarioByte & 0xff;
    }

    public static void report(int action, String session) {
        if (!BusinessSdkEnv.ENABLE_REPORT) {
            return;
        }
        InfocReport report = new InfocReport("bsdk_search_news");
        report.set("action", action);
        report.set("session", session);
        report.report();
    }
}
