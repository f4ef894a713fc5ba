/*
 * Receives the boost engine's callbacks for one clean task and keeps the results in the
 * ProcessCleaner reached through owner.owner. onStart records available memory. onSuccess collects
 * the checked package names and posts them to the main thread through CleanResultPoster.
 * onComplete stops each checked package, sums the count and bytes, stores a summary in PrefsStore
 * and reports the released size through onTime. killCount and totalReleased live on the cleaner
 * and are only ever added to here, so a cleaner reused for another task keeps summing from earlier
 * runs.
 */
package com.cmcm.iswipe.clean;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessListResult;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.task.TaskCallback;
import com.alterel.function.boost.process.ProcessHelper;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.settings.PrefsStore;

import java.util.ArrayList;
import java.util.List;

final class ScanResultListener implements TaskCallback {
    final CleanTaskCallback owner;

    ScanResultListener(CleanTaskCallback task) {
        owner = task;
    }

    @Override
    public final void onStart() {
        //called before calling scanning method
        Log.v("##########", "on scan start");
        // Baseline for the fallback in onComplete, which uses it only when totalReleased comes out
        // negative.
        owner.owner.memoryBefore = MemoryStats.getAvailableMemory();
    }

    @Override
    public final void onSuccess(Object result) {
        //called after calling scanning method
        Log.v("##########", "on scan pre finished!");
        // Cast without a type check, unlike onComplete, so a result of any other type throws
        // ClassCastException here.
        ProcessListResult processListResult = ((ProcessListResult) result);
        List<ProcessModel> preCleanList = processListResult.getProcessList();
        ArrayList<String> cleanProcessList = new ArrayList<>();
        long preCleanSize = 0;
        for (ProcessModel processModel : preCleanList) {
            // Only entries the engine marked checked count; their memorySize values sum into
            // preCleanSize, which is only logged.
            if (processModel.checked) {
                String process = processModel.pkgName;
                cleanProcessList.add(process);
                long processSize = processModel.memorySize;
                preCleanSize += processSize;
                Log.v("##########", "scanning "
                        + processModel.pkgName + ", size = " + processSize);
            }
        }

        // With no callback set, the collected names are dropped and nothing is posted.
        if (owner.owner.cleanCallback != null) {
            Log.v("##########", "call back onScanPreFinish, cleanProcessList = "
                    + cleanProcessList + ", preCleanSize = " + preCleanSize);
            // Posting means onNames runs later on the UI thread, after this method has returned.
            new Handler(Looper.getMainLooper()).post(new CleanResultPoster(this, cleanProcessList));
        }

    }

    @Override
    public final void onComplete(Object result) {
        // Kills the checked processes, stores the result and reports the released memory
        Log.v("##########", "on scan finished");
        // A null or non-ProcessListResult result, or an empty list, skips everything below, so no
        // prefs are written and onTime is not called.
        if (result != null && result instanceof ProcessListResult) {
            ProcessListResult processListResult = ((ProcessListResult) result);
            List<ProcessModel> cleanedProcessList = processListResult.getProcessList();
            if (cleanedProcessList.size() > 0) {
                for (ProcessModel processModel : cleanedProcessList) {
                    if (processModel.checked) {
                        owner.owner.killCount++;
                        owner.owner.totalReleased = owner.owner.totalReleased + processModel.memorySize;
                        ProcessCleaner processCleaner = owner.owner;
                        String processName = processModel.pkgName;
                        if (!TextUtils.isEmpty(processName)) {
                            try {
                                // SecurityException and NullPointerException are swallowed so one
                                // failing package does not stop the loop; that package has already
                                // been added to killCount and totalReleased.
                                processCleaner.mActMgr.restartPackage(processName);
                            } catch (SecurityException se) {
                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
                // ZERO_PROCESS is set when no entry was checked; otherwise SUCCESS is set further
                // down.
                if (owner.owner.killCount == 0) {
                    owner.owner.cleanModel.setResultCode(ProcessCleanModel.CLEAN_RESULT.ZERO_PROCESS);
                }

                ProcessHelper.recordCleanResult(processListResult, SwipeApplication.getAttachedBaseContext());

                owner.owner.memoryAfter = MemoryStats.getAvailableMemory();



                // Bytes to megabytes, e.g. 3145728 bytes gives 3.0.
                float releaseMemory = owner.owner.totalReleased / 1024f / 1024f;

                // The fallback uses the measured change in available memory, e.g. 200 MB before
                // and 260 MB after gives 60.0.
                if (releaseMemory < 0) {
                    releaseMemory = (owner.owner.memoryAfter - owner.owner.memoryBefore) / 1024f / 1024f;
                }
                // Floor: any value at or under 0.5 MB, including a negative fallback, is reported
                // as 0.5 MB.
                if (releaseMemory <= 0.5)
                    releaseMemory = 0.5f;

                int killCount = owner.owner.killCount;
                PrefsStore prefsStore = PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext());
                long time = System.currentTimeMillis();
                // Two decimals plus MB, e.g. 3.0 becomes 3.00MB; String.format uses the default
                // locale, so the separator may be a comma.
                String storagememory = String.format("%1$.2f", releaseMemory) + "MB";
                prefsStore.putLong("task_cleartime", time);
                prefsStore.putString("task_clearmemory", storagememory);
                prefsStore.putInt("task_killCount", killCount);

                if (owner.owner.killCount != 0) {
                    owner.owner.cleanModel.setResultCode(ProcessCleanModel.CLEAN_RESULT.SUCCESS);
                }
                owner.owner.cleanModel.setKillProcessesCount(owner.owner.killCount);
                owner.owner.cleanModel.setReleaseMemory(releaseMemory);
                // Converted back to bytes from the possibly floored megabyte value, so a floor of
                // 0.5 becomes 524288.
                owner.owner.cleanedSize = (long) (releaseMemory * 1024 * 1024);
                if (owner.owner.cleanCallback != null) {
                    long size = (long) (releaseMemory * 1024 * 1024);
                    Log.v("##########", "call back mMemoryCleanCallback, size = "
                            + (long) (releaseMemory * 1024 * 1024));
                    owner.owner.cleanCallback.onTime(size);
                }

            }
        }
    }
}
