package com.alterel.watcher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A running app whose CPU use is over the limit, as a fraction of the whole CPU.
 */
public class AbnormalCpuApp implements Parcelable {
    public String packageName;
    public int pid;
    public float cpuUsage;

    public AbnormalCpuApp(String packageName, int pid, float cpuUsage) {
        this.packageName = packageName;
        this.pid = pid;
        this.cpuUsage = cpuUsage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(pid);
        dest.writeFloat(cpuUsage);
    }

    public static final Creator<AbnormalCpuApp> CREATOR = new Creator<AbnormalCpuApp>() {
        @Override
        public AbnormalCpuApp createFromParcel(Parcel source) {
            return new AbnormalCpuApp(source.readString(), source.readInt(), source.readFloat());
        }

        @Override
        public AbnormalCpuApp[] newArray(int size) {
            return new AbnormalCpuApp[size];
        }
    };
}
