/*
 * A mobile-data switch item. getState reads the setting by reflection through
 * ConnectivityManager.getMobileDataEnabled and reports off while airplane mode is on. Background
 * tasks open a cursor on the settings row named mobile_data and wrap it in a ContentQueryMap. That
 * map's MobileDataObserver marks the cached state stale and notifies listeners when it changes. A
 * tap requires a SIM. From Lollipop it opens the data-usage screen; below that it flips the
 * setting by reflection and turns airplane mode off when enabling data.
 */
package com.alterel.ui.floatwindow.item;

import android.content.ComponentName;
import android.content.ContentQueryMap;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alterel.curlfloat.util.common.ActivityLauncher;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.StringIds;

import java.lang.reflect.Method;

/**
 * 移动数据。
 */
public final class MobileDataItem extends FloatItem {
	ContentResolver resolver;
	/**
	 * This field is static, so all instances share it. The query tasks open it, and removeListener
	 * closes it when the last listener leaves.
	 */
	static Cursor cursor;
	ContentQueryMap queryMap;
	MobileDataObserver observer;
	/**
	 * Starts at -1 so the observer's first comparison always differs and notifies.
	 */
	int lastState = -1;
	/**
	 * Starts true so the first getState call performs a real read.
	 */
	boolean needsRefresh = true;
	
	// 通过反射读取移动数据开关状态。
	ConnectivityManager mConnService = null;
	/**
	 * Stays null if getMobileDataEnabled cannot be found, and getState then reports off.
	 */
	Method  mMethod = null;

	public MobileDataItem(Context ctx) {
		title = context.getString(StringIds.float_type_data);
		resolver = ctx.getContentResolver();
		
		dismissOnTap = false;
		stateful = true;
		
		mConnService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			mMethod = ConnectivityManager.class.getMethod("getMobileDataEnabled");
			mMethod.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The initial cursor query runs on the background handler, not in the constructor's
		// thread.
		BackgroundThread.getHandler().post(new MobileDataQueryTask(this));
	}
	
	@Override
	public final int getState() {
		// While airplane mode is on, data always reports off, whatever the setting holds.
		if (AirplaneModeItem.getInstance(context).getState() == 1) {
			return 0;
		}
		
		// Before Android 5.1 the cached currentState is reused until the observer sets
		// needsRefresh. From 5.1 every call reads again by reflection.
		if (needsRefresh || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			needsRefresh = false;
			boolean enabled = false;
			try {
				if (mMethod != null) {
					enabled = (Boolean) mMethod.invoke(mConnService);
				}
			} catch (Exception e) {
				e.printStackTrace();
				enabled = false;
			}

			currentState = enabled ? 1 : 0;
		}
		return currentState;
	}
	
	@Override
	public final void execute() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// With an absent or unknown SIM the tap is ignored entirely, including super.execute.
		if (tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN
				&& tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
			super.execute();
		} else {
			return;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
    			busy = true;
    			boolean succeeded = false;
    			Intent intent = new Intent();
    			intent.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings$DataUsageSummaryActivity"));
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			// If the data-usage screen cannot be started, the general settings screen is
    			// opened instead.
    			succeeded = ActivityLauncher.startActivity(context, intent);
    			
    			if (!succeeded) {
    				launchAction(Settings.ACTION_SETTINGS);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		} else {
    		final ConnectivityManager service = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		try {
    			// The inverted state is written as the new setting and cached once the write succeeds.
    			int newState = invertState(currentState);
    			final Class classzz = ConnectivityManager.class;
    			Method setter = classzz.getMethod("setMobileDataEnabled", boolean.class);
    			setter.setAccessible(true);
    			boolean enable = newState != 0;
    			setter.invoke(service, enable);
    			currentState = newState;
    			
    			// 联动飞行模式。
    			if (enable) {
    				AirplaneModeItem airplane = AirplaneModeItem.getInstance(context);
    				// The airplane item's execute writes the setting directly only below Android
    				// 4.2. On 4.2 and later it opens the airplane-mode settings screen instead.
    				if (airplane.getState() != 0) {
    					airplane.execute();
    				}
    			}
    			
    			showToast();
    		} catch (Exception e) {
    			e.printStackTrace();
    			
    			// 切换失败，跳转至设置页面，手动切换
    			launchAction(Settings.ACTION_SETTINGS);
    		}
		}

	}

	@Override
	public final void refreshTitle() {
		this.title = context.getString(StringIds.float_type_data);
	}

	@Override
	public final void addListener(FloatItemListener l) {
		super.addListener(l);
		// Each new listener posts a task that rebuilds the query map and observer.
		BackgroundThread.getHandler().post(new MobileDataObserverTask(this));
	}

	@Override
	public final void removeListener(FloatItemListener l) {
		super.removeListener(l);
		
		if (listeners == null || listeners.size() == 0) {
			// Cleanup happens only when the map, observer and cursor all exist. A cursor that is
			// already closed is not closed again.
			if (queryMap != null && observer != null && cursor != null) {
				queryMap.deleteObserver(observer);
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		}
	}

	@Override
	public final int getSwitchType() {
		return 3;
	}
	
	/** 得到标签。根据开关状态区分打开和关闭。 */
	@Override
	public final String getLabel() {
		// The label is the off color when getState returns 0, including while airplane mode is on,
		// and the on color otherwise.
		return getState() == 0 ? labelConfig.getOffColor() : labelConfig.getOnColor();
	}

	@Override
	public final String getIconKey() {
		return labelConfig.mobileDataKey;
	}

}
