/*
 * Holds launch statistics for one package and passes between processes as a Parcel, written here
 * and rebuilt by FreqStartAppCreator in the same field order. Sorting puts the highest launch
 * count first.
 */
package com.alterel.boost.autostarts.core;

import android.os.Parcel;
import android.os.Parcelable;

public class FreqStartApp implements Parcelable, Comparable<FreqStartApp>{
    public long cpuUsage;
    public int envId;
    public long firstTime;
    public boolean isUserApp;
    public boolean isWhiteApp;
    public long lastTime;
    public int newCount;
    public boolean newUpdate;
    public String pkgName;
    public int totalCount;
    public static final Creator<FreqStartApp> CREATOR = new FreqStartAppCreator() ;

    @Override
    public boolean equals(Object other) {
        // Identity rests solely on pkgName, so an instance whose pkgName is null equals nothing,
        // itself included, and hashes to 0.
        if (this.pkgName == null) {
            return false;
        }
        FreqStartApp app = (FreqStartApp) other;
        if (app == null || app.pkgName == null) {
            return false;
        }
        return this.pkgName.equals(app.pkgName);
    }

    @Override
    public int hashCode() {
        return this.pkgName == null ? 0 : this.pkgName.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order and the 1/0 encoding of booleans must match the reads in
        // FreqStartAppCreator.
        dest.writeString(this.pkgName);
        dest.writeLong(this.firstTime);
        dest.writeLong(this.lastTime);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.newCount);
        dest.writeInt(this.newUpdate ? 1 : 0);
        dest.writeInt(this.isUserApp ? 1 : 0);
        dest.writeInt(this.isWhiteApp ? 1 : 0);
        dest.writeInt(this.envId);
        dest.writeLong(this.cpuUsage);
    }

    @Override
    public int compareTo(FreqStartApp another) {
        // Sorts by totalCount, highest first: with this at 3 and another at 7 the result is 4, so
        // this sorts after another.
        return another.totalCount - this.totalCount;
    }
}
