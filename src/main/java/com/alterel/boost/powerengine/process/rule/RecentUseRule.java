/*
 * Re-checks a model that is not yet checked when its app has gone unopened for at least a time
 * window, using last-open times from a package-keyed AppInfo map given at construction. A match
 * sets the check fields and takes cleanStrategy from an IniConfig onlyKb lookup or from
 * cleanLevel.
 */
package com.alterel.boost.powerengine.process.rule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.e.process.IniConfig;
import com.alterel.function.watcher.AppInfo;

import java.util.Map;

public final class RecentUseRule extends ProcessModelFilter {

    private Context context = null;

    private Map<String, AppInfo> appInfos;
    private long windowMillis;
    /**
     * The fallback window of 48 hours, which is 172,800,000 ms, used when the given hours yield
     * zero or less.
     */
    private final long defaultWindow = 48 * 60 * 60 * 1000; // in milesec

    /**
     * This field is public and read on each match, so changing it after construction affects later
     * filtering.
     */
    public int cleanLevel;

    public RecentUseRule(Context context, int windowInHr,
            Map<String, AppInfo> appInfos, int cleanLevel) {
        this.context = context;
        this.appInfos = appInfos;
        // The 60L literal makes the product long, so 24 hours gives 86,400,000 ms without int
        // overflow; 0 or negative hours fall back to the default.
        windowMillis = 60L * 60 * 1000 * windowInHr;
        if(windowMillis <= 0) {
            windowMillis = defaultWindow;
        }
        this.cleanLevel = cleanLevel;
    }

    @Override
    public final void filter(ProcessModel model) {
        // A null or empty map disables the rule entirely.
        if (model != null && !TextUtils.isEmpty(model.pkgName)
                && appInfos != null && appInfos.size() > 0) {
            // Excluded cases: hidden or already checked models, installType 4, socialType 2, and
            // packages whose IniConfig process value is 1 or 2.
            if ((!model.hidden) && (!model.checked)
                && 4 != model.installType && 2 != model.socialType
                && IniConfig.getInstance(this.context)
                    .getProcessValue(model.pkgName) != 1
                && IniConfig.getInstance(this.context)
                    .getProcessValue(model.pkgName) != 2) {

                AppInfo appInfo = appInfos.get(model.pkgName);
                // A missing entry or a last-open time of 0 or less leaves the model unchanged.
                if (appInfo != null && appInfo.getLastOpenTime() > 0) {
                    long intervalMillis = System.currentTimeMillis()
                                        - appInfo.getLastOpenTime();
                    // With a 48-hour window, an app last opened 50 hours ago is checked, while one
                    // opened 47 hours ago is not.
                    if (intervalMillis >= windowMillis) {
                        model.checked = true;
                        model.keepReason = 0;
                        model.checkReason = 14;
                        // An onlyKb value of 5 forces strategy 1 instead of cleanLevel.
                        if (5 == IniConfig.getInstance(context)
                                .getOnlyKbValue(model.pkgName)) {
                            model.cleanStrategy = 1;
                        } else {
                            model.cleanStrategy = cleanLevel;
                        }

                        if (ProcCloudDefine.DEBUG) {
                        	Log.d("cm_power_cloud",
                        			"check_recent_use:" + (model.pkgName == null ? "null" : model.pkgName) + ",check:" + model.checked +
                                  ",check_reason:" + model.checkReason + ",clean:" + model.cleanStrategy);
                        }
                    }
                }
            }
        }
    }
}
