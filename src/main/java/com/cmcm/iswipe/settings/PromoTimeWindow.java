/*
 * Sets a fixed promotion window from the SIM operator code and reports whether the current time
 * falls inside it. The window is chosen and parsed on the first isLocalOnly call and cached in
 * startMillis and endMillis; isRemoteOnly calls isLocalOnly first, so the window is always loaded
 * before it is checked.
 */
package com.cmcm.iswipe.settings;

import android.text.TextUtils;

import com.cm.kinfoc.PhoneInfo;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.swiper.theme.ThemeAvailability;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PromoTimeWindow implements ThemeAvailability {

	private static volatile PromoTimeWindow instance = null;
	private long startMillis = 0;
	private long endMillis = 0;
	/**
	 * Parses in the device's default time zone, so the instants of the window follow that zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static PromoTimeWindow getInstance() {
		if (instance == null) {
			synchronized (PromoTimeWindow.class) {
				if (instance == null) {
					instance = new PromoTimeWindow();
				}
			}
		}
		return instance;
	}

	@Override
	public final boolean isRemoteOnly() {
		boolean available = false;
		if (isLocalOnly()) {
			long now = System.currentTimeMillis();
			// Strict bounds: the exact start and end instants count as outside.
			if (now > startMillis && now < endMillis) {
				available = true;
			}
		}
		return available;
	}

	@Override
	public final boolean isLocalOnly() {
		// A startMillis of 0 means not loaded; after a parse failure it stays 0, so the next call
		// tries again.
		if (0 == startMillis) {
			String mobileOperator = PhoneInfo.getSimOperator(SwipeApplication.getAttachedBaseContext());
			String start = "";
			String end = "";
			// An empty operator code, or one starting with neither listed prefix, gets the first
			// window; every other code gets the second.
			if (TextUtils.isEmpty(mobileOperator)
			|| (!mobileOperator.startsWith("250") && !mobileOperator.startsWith("255"))) {
				start = "2015-12-21 00:00:00";
				end = "2015-12-25 23:59:00";
			} else {
				start = "2016-01-01 00:00:00";
				end = "2016-01-07 23:59:00";
			}

			try {
				Date startDate = dateFormat.parse(start);
				if (null != startDate) {
					startMillis = startDate.getTime();
				}

				Date endDate = dateFormat.parse(end);
				if (null != endDate) {
					endMillis = endDate.getTime();
				}
			} catch (Exception e) {
				startMillis = 0;
				endMillis = 0;
			}

			// Returns false only when parsing failed; once loaded, later calls return true without
			// further work.
			if (0 == startMillis) {
				return false;
			}
		}
		return true;
	}
}
