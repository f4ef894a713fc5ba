/*
 * Writes cloud rules into the local rule cache on whatever thread runs it. Each rule's key from
 * getM() selects a CacheResult in the shared cache map. Only entries carrying both a process and a
 * cached rule are saved, with one saveRule call per rule. Rules that are null, fail getM(), have
 * an empty key or have no usable entry are skipped without error.
 */
package com.alterel.boost.powerengine.process.clond;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObjectList;

import java.util.HashMap;

final class CloudCacheSaveTask implements Runnable {
    final CmObjectList rules;
    final HashMap cacheMap;
    /**
     * Supplies the context and, through owner.owner cast to CloudProcessConfig, the cache source
     * used for every save.
     */
    final CloudPowerTask owner;

    CloudCacheSaveTask(CloudPowerTask owner, CmObjectList rules, HashMap cacheMap) {
        this.owner = owner;
        this.rules = rules;
        this.cacheMap = cacheMap;
    }

    @Override
    public final void run() {
        for (CmPackageRule localCmPackageRule : (CmObjectList<CmPackageRule>) this.rules) {
            if (localCmPackageRule != null) {
                String pkgMd5 = null;
                try {
                    pkgMd5 = localCmPackageRule.getM();
                } catch (BaseException localBaseException) {
                    localBaseException.printStackTrace();
                }
                if (!TextUtils.isEmpty(pkgMd5)) {
                    CacheResult cacheResult = (CacheResult) this.cacheMap.get(pkgMd5);
                    // All three are required because the save reads the process's package name and
                    // update time and the cached rule's status.
                    if ((cacheResult != null) && (cacheResult.process != null) && (cacheResult.rule != null)) {
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "power_cache_save:" + cacheResult.process.pkgName + ",t:" + cacheResult.process.lastUpdateTime + ",status:" + cacheResult.rule.getS() + ",json:" + localCmPackageRule.getInnerJSONObject().toString());
                        }
                        // Saved by package name and process timestamp, with the cached rule's
                        // getS() status and the incoming rule's JSON. The DB instance is fetched
                        // per rule using config.cacheSource.
                        ProcCloudCacheDB.getInstance(this.owner.context, ((CloudProcessConfig) this.owner.owner).cacheSource).saveRule(cacheResult.process.pkgName, cacheResult.process.lastUpdateTime, cacheResult.rule.getS(), localCmPackageRule.getInnerJSONObject().toString());
                    }
                }
            }
        }
    }
}
