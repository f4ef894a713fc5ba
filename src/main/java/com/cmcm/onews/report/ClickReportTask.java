/*
 * Runs after a click report gets a response, marking each reported story's row in local storage
 * through the app's content resolver.
 */
package com.cmcm.onews.report;

import android.content.ContentValues;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.NewsStorage;

import java.util.List;

final class ClickReportTask implements Runnable {
    final ClickReportListener parent;

    ClickReportTask(ClickReportListener parent) {
        this.parent = parent;
    }

    public final void run() {
        NewsStorage.getInstance();
        ONewsScenario news = parent.scenario;
        List ids = parent.ids;
        NewsStorage.checkSdkContext();
        // Nothing is written when the id list is null or empty, the scenario is null, or its
        // getByte3() returns 3 or 5.
        if(ids!=null && !ids.isEmpty() && news != null && 3 !=  news.getByte3() && 5 != news.getByte3()){
            try {
                ContentValues values;
                for (Object o : ids) {
                    String id = (String) o;
                    values = new ContentValues();
                    values.put("x_ctimes", 1);
                    // Each id gets its own update that sets x_ctimes to 1 on rows of the
                    // scenario's content URI whose contentid matches.
                    NewsSdk.INSTAMCE.getAppContext().getContentResolver().update(news.getContentUri(), values, "contentid=?", new String[]{id});
                }
            } catch (Exception e) {
                // An exception ends the loop, so ids after the failing one stay unmarked.
                NewsLog.printStackTrace(e.getStackTrace());
            }
        }
    }
}
