/*
 * Rebuilds RTBatteryStats from a parcel: an int sizes the array, readByteArray fills it, then the
 * info string follows, all in the writer's order.
 */
package com.cmcm.rtstub;

import android.os.Parcel;
import android.os.Parcelable;

final class RTBatteryStatsCreator implements Parcelable.Creator{
	
	@Override
	public RTBatteryStats createFromParcel(Parcel in) {
		RTBatteryStats stat=new RTBatteryStats();
		byte[] arrayData = new byte[in.readInt()];
		in.readByteArray(arrayData);
		stat.data=arrayData;
		stat.info=in.readString();
		return stat;
	}

	@Override
	public RTBatteryStats[] newArray(int size) {
		return new RTBatteryStats[size];
	}
}
