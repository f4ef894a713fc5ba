/*
 * Rebuilds PhoneMemoryInfo from a Parcel through its package-private no-argument constructor,
 * reading the fields in exactly the order writeToParcel wrote them.
 */
package com.cmcm.iswipe.clean;

import android.os.Parcel;
import android.os.Parcelable;

final class PhoneMemoryInfoCreator implements Parcelable.Creator {
	public  IPhoneMemoryInfo createFromParcel(Parcel in) {
        PhoneMemoryInfo phoneMemoryInfo = new PhoneMemoryInfo();
        phoneMemoryInfo.totalBytes = in.readLong();
        phoneMemoryInfo.freeBytes = in.readLong();
        phoneMemoryInfo.usedPercent = in.readInt();
        phoneMemoryInfo.state = in.readInt();
        phoneMemoryInfo.availableBytes = in.readLong();
        final boolean[] flags = in.createBooleanArray();
        // flag keeps its default of false unless the parcel holds a boolean array of exactly one
        // element, so a null array or one of another length is tolerated.
        if (flags != null && flags.length == 1) {
            phoneMemoryInfo.flag = flags[0];
        }
        return phoneMemoryInfo;
	}

	public IPhoneMemoryInfo[] newArray(int size) {
		return new PhoneMemoryInfo[size];
	}
}
