/*
 * Adds a theme id to the colon-terminated list stored under RECORD_USER_OPENED_THEME unless it is
 * already there, so each id appears once; with "3:7:" stored, id 5 gives "3:7:5:" and id 7 leaves
 * it unchanged.
 */
package com.cmcm.swiper.bitmap;

import android.text.TextUtils;

import com.alterel.swipe.FlowPreferences;
import com.cmcm.swiper.AppContextHolder;

final class ThemeRecordTask implements Runnable {
    final int themeId;

    ThemeRecordTask(int themeId) {
        this.themeId = themeId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppContextHolder.getInstance();
        String recordedIds = FlowPreferences.getInstance(AppContextHolder.getContext()).getString("RECORD_USER_OPENED_THEME", "");
        if (TextUtils.isEmpty(recordedIds)) {
            AppContextHolder.getInstance();
            // Every id, the first included, is written with a trailing colon, so later appends
            // need no separator check.
            FlowPreferences.getInstance(AppContextHolder.getContext()).putString("RECORD_USER_OPENED_THEME", this.themeId + ":");
            return;
        }
        // split drops the trailing empty piece, so "3:7:" yields two ids; an entry that is not a
        // number makes parseInt throw out of run.
        String[] ids = recordedIds.split(":");
        if (ids != null && ids.length > 0) {
            int i = 0;
            while (i < ids.length) {
                if (Integer.parseInt(ids[i]) == this.themeId) {
                    return;
                }
                i++;
            }
            StringBuilder sb = new StringBuilder(recordedIds);
            sb.append(this.themeId).append(":");
            AppContextHolder.getInstance();
            FlowPreferences.getInstance(AppContextHolder.getContext()).putString("RECORD_USER_OPENED_THEME", sb.toString());
        }
    }
}
