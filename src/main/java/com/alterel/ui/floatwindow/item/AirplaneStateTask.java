/*
 * Reads the current airplane-mode setting for AirplaneModeItem off the main thread. It finds
 * Settings' nested class named Global by reflection and invokes its getInt(ContentResolver,
 * String) with "airplane_mode_on".
 */
package com.alterel.ui.floatwindow.item;

import android.content.ContentResolver;
import android.provider.Settings;

import java.lang.reflect.Method;

final class AirplaneStateTask implements Runnable {
	final AirplaneModeItem item;
	
	AirplaneStateTask(AirplaneModeItem _item) {
		item = _item;
	}
	
	@Override
	public void run() {
		try {
			Method getInt = null;
			Class[] classes = Settings.class.getDeclaredClasses();
			
			// If no nested class is named Global, nothing is read and the state keeps its earlier
			// value.
			for (Class classzz : classes) {
				if (classzz.getSimpleName().equals("Global")) {
					getInt = classzz.getMethod("getInt", new Class[]{ContentResolver.class,
							String.class});
					
					// The result is stored without calling notifyChanged. Any reflection or lookup
					// error is printed and leaves the state unchanged.
					int state = (Integer) getInt.invoke(null, item.resolver, "airplane_mode_on");
					item.state = state;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
