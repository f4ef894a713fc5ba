/*
 * Snapshot of memory figures. The public constructor derives the used percentage from the
 * available and total bytes, and writeToParcel writes six values in the order
 * PhoneMemoryInfoCreator reads them.
 */
package com.cmcm.iswipe.clean;

import android.os.Parcel;

public class PhoneMemoryInfo implements IPhoneMemoryInfo {

    long totalBytes;
    long freeBytes;
    int usedPercent;
    int state;

    PhoneMemoryInfo() {
    }

    public PhoneMemoryInfo(long available, long total) {
        super();

        availableBytes = available;
        totalBytes = total;

        state = 1;

        freeBytes = availableBytes;
        // The percentage is computed only when total is positive and larger than free, and the
        // result is truncated: total 4000 and free 1000 give 100 × 3000 / 4000 = 75. Otherwise it
        // is set to 85.
        if (0 < totalBytes && totalBytes > freeBytes) {
            usedPercent = (int) ((100f * (totalBytes - freeBytes)) / totalBytes);
        } else {
            usedPercent = 85;
        }


    }

    public int describeContents() {

        return 0;
    }

    public final long getTotalBytes() {
        return totalBytes;
    }

    public final long getFreeBytes() {
        return freeBytes; 

    }

    public final int getUsedPercent() {
        return usedPercent;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.totalBytes);
        dest.writeLong(this.freeBytes);
        dest.writeInt(this.usedPercent);
        dest.writeInt(this.state);
        dest.writeLong(this.availableBytes);
        dest.writeBooleanArray(new boolean[] {this.flag});

    }

    long availableBytes;
    boolean flag;

   
}
