package com.alterel.boost.powerengine.task;

/**
 * Base of the configs a PowerTask runs with.
 */
public class PowerConfigBase {
    /**
     * When set, TaskWorker serves a still-valid cached result of the task, or joins a run of it
     * already under way, instead of running it again.
     */
    public boolean useCache = false;
}
