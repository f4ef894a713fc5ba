/*
 * One-shot reporting setup run on its own thread. Under a static lock it prepares ReportCore,
 * checks the stored config and sets ReportCore.ready from whether the config holds data. If
 * initialisation then reports as done, it wires the core's ActivityTimer outside the lock and
 * saves the config. Receivers for connectivity changes and for the timer's own broadcast are
 * registered before the alarm is scheduled, so the first alarm already has a listener.
 */
package com.cm.kinfoc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import com.cm.kinfoc.debug.DebugLog;
import com.cm.kinfoc.base.ConfigManager;

final class ReportInitThread extends Thread {

    /**
     * Shared by every instance, so concurrent init threads run the check-and-prepare block one at
     * a time.
     */
    private static Object LOCK = new Object();
    private boolean rptFailInfo = false;

    public ReportInitThread() {
        this.rptFailInfo = false;
    }

    @Override
    public final void run() {
        synchronized (LOCK) {
            // A later thread that finds initialisation already done returns without preparing
            // again or touching the timer.
            if (ReportCore.isInitDone()) {
                return;
            }
            ReportCore.prepare();
            ConfigManager.getInstance();
            boolean loaded = ConfigChecker.check(ConfigManager.getInstance().getConfig());

            if (DebugLog.enabled) {
                DebugLog.log("LOAD 1: " + loaded + " mRptFailInfo=" + this.rptFailInfo);
            }

            if (!loaded) {
                // A failed config check leaves run entirely, so neither the timer wiring nor the
                // config save happens.
                ReportCore.ready = false;
                return;
            }

            boolean ready = ConfigManager.getInstance().hasData();

            if (DebugLog.enabled) {
                DebugLog.log("LOAD 2: " + ready);
            }

            if (ready) {
                ReportCore.ready = true;
            }
            else {
                ReportCore.ready = false;
            }
        }

        if (ReportCore.isInitDone()) {
            ConfigManager.getInstance();
            ReportCore core = ReportCore.getInstance();

            // The timer is set up only when the core has one with a context, since registering
            // receivers needs a context.
            if (core.activityTimer != null) {
                ActivityTimer timer = core.activityTimer;
                if (timer.context != null) {
                    try {
                        // listen for connectivity changes
                        timer.connectivityFilter = new IntentFilter();
                        timer.connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        timer.context.registerReceiver(timer.connectivityReceiver, timer.connectivityFilter);

                        // listen for the timer broadcast fired by the alarm
                        timer.timerFilter = new IntentFilter();
                        timer.timerFilter.addAction("com.drarivik.common.kinfoc.ActivityTimer");
                        timer.context.registerReceiver(timer.timerReceiver, timer.timerFilter);

                        timer.timerIntent = new Intent();
                        timer.timerIntent.setAction("com.drarivik.common.kinfoc.ActivityTimer");
                        // Request code 0 and flags 0 are used for this broadcast.
                        timer.timerPendingIntent = PendingIntent.getBroadcast(timer.context, 0, timer.timerIntent, 0);
                        timer.alarmManager = (AlarmManager) timer.context.getSystemService("alarm");

                        ActivityTimer.initDebug();
                        if (ActivityTimer.debugEnabled) {
                            ActivityTimer.log("INIT  =" + System.currentTimeMillis() + " DELAY =20000 REPEAT : 0");
                        }
                        // Alarm type 1 is AlarmManager.RTC, a wall-clock alarm that does not wake
                        // the device; it first fires 20000 ms (20 s) from now, matching the logged
                        // delay.
                        timer.alarmManager.setRepeating(1, System.currentTimeMillis() + 20000L, 0L, timer.timerPendingIntent);
                    } catch (Exception e) {
                        // Any failure while registering or scheduling is printed and swallowed,
                        // and the config is still saved below.
                        e.printStackTrace();
                    }
                }
            }

            ConfigManager.getInstance().save();
        }
    }

}
