package com.alterel.function.boost.wrapper;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.alterel.boost.powerengine.process.ProcessConfig;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.cloud.CloudConfigReader;
import com.alterel.sharepro.ShareSpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Boost settings read from shared preferences. Each value falls back to a default when the stored
 * value is out of range.
 */
public final class BoostConfig {

    public ProcessProvider provider;
    public ProcessConfig processConfig;

    public Context context = null;

    public int cloudFlag = 0;

    public static boolean enabled = false;

    public BoostConfig(Context context) {
        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        processConfig = new ProcessConfig();

        processConfig.killOnScreenLock = true;
        processConfig.killForPowerSave = true;

        // 云端查询类型只接受 0~5，其余取默认值 2
        ShareSpHelper.getInstance(this.context);
        int queryType = ShareSpHelper.getInt(2, new String[]{"1003", "boost_power", "power_cloud_ps_query_type"});
        // Values 0..5 are kept. For example, 7 or -1 becomes 2.
        processConfig.cloudQueryType = queryType >= 0 && queryType <= 5 ? queryType : 2;
    }

    ///获取手机设备信息：androidid
    public String getAndroidId() {
        // Returns the empty string if the lookup throws.
        String androidID = "";
        try {
            androidID = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }catch (Exception e){}
        return androidID;
    }
    /**
     * Returns -1 if the package lookup fails.
     */
    public static int getVersionCode(Context context){
        ComponentName comp = new ComponentName(context, context.getClass());
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0).versionCode;
        }catch (Exception e){}
        return versionCode;
    }
    /**
     * Only 1 or 2 is accepted. Any other stored value gives 1 when preinstalled and 2 otherwise;
     * for example, 3 gives 1 when preinstalled and 2 when not.
     */
    public final int getLocalStrategy(boolean isPreinstall) {
        int strategy = 1;
        if (isPreinstall) {
            ShareSpHelper.getInstance(context);
            int cloudStrategy = ShareSpHelper.getInt(strategy, new String[]{"1003", "boost_power", "power_preinst_clean_stratety"});
            if (2 == cloudStrategy || 1 == cloudStrategy) {
                strategy = cloudStrategy;
            }
        } else {
            ShareSpHelper.getInstance(context);
            int cloudStrategy = ShareSpHelper.getInt(2, new String[]{"1003", "boost_power", "power_local_clean_strategy"});
            if (2 == cloudStrategy || 1 == cloudStrategy) {
                strategy = cloudStrategy;
            } else {
                strategy = 2;
            }
        }
        return strategy;
    }
    /**
     * Timeout in milliseconds, default 10000. Values of 0 or less, or above 90000, fall back to
     * 10000: 90000 is kept, while 90001 or 0 becomes 10000.
     */
    public final int getTimeoutMs(boolean isConn) {
        int timeout = 10000;
        if (isConn) {
            ShareSpHelper.getInstance(context);
            timeout = ShareSpHelper.getInt(timeout, new String[]{"1003", "boost_power", "power_cloud_conn_time_out_ms"});
        } else {
            ShareSpHelper.getInstance(context);
            timeout = ShareSpHelper.getInt(timeout, new String[]{"1003", "boost_power", "power_cloud_read_time_out_ms"});
        }
        if (timeout <= 0 || timeout > 90000) {
            timeout = 10000;
        }
        return timeout;
    }

    /**
     * Returns null when the list is missing or empty. Tokens are case-insensitive, and unknown
     * tokens are ignored, so all-unknown input gives an empty non-null list. For example, "h;sc;H"
     * gives [HIDE, SYSCORE].
     */
    public final List<ProcCloudDefine.CLOUD_APP_FILTER> getCloudAppFilters() {
        List<ProcCloudDefine.CLOUD_APP_FILTER> filters = null;
        String[] arrayFilters = CloudConfigReader.getStringList("boost_power", "power_cloud_app_filters", "default", ";", context);
        if (arrayFilters != null && arrayFilters.length > 0) {
            filters = new ArrayList<ProcCloudDefine.CLOUD_APP_FILTER>();
            for (String arrayFilter : arrayFilters) {
                if (!TextUtils.isEmpty(arrayFilter)) {
                    // "default" expands to the hide, syscore and sysnoupdate filters.
                    if (arrayFilter.equalsIgnoreCase("default")) {
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_HIDE_APP);
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSCORE_APP);
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSNOUPDATE_APP);
                    } else if (arrayFilter.equalsIgnoreCase("h")) {
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_HIDE_APP);
                    } else if (arrayFilter.equalsIgnoreCase("s")) {
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSTEM_APP);
                    } else if (arrayFilter.equalsIgnoreCase("sc")) {
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSCORE_APP);
                    } else if (arrayFilter.equalsIgnoreCase("su")) {
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSUPDATE_APP);
                    } else if (arrayFilter.equalsIgnoreCase("snu")) {
                        addFilter(filters, ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSNOUPDATE_APP);
                    }
                }
            }
        }
        return filters;
    }

    /**
     * Keeps first-seen order, drops duplicates and ignores null.
     */
    private static void addFilter(List<ProcCloudDefine.CLOUD_APP_FILTER> filters, ProcCloudDefine.CLOUD_APP_FILTER filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }


}
