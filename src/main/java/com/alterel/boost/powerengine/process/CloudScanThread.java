package com.alterel.boost.powerengine.process;

import com.alterel.boost.powerengine.process.clond.CloudPowerTask;
import com.alterel.boost.powerengine.task.TaskListener;

/**
 * Runs a scan's cloud task off the scan's thread.
 */
final class CloudScanThread extends Thread {
    final ProcessScanner scanner;
    final CloudPowerTask task;
    final TaskListener listener;

    CloudScanThread(ProcessScanner scanner, String name, CloudPowerTask task, TaskListener listener) {
        super(name);
        this.scanner = scanner;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        task.execute(listener);
    }
}
