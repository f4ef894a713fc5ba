/*
 * Holds the shared state of one polling session: callback, a one-minute window, a one-second
 * interval, start time, and the thread and handler that run its CheckTask. The caller must create
 * the thread and handler and set startTime before posting checkTask.
 */
package com.drarivik.notificationlib.notificationhelper;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 工作监视者
 */
public final class WorkMonitor {

    NotifyCallback callback;

	// 多少时间内监听
    int timeoutMillis;

	// 两次检查间隔
    public int checkIntervalMillis;

    public long startTime = 0;
	public HandlerThread workThread;
	public Handler workHandler;
	/**
	 * Created during field initialization with this monitor as owner. It reads the callback and
	 * timings only when run, so the constructor setting them afterwards is fine.
	 */
	public Runnable checkTask = new CheckTask(this);

	public WorkMonitor(NotifyCallback callback) {
		// 回调
		this.callback = callback;

		// 多少时间内监听
		this.timeoutMillis = 1 * 60 * 1000;

		// 两次监听时间
		this.checkIntervalMillis = 1 * 1000;
	}
}
