/*
 * Runnable that writes the loaded categories to the disk cache, then records the current locale
 * language, so the next onCacheLoaded compare sees no change.
 */
package com.cmcm.allapps.activity;

import android.content.SharedPreferences;

import com.cmcm.allapps.cache.DiskCache;
import com.cmcm.allapps.prefs.UiPreferences;

import java.util.Locale;
import com.alterel.swipe.EditorHelper;

final class SaveLanguageTask implements Runnable {
    final LoadAppsTask task;

    SaveLanguageTask(LoadAppsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Categories are saved before the language is recorded.
        DiskCache.getInstance().saveCategories(
                this.task.appInfoMap);

        UiPreferences uiPrefs =
                UiPreferences.getInstance(this.task.activity);
        String curLang = Locale.getDefault().getLanguage();
        SharedPreferences.Editor mEditor = uiPrefs.prefs.edit();
        mEditor.putString("last_system_lauguage", curLang);
        EditorHelper.save(mEditor);
    }
}
