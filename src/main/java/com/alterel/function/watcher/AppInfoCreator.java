/*
 * Builds AppInfo objects from a Parcel through AppInfo's Parcel constructor, and allocates AppInfo
 * arrays of the requested size.
 */
package com.alterel.function.watcher;

import android.os.Parcel;
import android.os.Parcelable;

final class AppInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source) {
        return new AppInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppInfo[size];
    }
}
