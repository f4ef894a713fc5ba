/*
 * Holds usage figures for one package (an id, a package name, the last open time, the total open
 * time and an open count) and carries them through Android Parcels and Java serialization.
 * writeToParcel puts a marker int first, and readFromParcel fills the fields only when that marker
 * matches. The two methods must therefore keep the same field order. The static CREATOR passes
 * Parcel reads to AppInfoCreator, which calls the Parcel constructor.
 */
package com.alterel.function.watcher;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AppInfo implements Parcelable, Serializable
{
    private static final long serialVersionUID =  7429860549992076500L;
    private int  MAGIC_CODE = 0x00004149;//HEX(A,I)

    private long   id;
    private String packageName;
    private long   lastOpenTime;           //last open time by user
    private long   totalOpenTime;          //total open time
    private int    totalOpenCount;         //total open times

    /**
     * Starts from the cleared state: id -1, no package name and all counters zero.
     */
    public AppInfo()
    {
        clearInfo();
    }

    /**
     * clearInfo is not called first, so if the leading marker does not match, every field keeps
     * its Java default (id 0 rather than -1).
     */
    public AppInfo(Parcel source)
    {
        readFromParcel(source);
    }

    /**
     * Copies the five data fields; the marker field keeps its own initial value.
     */
    public AppInfo(AppInfo other)
    {
        id = other.id;
        packageName = other.packageName;
        lastOpenTime = other.lastOpenTime;
        totalOpenTime = other.totalOpenTime;
        totalOpenCount = other.totalOpenCount;
    }

    public long getLastOpenTime()
    {
        return lastOpenTime;
    }


    public void setLastOpenTime(long lastOpenTime)
    {
        this.lastOpenTime = lastOpenTime;
    }


    public long getTotalOpenTime()
    {
        return totalOpenTime;
    }


    public void setTotalOpenTime(long totalOpenTime)
    {
        this.totalOpenTime = totalOpenTime;
    }


    public int getTotalOpenCount()
    {
        return totalOpenCount;
    }


    public void setTotalOpenCount(int totalOpenCount)
    {
        this.totalOpenCount = totalOpenCount;
    }


    public String getPackageName()
    {
        return packageName;
    }


    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void clearInfo()
    {
        id = -1;
        packageName = null;
        lastOpenTime = 0;
        totalOpenCount = 0;
        totalOpenTime = 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The marker must come first so readFromParcel can test it before reading the rest, and
        // the order below must mirror readFromParcel.
        dest.writeInt(MAGIC_CODE);
        dest.writeLong(id);
        dest.writeString(packageName);
        dest.writeLong(lastOpenTime);
        dest.writeLong(totalOpenTime);
        dest.writeInt(totalOpenCount);
    }

    public void readFromParcel(Parcel source)
    {
        // On a mismatch only this int is consumed, and the rest of the record stays unread in the
        // Parcel.
        int magicCode = source.readInt();
        if(magicCode == MAGIC_CODE)
        {
            id = source.readLong();
            packageName = source.readString();
            lastOpenTime = source.readLong();
            totalOpenTime = source.readLong();
            totalOpenCount = source.readInt();
        }
    }

    public static final Creator<AppInfo> CREATOR = new AppInfoCreator();
}
