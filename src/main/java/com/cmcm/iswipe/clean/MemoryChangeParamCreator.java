/*
 * Rebuilds MemoryChangeParam from a Parcel by reading changeType and then memorySize, matching the
 * write order. It sets the package-private fields directly.
 */
package com.cmcm.iswipe.clean;

import android.os.Parcel;
import android.os.Parcelable;

final class MemoryChangeParamCreator implements Parcelable.Creator {
	public  MemoryChangeParam createFromParcel(Parcel in) {
        MemoryChangeParam param = new MemoryChangeParam();
        param.changeType = in.readInt();
        param.memorySize = in.readLong();
        return param;
	}
	public  MemoryChangeParam[] newArray(int size) {
		return new MemoryChangeParam[size];
	}
}
