package com.alterel.base.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alterel.sharepro.ShareSpHelper;

public class BaseApplication extends Application {
	private static BaseApplication instance;

	private static Context appContext = null;

	private long startTime = 0;

	/**
	 * instance is set at construction, before attachBaseContext runs.
	 */
	public BaseApplication() {
		instance = this;
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.d("devuser", "adfasd attachBaseContext base =   " + base);

		// The context of the application being attached replaces any earlier one.
		appContext = null;
		initAppContext(base);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("devuser", "adfasd attachBaseContext onCreate =   " + this);
		initAppContext(this);
		startTime = System.currentTimeMillis();
	}

	/**
	 * The first non-null context since attachBaseContext wins, so the base context is kept over
	 * the one onCreate passes. ShareSpHelper is initialised only once, with the first context.
	 */
	private static void initAppContext(Context ctx) {
		if (appContext == null) {
			appContext = ctx;
			ShareSpHelper.getInstance(ctx);
		}
	}

	public static Context getAppContext() {
		return appContext;
	}
}
