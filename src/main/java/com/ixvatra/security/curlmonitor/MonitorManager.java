/*
 * Singleton event bus keyed by integer event type. The constructor builds one listener list per
 * type. addListener, removeListener and dispatchEvent each range-check the type and lock that
 * type's list while using it. MonitorReceiver turns system broadcasts and IPC payloads into
 * dispatchEvent calls.
 */
package com.ixvatra.security.curlmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 事件监听管理
 */
public final class MonitorManager {

	/**
	 * IPC广播参数
	 */
	public final static class MonitorIpcArgs implements Serializable {
		/**
		 * For this object to travel in an intent extra, param1 and param2 must also be
		 * serializable.
		 */
		public int type;
		public Object param1;
		public Object param2;

		public MonitorIpcArgs(int type, Object param1, Object param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
	}

	public static int typeCount = 0;
	/**
	 * Each constant takes the counter's current value and then increments it, so values follow
	 * declaration order from 0; inserting a constant shifts every later value.
	 */
	public static final int typeEvent0 = typeCount++;
	// 亮屏事件, param1=context, param2=intent
	 public static final int typeScreenOn = typeCount++;
	// 灭屏事件, param1=context, param2=intent
	 public static final int typeScreenOff = typeCount++;
	// 添加程序事件, param1=context, param2=intent
	 public static final int typePackageAdded = typeCount++;
	// 去除程序事件, param1=context, param2=intent
	 public static final int typePackageRemoved = typeCount++;
	 public static final int typeEvent5 = typeCount++;
	 public static final int typeEvent6 = typeCount++;
	 public static final int typeEvent7 = typeCount++;
	 public static final int typeEvent8 = typeCount++;
	 public static final int typeEvent9 = typeCount++;
	 public static final int typeEvent10 = typeCount++;
	 public static final int typeEvent11 = typeCount++;
	 public static final int typeEvent12 = typeCount++;
	 public static final int typeEvent13 = typeCount++;
	 public static final int typeEvent14 = typeCount++;
	 public static final int typeEvent15 = typeCount++;
	 public static final int typeEvent16 = typeCount++;
	// 充电事件, param1=context, param2=intent.
	public static final int typePowerConnected = typeCount++;
	// 断开充电事件, param1=context, param2=intent.
	public static final int typePowerDisconnected = typeCount++;
	public static final int typeEvent19 = typeCount++;
	public static final int typeEvent20 = typeCount++;
	 public static final int typeEvent21 = typeCount++;
	 public static final int typeEvent22 = typeCount++;
	/**
	 * Last type, value 23, leaving typeCount at 24, which sizes the listener table.
	 */
	public static final int typeForegroundAppChanged = typeCount++;

	public boolean registered = false;

	/**
	 * Created once under the class lock, so every caller shares one instance and its listener
	 * lists.
	 */
	public static synchronized MonitorManager getInstance() {
		if (instance == null) {
			instance = new MonitorManager();
		}
		return instance;
	}

	/**
	 * 增加监听器
	 */
	public final boolean addListener(int type, MonitorListener listener) {
		if (type < 0 || type >= typeCount)
			return false;

		ArrayList<ListenerEntry> l = listeners.get(type);
		synchronized (l) {
			// 插入位置前移过每个默认优先级及以下的监听器
			int pos = l.size();
			int i = pos - 1;
			while (i >= 0) {
				ListenerEntry entry = l.get(i);
				// Identity check over the whole list: the same listener object is registered at
				// most once per type, and a repeat returns false.
				if (entry.listener == listener)
					return false;
				if (ListenerEntry.priorityDefault >= entry.priority)
					--pos;

				--i;
			}

			l.add(pos, new ListenerEntry(listener));
		}

		return true;
	}

	public final boolean removeListener(int type, MonitorListener listener) {
		if (type < 0 || type >= typeCount)
			return false;

		if (listeners.isEmpty() || type >= listeners.size())
			return false;
		ArrayList<ListenerEntry> l = listeners.get(type);
		if (l == null) {
			return false;
		} else {
			synchronized (l) {
				// Removes the first entry holding the same listener reference; because addListener
				// rejects duplicates, that is the only one.
				for (int i = 0, count = l.size(); i < count; i++) {
					if (l.get(i).listener == listener) {
						l.remove(i);
						return true;
					}
				}
			}

			return false;
		}
	}

	/**
	 * 分发事件
	 */
	public final int dispatchEvent(int type, Object param1, Object param2) {
		if (type < 0 || type >= typeCount)
			return 0;

		ArrayList<ListenerEntry> l = listeners.get(type);
		// The lock is held while listeners run, so other threads adding or removing on this type
		// wait until dispatch ends.
		synchronized (l) {
			if (!l.isEmpty()) {
				// Walks from the last index to the first. onEvent results are ignored, and the
				// method returns 0 in every case.
				for (int i = l.size() - 1; i >= 0; --i) {
					l.get(i).listener.onEvent(type, param1, param2);
				}
			}
		}

		return 0;
	}

	/**
	 * Fills one empty list per type, so listeners.get(type) yields a list for every in-range type.
	 */
	private MonitorManager() {
		receiver = new MonitorReceiver(this);

		listeners = new ArrayList<ArrayList<ListenerEntry>>(typeCount);
		for (int i = 0; i < typeCount; ++i) {
			listeners.add(new ArrayList<ListenerEntry>());
		}
	}

	public Context context = null;

	/**
	 * 广播接收器
	 */
	public BroadcastReceiver receiver;

	private static MonitorManager instance = null;
	private ArrayList<ArrayList<ListenerEntry>> listeners;
}
