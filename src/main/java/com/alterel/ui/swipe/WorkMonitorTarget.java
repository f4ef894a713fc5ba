package com.alterel.ui.swipe;

/**
 * Both methods are called from the monitor's background thread.
 */
public interface WorkMonitorTarget {
	boolean isActive();
	void setActive(boolean active);
}
