/*
 * Parcelable wrapper around a RunningAppProcessInfo. Writing and reading both delegate to the
 * platform class, so the wire form is exactly that class's parcel layout, and CREATOR rebuilds
 * instances through the package-visible constructor.
 */
package com.cmcm.rtstub;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

public class RTRunningAppProcessInfo implements Parcelable {
	
	public ActivityManager.RunningAppProcessInfo info;

	RTRunningAppProcessInfo(Parcel in, byte b) {
		this(in);
	}

	public RTRunningAppProcessInfo() {
		info = new ActivityManager.RunningAppProcessInfo();
	}

	private RTRunningAppProcessInfo(Parcel in) {
		info = new ActivityManager.RunningAppProcessInfo();
		info.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		info.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<RTRunningAppProcessInfo> CREATOR = new RTRunningAppProcessInfoCreator();
}
