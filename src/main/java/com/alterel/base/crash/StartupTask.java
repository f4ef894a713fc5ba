package com.alterel.base.crash;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the tasks registered with the reporter once, off the main thread.
 */
final class StartupTask extends AsyncTask<Void, Void, Void> {
    final CrashReporter reporter;

    StartupTask(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<Runnable> tasks;
        synchronized (CrashReporter.class) {
            tasks = new ArrayList<Runnable>(CrashReporter.startupTasks);
            CrashReporter.startupTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        return null;
    }
}
