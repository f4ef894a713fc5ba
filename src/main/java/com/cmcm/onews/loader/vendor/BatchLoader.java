/*
 * Runs queued loader and task-array pairs on an AsyncTask worker thread, passing each pair's tasks
 * to its loader in list order.
 */
package com.cmcm.onews.loader.vendor;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class BatchLoader extends OAsyncTask {
    /**
     * Must be filled before load is called, since it is read only by runBatches on the worker
     * thread.
     */
    List<Pair<VendorLoader, VendorTask[]>> batches = new ArrayList<Pair<VendorLoader,VendorTask[]>>();

    @Override
    protected final TaskResult runBatches() {
        for (Pair<VendorLoader, VendorTask[]> batch : batches) {
            batch.first.load(batch.second);
        }
        return null;
    }
    
    @Override
    public final void load(VendorTask...tasks) {
        execute(tasks);
    }
}
