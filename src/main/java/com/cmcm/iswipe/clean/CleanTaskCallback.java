/*
 * Supplies the boost engine with the clean task's settings: a fixed cloud product id and version
 * string, and the default weight. Through getSnapshot it also supplies a ScanResultListener that
 * reaches the owning ProcessCleaner through this object.
 */
package com.cmcm.iswipe.clean;

import com.alterel.boost.powerengine.EngineConstants;
import com.alterel.boost.powerengine.task.TaskCallback;
import com.alterel.function.boost.wrapper.ProcessProvider;

final class CleanTaskCallback implements ProcessProvider {
    final ProcessCleaner owner;

    CleanTaskCallback(ProcessCleaner processCleaner) {
        owner = processCleaner;
    }

    @Override
    public final Short getCloudProductId() {
        return (short) 6002;
    }

    @Override
    public final String getCloudVersion() {
        return ")N3!g*.$fztH1Y^T";
    }

    @Override
    public final int getWeight() {
        return EngineConstants.DEFAULT_WEIGHT;
    }

    @Override
    public final TaskCallback getSnapshot() {
        // Each call builds a new listener, but every listener shares the same ProcessCleaner state
        // through owner.owner.
        return new ScanResultListener(this);
    }
}
