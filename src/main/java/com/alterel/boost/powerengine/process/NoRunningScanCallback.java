package com.alterel.boost.powerengine.process;

import com.alterel.boost.powerengine.task.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the packages the filter task found, though not running, to the scan: the listener hears of
 * each shown one and they join the scan's models.
 */
final class NoRunningScanCallback implements TaskListener {
    final ProcessScanner scanner;
    final TaskListener listener;
    final ArrayList<ProcessModel> models;

    NoRunningScanCallback(ProcessScanner scanner, TaskListener listener, ArrayList<ProcessModel> models) {
        this.scanner = scanner;
        this.listener = listener;
        this.models = models;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onUpdate(Object data) {
        if (listener != null) {
            listener.onUpdate(data);
        }
    }

    @Override
    public void onResult(Object data) {
        if (data instanceof ProcessListResult) {
            List<ProcessModel> found = ((ProcessListResult) data).getProcessList();
            synchronized (models) {
                models.addAll(found);
            }
        }
    }

    @Override
    public void onComplete(Object data) {
    }
}
