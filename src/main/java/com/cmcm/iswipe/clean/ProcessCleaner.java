package com.cmcm.iswipe.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.alterel.swipe.ResultCallback;
import com.alterel.function.boost.wrapper.PerService;
import com.alterel.function.boost.wrapper.ProcessProvider;
import com.alterel.function.boost.wrapper.TopWatchManager;
import com.cmcm.iswipe.SwipeApplication;

public final class ProcessCleaner {
    /**
     * Bytes reported as released; at least 524288 after a clean, because the reported size is
     * floored at 0.5 MB.
     */
    public long cleanedSize;
    public ResultCallback cleanCallback;
    /**
     * Available memory taken in onStart; it is read only when the released total comes out
     * negative.
     */
    public long memoryBefore = 0;
    long memoryAfter = 0;

    // Sum of the memory held by the killed processes
    public long totalReleased = 0;
    int killCount = 0;
    ActivityManager mActMgr;
    public ProcessCleanModel cleanModel;
    // Memory reading taken when the scan starts, and the bytes the scan found
    public IPhoneMemoryInfo memoryState;
    public long scannedSize;

    // Provider handed to the boost engine for the clean task
    public ProcessProvider taskCallback;

    public ProcessCleaner() {
        // Used later to kill each checked package.
        this.mActMgr = (ActivityManager) SwipeApplication.getAttachedBaseContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        // The provider holds this cleaner, so scan callbacks write their results into its fields.
        this.taskCallback = new CleanTaskCallback(this);
        this.cleanModel = new ProcessCleanModel();
        TopWatchManager topWatchManager = TopWatchManager.getInstance();
        new StringBuilder("startDetectDefault").
                append(" " + " mWatchIsInit:").append(topWatchManager.watchInited);

        // Starts the watch service, asking for the grant if it is missing
        Context context = SwipeApplication.getAttachedBaseContext();
        Context aContext = context.getApplicationContext();
        Intent serviceIntent = new Intent(aContext, PerService.class);
        serviceIntent.putExtra("need_guid_when_no_grant", true);
        serviceIntent.putExtra("show_guid_dialog", true);
        aContext.startService(serviceIntent);
        new StringBuilder("realDetectDefault").append("  mWatchIsInit:").append(topWatchManager.watchInited);
    }

}
