/*
 * Parcel creator for RTRunningAppProcessInfo; the byte argument selects the package-visible
 * constructor, which ignores it.
 */
package com.cmcm.rtstub;

import android.os.Parcel;
import android.os.Parcelable;

final class RTRunningAppProcessInfoCreator implements Parcelable.Creator{

	@Override
	public RTRunningAppProcessInfo createFromParcel(Parcel in) {
		return new RTRunningAppProcessInfo(in, (byte) 0);
	}

	@Override
	public RTRunningAppProcessInfo[] newArray(int size) {
		return new RTRunningAppProcessInfo[size];
	}

}
