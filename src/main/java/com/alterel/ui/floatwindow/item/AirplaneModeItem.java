/*
 * A single shared airplane-mode switch item. The constructor posts AirplaneStateTask to read the
 * current setting in the background. While listeners are attached, an AirplaneReceiver keeps the
 * state field in step with airplane-mode broadcasts. Tapping opens the system airplane or wireless
 * settings on Android 4.2 and later. On older versions it writes the setting directly and
 * broadcasts the change.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.StringIds;

/**
 * 飞行模式。
 */
public final class AirplaneModeItem extends FloatItem {
	/**
	 * Created lazily under the class lock, so only the Context passed on the first getInstance
	 * call is used.
	 */
	private static AirplaneModeItem instance;
	
	ContentResolver resolver;
	/**
	 * Holds 0 for off and 1 for on. It is written by AirplaneStateTask and by AirplaneReceiver.
	 */
	int state = 0;
	private BroadcastReceiver receiver;
	
	private AirplaneModeItem(Context ctx) {
		this.receiver = new AirplaneReceiver(this);
		title = context.getString(StringIds.float_type_airplane);
		resolver = ctx.getContentResolver();
		stateful = true;
		BackgroundThread.post(new AirplaneStateTask(this));
	}
	
	public static synchronized AirplaneModeItem getInstance(Context ctx) {
		if (instance == null) {
			instance = new AirplaneModeItem(ctx);
		}
		
		return instance;
	}
	
	@Override
	public final int getState() {
		return state;
	}
	
	@Override
	public final void execute() {
		try {
			super.execute();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				/** 如果能启动系统页面设置无线连接设置项，就用系统的。 如果不能则用系统老设置页面。 */
                if (!launchAction(Settings.ACTION_AIRPLANE_MODE_SETTINGS)) {

					Context ctx = context;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

					// If the WirelessSettings component does not resolve, the intent is pointed at
					// the Settings$WirelessSettingsActivity component instead. That replacement is
					// started without another check.
					if (ctx.getPackageManager().resolveActivity(intent, 0) == null) {
						intent.setClassName("com.android.settings",
								"com.android.settings.Settings$WirelessSettingsActivity");
					}
					context.startActivity(intent);
				}
			} else {
    			// The new value is the inverted current state. It is written to the
    			// airplane_mode_on setting, and the broadcast's boolean "state" extra is true
    			// exactly when the new value is 1.
    			final int current = invertState(getState());
    			android.provider.Settings.System.putInt(context.getContentResolver(),
    					android.provider.Settings.Global.AIRPLANE_MODE_ON, current);
    			Intent intent = new Intent(android.content.Intent.ACTION_AIRPLANE_MODE_CHANGED);
    			intent.putExtra("state", current == 1);
    			context.sendBroadcast(intent);
    			
    			showToast();
			}

		} catch (Exception e) {
            // Any failure in either branch falls back to the generic airplane-mode settings
            // action.
            launchAction(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		}
	}

	@Override
	public final void refreshTitle() {
		this.title = context.getString(StringIds.float_type_airplane);
	}

	@Override
	public final void addListener(FloatItemListener l) {
		super.addListener(l);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		// Every addListener call registers the same receiver object again.
		context.registerReceiver(receiver, filter);
	}

	@Override
	public final void removeListener(FloatItemListener l) {
		super.removeListener(l);
		
		// The receiver is unregistered only once the last listener is gone. Exceptions from
		// unregistering, for example when it was never registered, are swallowed.
		if (listeners == null || listeners.size() == 0) {
			try {
				context.unregisterReceiver(receiver);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final int getSwitchType() {
		return 14;
	}

	@Override
	public final String getIconKey() {
		return labelConfig.airplaneKey;
	}

}
