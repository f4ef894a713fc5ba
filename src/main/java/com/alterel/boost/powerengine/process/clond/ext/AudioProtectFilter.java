/*
 * Decides whether an unmatched rule result should still be protected. The result's name is looked
 * up in pkgMd5ToName to get a package name, then in appInfos to get that app's AppInfo. The app is
 * protected when it was last opened no more than two hours ago. The maps, the media button package
 * and the enable flag are all fixed at construction.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.function.watcher.AppInfo;

import java.util.Map;

public final class AudioProtectFilter implements ResultFilter {
    /**
     * In milliseconds; the constructor always ends with 7,200,000, which is two hours.
     */
    private long protectWindow;
    private boolean protectEnabled;
    private Map<String, AppInfo> appInfos;
    private Map<String, String> pkgMd5ToName;
    /**
     * Any non-empty value turns protection off for every result.
     */
    private String mediaButtonPkg;

    public AudioProtectFilter(Map<String, AppInfo> appInfos, Map<String, String> pkgMd5ToName, String mediaButtonPkg, boolean protectEnabled) {
        this.appInfos = appInfos;
        this.pkgMd5ToName = pkgMd5ToName;
        this.mediaButtonPkg = mediaButtonPkg;
        this.protectEnabled = protectEnabled;
        this.protectWindow = 0L;
        if (this.protectWindow <= 0L) {
            this.protectWindow = 1000L * 60 * 60 * 2;
        }
    }

    @Override
    public final boolean accept(RuleResult result) {
        // Stays false unless every check below passes.
        boolean protect = false;
        // Only parsed, unmatched rules of app type 20 with a package key qualify.
        if (result != null && result.appType == 20 && result.parsed && !result.matched && !TextUtils.isEmpty(result.name)) {
            // Any of these failing returns false: protection off, a media button owner, or an empty
            // or null map.
            if (this.protectEnabled && TextUtils.isEmpty(this.mediaButtonPkg) && this.appInfos != null && this.appInfos.size() > 0 && this.pkgMd5ToName != null && this.pkgMd5ToName.size() > 0) {
                AppInfo info = null;
                String pkgName = this.pkgMd5ToName.get(result.name);
                if (!TextUtils.isEmpty(pkgName)) {
                    info = this.appInfos.get(pkgName);
                }
                // A name missing from either map leaves info null and the result unprotected.
                if (info == null) {
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud", "audio_protect,pkgmd5:" + (result.name == null ? "" : result.name) + ", app_info null");
                    }
                } else {
                    // Protect apps opened within the protect window.
                    long l = System.currentTimeMillis() - info.getLastOpenTime();
                    // Example: an app opened 90 minutes ago gives 5,400,000, which is within
                    // 7,200,000, so it is protected. A last-open time in the future gives a
                    // negative value, which is also protected.
                    protect = this.protectWindow >= l;
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud", "audio_protect,pkgmd5:" + (result.name == null ? "" : result.name) + ", pkgname:" + pkgName + ", local:" + l + ", expect:" + this.protectWindow + ", protect:" + protect);
                    }
                }
            } else if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "audio_protect,pkgmd5:" + (result.name == null ? "" : result.name) + ", not protect");
            }
        }
        return protect;
    }
}
