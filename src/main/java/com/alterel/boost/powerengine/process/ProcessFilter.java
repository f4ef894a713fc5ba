package com.alterel.boost.powerengine.process;

import android.content.pm.ApplicationInfo;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.List;

/**
 * Shared checks of the filters: which models a cloud scan leaves alone, and the check reason of a
 * model.
 */
public final class ProcessFilter {
    /**
     * Whether one of the filters leaves the model out of the cloud's decisions.
     */
    public static boolean isFiltered(ProcessModel model, List<ProcCloudDefine.CLOUD_APP_FILTER> filters) {
        boolean system = model.installType == 4;
        boolean updated = (model.appFlags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        for (ProcCloudDefine.CLOUD_APP_FILTER filter : filters) {
            switch (filter) {
                case FILTER_HIDE_APP:
                    if (model.hidden || model.ignored) return true;
                    break;
                case FILTER_SYSTEM_APP:
                    if (system) return true;
                    break;
                case FILTER_SYSCORE_APP:
                    if (system && model.preinstInfo) return true;
                    break;
                case FILTER_SYSUPDATE_APP:
                    if (system && updated) return true;
                    break;
                case FILTER_SYSNOUPDATE_APP:
                    if (system && !updated) return true;
                    break;
            }
        }
        return false;
    }

    /**
     * 0 for a checked model; for an unchecked one, 3 + keepReason while an advice rule (keepReason 1
     * to 4) kept it, else 22.
     */
    public static int getCheckReason(ProcessModel model) {
        if (model.checked) {
            return 0;
        }
        return model.keepReason >= 1 && model.keepReason <= 4 ? 3 + model.keepReason : 22;
    }
}
