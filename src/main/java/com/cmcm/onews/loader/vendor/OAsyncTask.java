/*
 * Adapts AsyncTask to VendorLoader: doInBackground hands off to the runBatches hook that
 * subclasses override, while the base hook returns null and load does nothing.
 */
package com.cmcm.onews.loader.vendor;

import android.os.AsyncTask;

public class OAsyncTask extends AsyncTask<VendorTask, Void, TaskResult> implements VendorLoader {

    protected TaskResult runBatches() {
        return null;
    }

    @Override
    protected TaskResult doInBackground(VendorTask... params) {
        return runBatches();
    }

    @Override
    public void load(VendorTask...tasks) {
        
    }

}
