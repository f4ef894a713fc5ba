/*
 * Runs when a theme archive has been downloaded: unzips theme.zip from the app files directory
 * into a folder built from the task's theme name and id and, only if that succeeds, records the
 * download URL for that theme id.
 */
package com.cmcm.iswipe.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.theme.ThemeDownloadCallback;
import com.cmcm.iswipe.theme.ZipUtils;

import java.io.File;

final class DownloadCallback implements ThemeDownloadCallback {

    final ThemeDownloadTask task;

    DownloadCallback(final ThemeDownloadTask downloadTask) {
        task = downloadTask;
    }

    @Override
    public final void onThemeDownloaded() {
        String zipFile = SwipeApplication.getAttachedBaseContext().getFilesDir()
                + File.separator
                + "theme.zip";
        // Plain concatenation with no separator between name and id, e.g. name "dir/" and id 3
        // give "dir/3/".
        String extractDir = task.themeName
                + task.themeId
                + File.separator;
        if (ZipUtils.unzip(zipFile, extractDir)) {
            String key = "custom_theme" + task.themeId;
            final SharedPreferences secondPrefs = SwipeApplication.getAttachedBaseContext().getSharedPreferences(key, Context.MODE_PRIVATE);
            // ThemeManager compares against this stored URL before downloading again, so a failed
            // unzip leaves it unchanged and a later applyTheme retries; commit writes
            // synchronously.
            secondPrefs.edit().putString("download_url", task.downloadUrl).commit();
        }
    }
}
