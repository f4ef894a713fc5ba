package com.alterel.boost.powerengine.process;

import com.alterel.boost.powerengine.cache.CacheEntry;
import com.alterel.boost.powerengine.deps.EngineEnvironment;

import java.util.List;

/**
 * The models a scan found, kept in the CacheManager under the scan's task id. A completed result
 * stays valid while the environment counts the scan as recent (no clean since).
 */
public final class ProcessListResult extends CacheEntry<ProcessModel> {
    private final EngineEnvironment environment;
    public int taskId;
    private boolean completed;

    public ProcessListResult(EngineEnvironment environment) {
        this.environment = environment;
    }

    /**
     * The scan type (EngineConstants.BOOST or POWER) the result belongs to.
     */
    public int getType() {
        return taskId;
    }

    public List<ProcessModel> getProcessList() {
        return getData();
    }

    public void setProcessList(List<ProcessModel> models) {
        setData(models);
    }

    /**
     * Marks the result whole, so the cache may serve it.
     */
    public void complete() {
        synchronized (lock) {
            completed = true;
        }
    }

    @Override
    public boolean checkValid() {
        return completed && (environment == null || environment.isActive(taskId));
    }

    @Override
    public void reload() {
        // A scan result is only replaced by a new scan.
    }
}
