package com.ixvatra.security.curlmonitor;

/**
 * 事件监听接口
 */
public interface MonitorListener {
	/**
	 * Callback.
	 */
	int onEvent(int type, Object param1, Object param2);
}
