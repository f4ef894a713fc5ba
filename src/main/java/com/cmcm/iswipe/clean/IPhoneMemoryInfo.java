/*
 * Read-only view of free and total memory and the used percentage. It is parcelable through a
 * shared CREATOR that rebuilds PhoneMemoryInfo.
 */
package com.cmcm.iswipe.clean;

import android.os.Parcelable;

public interface IPhoneMemoryInfo extends Parcelable {
    long getFreeBytes();

    long getTotalBytes();

    int getUsedPercent();

    final Creator<IPhoneMemoryInfo> CREATOR = new PhoneMemoryInfoCreator();

}
