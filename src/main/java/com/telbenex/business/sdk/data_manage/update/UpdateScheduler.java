/*
 * Keeps the registered update items and one java.util.Timer per item type, and drives the refresh
 * loop. scheduleItem posts a ScheduleTaskRunner to queue 0, which sets a timer through
 * scheduleTimer; the timer's ScheduledUpdateTask runs an UpdateRequestTask, whose result returns
 * to onResult. onResult records when each successful check happened, reschedules depending on
 * ZSingleton's availability, and passes new data to the item's saveAsync.
 */
package com.telbenex.business.sdk.data_manage.update;

import com.telbenex.business.sdk.SearchPrefs;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.ZSingleton;
import com.telbenex.business.sdk.data_manage.DataManager;
import com.telbenex.business.sdk.data_manage.VersionReader;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Schedules update requests for the registered items and handles their results.
 */
public class UpdateScheduler implements UpdateResultCallback{

	private static UpdateScheduler instance;
	
	public static UpdateScheduler getInstance() {
		if (null == instance) {
			instance = new UpdateScheduler();
		}
		return instance;
	}
	
	public UpdateItemRegistry registry = new UpdateItemRegistry();

    /**
     * Keyed by item type; an entry can hold null after a zero delay cancels its timer.
     */
    Map<Integer, Timer> timers = new HashMap<Integer, Timer>(3);
	
	
	public final void register(UpdateItem updateItem) {
		registry.items.add(updateItem);
	}
	
	@Override
	public final void onResult(boolean success, UpdateResult result) {
		if (!success) {
			// A failure carries a result only when the reply was partly parsed; failures without
			// one (transport error, non-200, unreadable body) are not rescheduled here, and no
			// failure is rescheduled while ZSingleton is available.
			if (null != result && !ZSingleton.getInstance().isAvailable()) {
				scheduleItem(registry.findByType(result.type));
			}
		}
		else {
			SearchPrefs prefs = DataClientHolder.getInstance().client;
			// Example key: type 2 writes key_sdk_last_schedule_update_time_2 with the current time
			// in milliseconds.
			prefs.writeLong("default", String.format("key_sdk_last_schedule_update_time_%d", result.type), System.currentTimeMillis());
			if (!ZSingleton.getInstance().isAvailable()) {
				scheduleItem(registry.findByType(result.type));
			}
			// Both update flags store the data the same way; any other status or flag leaves the
			// item's data unchanged.
			if (result.status == UpdateResult.STATUS_OK) {
				int resultFlag = result.flag;
				if (resultFlag == UpdateResult.FLAG_UPDATE) {
					//异步更新文件的内容
					UpdateItem item = registry.findByType(result.type);
					if (null != item) {
						item.saveAsync(result.version, result.data);
					}
				}
				else if (resultFlag == UpdateResult.FLAG_FORCE_UPDATE) {
					UpdateItem item = registry.findByType(result.type);
					if (null != item) {
						item.saveAsync(result.version, result.data);
					}
				}
			} 
		}
	}

	/**
	 * @param type index into {@link UpdateItem#typeNames}
	 * @return the known data version, "0" if there is none
	 */
	public static String getDataValue(int type) {
        // Uses the version stored under the type name first; if there is none, it reads the
        // version bundled in assets and stores it when it is not empty, so later calls skip the
        // asset read. With neither, it returns "0".
        String name = UpdateItem.typeNames[type];

        VersionReader verReader = DataManager.getInstance().versionReader;
        String ver = verReader.getVersion(name);
        if (ver == null) {
            ver = verReader.readAssetVersion(name);
            if (ver != null && !ver.isEmpty()) {
                verReader.insertVersion(name, ver);
            }
        }
        return (ver == null || ver.isEmpty()) ? "0" : ver;
	}
	
	public final void scheduleItem(UpdateItem item) {
		// The timer setup is posted to queue 0, not done inline, so it runs on that queue's
		// thread.
		DelayedTaskPoster.post(0, new ScheduleTaskRunner(this, item));
	}

	//must in a scheduling thread
	static void scheduleTimer(UpdateScheduler scheduler, UpdateItem item) {
		if (null == item) {
			return;
		}
		
		// With no recorded check time (value 0), the delay stays 1000 ms; otherwise it is the
		// interval minus the time since that check, e.g. interval 3,600,000 and 600,000 ms elapsed
		// gives 3,000,000, and a recorded time not in the past waits a full interval.
		long interval = item.getInterval();
		long timerInterval = 1000;
		if (ZSingleton.getInstance().isAvailable()) {
			 long scheduleUpdateTime = DataClientHolder.getInstance().client.getScheduleUpdateTime(item.getType());
			 if (0 != scheduleUpdateTime) {
				 long sub = System.currentTimeMillis() - scheduleUpdateTime;
				 if (sub > 0) {
					timerInterval = interval - sub;
					// When available and already overdue, the request fires after 1000 ms.
					timerInterval = timerInterval < 0 ? 1000 : timerInterval;
				} else {
					timerInterval = interval;
				}
			}
		 }
		else {
			long scheduleUpdateTime = DataClientHolder.getInstance().client.getScheduleUpdateTime(item.getType());
			if (0 != scheduleUpdateTime) {
				long sub = System.currentTimeMillis() - scheduleUpdateTime;
				if (sub > 0) {
					timerInterval = interval - sub;
					// When unavailable and overdue, an enabled item fires after 1000 ms and a
					// disabled one waits a full interval; since the item is disabled just below,
					// later calls for the same BaseUpdateItem take the full-interval path.
					timerInterval = timerInterval < 0 && item.isEnabled() ? 1000 : timerInterval;
					timerInterval = timerInterval < 0 && !item.isEnabled() ? interval : timerInterval;
				} else {
					timerInterval = interval;
				}
			}
			item.disable();
		}
		
		Timer oldTimer = scheduler.timers.get(item.getType());
		// A zero delay cancels any existing timer and stores null for the type without starting a
		// new one; zero comes from elapsed time exactly equal to the interval, or from a zero
		// interval.
		if (0 == timerInterval) {
			if (null != oldTimer) {
				oldTimer.cancel();
				scheduler.timers.put(item.getType(), null);
			}
		}
		else {
			// Cancelling the old timer before replacing it keeps at most one live timer per type.
			if (null != oldTimer) {
				oldTimer.cancel();
			}
			ScheduledUpdateTask scheduledUpdateTask = new ScheduledUpdateTask(scheduler, item);
			Timer timer = new Timer();
			scheduler.timers.put(item.getType(), timer);
			
			if (ZSingleton.getInstance().isAvailable()) {
				// Timer.schedule rejects negative delays and abs keeps a negative interval from
				// reaching it; while ZSingleton is available the timer fires once and onResult
				// does not replace it, otherwise it repeats every interval and each result also
				// replaces it through scheduleItem.
				timer.schedule(scheduledUpdateTask, Math.abs(timerInterval));
			}
			else {
				timer.schedule(scheduledUpdateTask, Math.abs(timerInterval), Math.abs(interval));
			}
		}
	}
}
