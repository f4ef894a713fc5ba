/*
 * Static helpers for starting activities and finding a Context. startIntentSafely turns a missing
 * activity into a false result. getContext picks the context field of the listener class that
 * matches the running Android version.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.drarivik.notificationlib.notificationhelper.NotificationAccessListener;
import com.drarivik.notificationlib.notificationhelper.NotificationListener;

public final class IntentHelper {
	public static boolean startIntentSafely(Context context, Intent intent) {
	    boolean started = false;

	    if (context != null && intent != null) {
	        // Only a missing activity counts as a failure
	        started = true;
	        try {
	            context.startActivity(intent);
	        } catch (ActivityNotFoundException ex) {
	        	ex.printStackTrace();
	        	started = false;
	        } catch (IllegalArgumentException ex) {
	        	ex.printStackTrace();
	        }
	    }

		return started;
	}

	public static Context getContext() {
		// Up to API 17 (Jelly Bean MR1) the context comes from NotificationAccessListener; from
		// API 18 on it comes from NotificationListener.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return NotificationAccessListener.context;
        } else {
        	return NotificationListener.context;
        }
	}
}
