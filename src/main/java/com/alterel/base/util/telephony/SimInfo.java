/*
 * Reads the mobile country code from the SIM's operator string.
 */
package com.alterel.base.util.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimInfo {
	private static final String TAG = SimInfo.class.getSimpleName();
	private static String cachedOperator = null;

	public static String getMcc(Context context){
		String result = null;
		// Every failure path returns null: no context, no operator string, or one shorter than
		// three characters.
		if (context == null) return result;
		TelephonyManager teleManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		String mcc = teleManager.getSimOperator();
		if (mcc == null) return result;
		if (mcc.length() < 3) return result;
		
		// The operator string starts with the three-digit country code followed by the network
		// code, so "310260" gives "310".
		result = mcc.substring(0, 3);
		return result;	
	}
}
