package com.alterel.boost.powerengine.process.clond;

import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageStatus;

/**
 * A package of a cloud task, under its normalized name: its model, the status sent for it (null
 * when its rule came from the cache) and where its rule comes from.
 */
public final class CacheResult {
    public ProcessModel process;
    public CmPackageStatus rule;
    public boolean fromCloud;
    public long lastOpenTime;
}
