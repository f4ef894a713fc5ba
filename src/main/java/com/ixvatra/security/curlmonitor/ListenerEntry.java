/*
 * Pairs a MonitorListener with the priority MonitorManager uses when placing it in a per-type
 * list; each entry starts at priorityDefault.
 */
package com.ixvatra.security.curlmonitor;

/**
 * 监听类
 *
 *
 */
final class ListenerEntry {
	public ListenerEntry(MonitorListener listener) {
		this.listener = listener;
	}

	/**
	 * 监听器
	 */
	public MonitorListener listener = null;
	/**
	 * 优先级
	 */
	public int priority = priorityDefault;
	/**
	 * 默认优先级
	 */
	public final static int priorityDefault = 0x4FFFFFFF;
}
