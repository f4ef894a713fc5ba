package com.alterel.function.boost.wrapper;

import android.content.Context;

import com.alterel.boost.powerengine.process.ProcessConfig;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.List;

/**
 * One scan request of the boost engine: the process setting the scan runs with, filled by the
 * caller in scan mode 0, and the provider (the clean task) the scan reports to.
 */
public final class PowerEngineWrapper {
    /** The engine version is logged once per process. */
    public static boolean sVersionLogged = false;

    public final Context context;
    public final ProcessConfig processSetting = new ProcessConfig();
    /** -1 scans nothing, 0 fills processSetting first, else scans with it as it is. */
    public int scanMode = 0;
    public ProcessProvider wrapperInner;

    public PowerEngineWrapper(Context context) {
        this.context = context;
    }

    /**
     * The apps whose cloud answers the scan ignores: strictly, those the cloud config names
     * (BoostConfig); loosely, none.
     */
    public List<ProcCloudDefine.CLOUD_APP_FILTER> getFilterList(boolean strict) {
        return strict ? new BoostConfig(context).getCloudAppFilters() : null;
    }
}
