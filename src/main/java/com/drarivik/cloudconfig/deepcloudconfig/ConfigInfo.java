package com.drarivik.cloudconfig.deepcloudconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One config section: its function number, key and data (a JSON object as text).
 */
public final class ConfigInfo implements Parcelable {

    public final int func;
    public final String key;
    public final String data;

    public ConfigInfo(int func, String key, String data) {
        this.func = func;
        this.key = key;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(func);
        dest.writeString(key);
        dest.writeString(data);
    }

    public static final Creator<ConfigInfo> CREATOR = new Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel source) {
            return new ConfigInfo(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };
}
