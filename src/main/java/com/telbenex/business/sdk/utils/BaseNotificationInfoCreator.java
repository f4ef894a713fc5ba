/*
 * The Parcel creator for BaseNotificationInfo; the byte argument only selects the package-private
 * constructor that reads the parcel.
 */
package com.telbenex.business.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseNotificationInfoCreator implements Parcelable.Creator<BaseNotificationInfo> {
    @Override
    public final BaseNotificationInfo createFromParcel(Parcel source) {
        return new BaseNotificationInfo(source, (byte) 0);
    }

    @Override
    public final BaseNotificationInfo[] newArray(int size) {
        return new BaseNotificationInfo[size];
    }
}
