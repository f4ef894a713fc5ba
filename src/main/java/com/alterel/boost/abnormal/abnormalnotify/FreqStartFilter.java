/*
 * Filters a mutable list of frequent-start apps in place: it removes each app whose package the
 * frequent-start ignore list reports as ignored, sorts the rest with RecentFirstComparator, keeps
 * the first three and finally re-sorts those by FreqStartApp's natural ordering.
 */
package com.alterel.boost.abnormal.abnormalnotify;

import android.text.TextUtils;

import com.alterel.boost.autostarts.core.FreqStartApp;

import java.util.Collections;
import java.util.List;

public final class FreqStartFilter {
    public static void filterAndTrimApps(List<FreqStartApp> apps) {
        if (!apps.isEmpty()) {
            if (!apps.isEmpty()) {
                // drop apps the user chose to ignore
                for (int i = apps.size() - 1; i >= 0; i--) {
                    FreqStartApp entry = apps.get(i);
                    if (entry != null) {
                        String pkg = entry.pkgName;
                        // Action 3 queries and type 1 is the frequent-start list; only a result of
                        // 1 removes the app, so a result of 3 from an IPC failure keeps it.
                        if (!TextUtils.isEmpty(pkg) && 1 == AbnormalIgnoreManager.checkIgnore((byte) 3, (byte) 1, pkg)) {
                            apps.remove(i);
                        }
                    }
                }
            }
            if (!apps.isEmpty()) {
                if (!apps.isEmpty()) {
                    long timestamp = System.currentTimeMillis();
                    Collections.sort(apps, new RecentFirstComparator(timestamp));
                }
                // keep only the first three apps
                int toRemovePos = apps.size();
                if (toRemovePos > 3) {
                    for (int pos = toRemovePos - 1; pos >= 3; pos--) {
                        apps.remove(pos);
                    }
                }
                // This relies on FreqStartApp being Comparable; it only reorders the three
                // survivors and does not change which ones were kept.
                Collections.sort(apps);
            }
        }
    }
}
