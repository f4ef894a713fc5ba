/*
 * A callback that receives a process name and a long value on each tick.
 */
package com.alterel.base.crash.util.log;

public interface OnTickListener {
    public void onTick(String processName, long ptr);
}
