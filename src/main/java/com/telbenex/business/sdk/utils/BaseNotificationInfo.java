/*
 * A Parcelable notification info that carries a key and the id of the process that built it.
 * writeToParcel writes the key and then the pid, and readFromParcel reads them in that same order;
 * subclasses append their own fields after calling super in both methods. CREATOR rebuilds base
 * instances through the byte-tagged constructor, which reaches the private Parcel constructor.
 */
package com.telbenex.business.sdk.utils;

import android.os.Parcel;
import android.os.Process;

/**
 * base class of INotificationInfo
 */
public class BaseNotificationInfo implements INotificationInfo {
    /**
     * the key identifying this notification info
     */
    private String key;
    // pid of the process that created this info
    private int pid;
    public static final Creator<BaseNotificationInfo> CREATOR = new BaseNotificationInfoCreator();

    BaseNotificationInfo(Parcel source, byte unused) {
        this(source);
    }

    protected BaseNotificationInfo(String key) {
        super();
        this.key = key;
        pid = Process.myPid();
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(pid);
    }

    protected void readFromParcel(Parcel source) {
        key = source.readString();
        pid = source.readInt();
    }

    protected BaseNotificationInfo() {
    }

    private BaseNotificationInfo(Parcel source) {
        readFromParcel(source);
    }

}
