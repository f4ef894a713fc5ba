/*
 * Worker thread for one share of the cloud rule dispatch. It first queries cloud rules for its
 * list. It then polls a shared counter every 100 ms until the counter reads 1 or 60 seconds pass.
 * Finally, under a lock shared with its sibling threads, it increments the counter and passes the
 * rules to owner.dispatchResults. With config.skipSystem set, the match list is null and only the
 * queried rules go on.
 */
package com.alterel.boost.powerengine.process.clond;

import android.util.Log;

import com.alterel.boost.powerengine.task.TaskListener;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.cmtalker.model.CmObjectList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class CloudTaskThread extends java.lang.Thread {
    final CloudPowerTask owner;
    final CmObjectList cloudList;
    final AtomicInteger finishedCount;
    final Object lock;
    final int totalCount;
    final HashMap cacheMap;
    final TaskListener listener;
    final ArrayList resultList;

    CloudTaskThread(CloudPowerTask task, String name,
                    CmObjectList rules, AtomicInteger counter,
                    Object lockObject, int total, HashMap map,
                    TaskListener taskListener, ArrayList results) {
        super(name);
        owner = task;
        cloudList = rules;
        finishedCount = counter;
        lock = lockObject;
        totalCount = total;
        cacheMap = map;
        listener = taskListener;
        resultList = results;
    }

    @Override
    public final void run() {
        CmObjectList<CmPackageRule> cloudRules = this.owner.queryCloudRules(this.cloudList);
        CmObjectList matchRules = ((CloudProcessConfig) this.owner.owner).skipSystem ? null : cloudRules;
        long waitedMs = 0;
        // Wait up to 60 seconds for the counter to reach 1.
        for (; ; ) {
            // The wait ends after at most 600 sleeps, since waitedMs grows by 100 per pass up to
            // 60000.
            if ((this.finishedCount.get() == 1) || (waitedMs >= 60000L)) {
                break;
            }
            waitedMs += 100L;
            try {
                sleep(100L);
            } catch (InterruptedException localInterruptedException) {
                localInterruptedException.printStackTrace();
            }
        }
        synchronized (this.lock) {
            // Each thread gets a distinct count. Example: with the counter at 1 and totalCount 3,
            // the first thread here gets 2 and is not finished, and the second gets 3 and is.
            int i = this.finishedCount.incrementAndGet();
            boolean finished = i == this.totalCount;
            this.owner.dispatchResults(matchRules, cloudRules, this.cacheMap, this.listener, finished, this.resultList);
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "proc cloud task, power_async_cloud, finish:" + finished + ",only save cache : " + ((CloudProcessConfig) this.owner.owner).skipSystem);
            }
            return;
        }
    }
}
