/*
 * Polls once a second, on whatever thread runs it, for the foreground package, and posts a
 * WatcherNotifier to the main looper each time that package differs from the last one seen;
 * lastPackage is shared with the notifier, which reads it later on the main thread.
 */
package com.cmcm.iswipe.settings;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.system.UsageStatsHelper;

import java.util.List;

final class ActivityWatcher implements Runnable {

    final SwipeSettings owner;
    String lastPackage;

    ActivityWatcher(final SwipeSettings settings) {
        owner = settings;
        lastPackage = "";
    }

    @Override
    public final void run() {
        // Loops forever; an interrupt during the sleep is only logged and the loop carries on, so
        // this thread never ends by itself.
        while (true) {
            ActivityManager am =
                    (ActivityManager) SwipeApplication.getAttachedBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningInfos = am.getRunningTasks(1);
            // The running-task list must hold exactly one entry even on the usage-stats path,
            // otherwise nothing is checked this round.
            if (null != runningInfos && runningInfos.size() == 1) {
                String pckgName = "";
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					final long now = System.currentTimeMillis();
					// Looks back over the last 1000 ms; a null result leaves pckgName empty, which
					// the check below ignores, so lastPackage is kept.
					ComponentName componentName =
							UsageStatsHelper.getForegroundComponent(now - 1000, now);
					if(null != componentName) {
						pckgName = componentName.getPackageName();
					}
				} else {
					ComponentName topActivity = runningInfos.get(0).topActivity;
					pckgName = topActivity.getPackageName();
				}
                if (!TextUtils.isEmpty(pckgName) && !pckgName.equals(lastPackage)) {
                    lastPackage = pckgName;
                    new Handler(Looper.getMainLooper()).post(new WatcherNotifier(this));
                }
            }
            try {
	            // avoid too frequent check resulting too high cpu usage
	            Thread.sleep(1000);
            } catch (InterruptedException e) {
	            e.printStackTrace();
            }
        }
    }
}
