package com.telbenex.business.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyValueNotificationInfoCreator implements Parcelable.Creator<KeyValueNotificationInfo> {
    @Override
    public final KeyValueNotificationInfo createFromParcel(Parcel source) {
        return new KeyValueNotificationInfo(source, (byte) 0);
    }

    @Override
    public final KeyValueNotificationInfo[] newArray(int size) {
        return new KeyValueNotificationInfo[size];
    }
}
