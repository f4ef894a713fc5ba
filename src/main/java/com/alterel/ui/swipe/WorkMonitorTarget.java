/*
 * WorkMonitor polls this interface: it calls isDone each interval, and onFinish reports whether
 * the wait ended by timeout.
 */
package com.alterel.ui.swipe;

public interface WorkMonitorTarget {
	boolean isDone();
	void onFinish(boolean timedOut);
}
