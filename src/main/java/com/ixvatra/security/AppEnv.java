/*
 * Process-wide static holder for the application Context, a lazily created main-thread Handler and
 * a few flags. setAppContext must run first. getAppContext and getPackageName throw a
 * RuntimeException without it, and getMainHandler also dereferences the context.
 */
package com.ixvatra.security;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 运行环境
 */
public final class AppEnv {

	public static void setAppContext(Context context) {
		AppEnv.appContext = context;
	}

	public static Context getAppContext() {
		if (AppEnv.appContext == null)
			throw new java.lang.RuntimeException("app not inited env ctx!");
		return AppEnv.appContext;
	}

	public static String getPackageName() {
		if (AppEnv.appContext == null) {
			throw new java.lang.RuntimeException("app not inited env ctx!");
		}
		// A ComponentName built from a Context takes that context's package name, so this returns
		// the app's package without other lookups.
		ComponentName dummyReceiver = new ComponentName(appContext, appContext
				.getClass());
		return dummyReceiver.getPackageName();
	}

	/**
	 * 主线程Handler
	 */
	private static Handler mainHandler = null;

	/**
	 * 获取主线程Handler
	 */
	public static synchronized Handler getMainHandler() {
		// Created once under the class lock so all callers share one Handler; if appContext is
		// still unset this throws a NullPointerException.
		if (mainHandler == null) {
			Looper mainLooper = appContext.getMainLooper();
			mainHandler = new Handler(mainLooper);
		}
		return mainHandler;
	}

	public static boolean enabled = false;

	private static Context appContext;

	/* 双核检测 */
	public static boolean isDualCore = new File("/sys/devices/system/cpu/cpu1").isDirectory();

	static boolean ready = false;

}
