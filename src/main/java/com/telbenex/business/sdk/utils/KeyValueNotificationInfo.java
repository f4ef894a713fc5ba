package com.telbenex.business.sdk.utils;

import android.os.Bundle;
import android.os.Parcel;

/**
 * create a notification info from set of key-values
 *
 */
public class KeyValueNotificationInfo extends BaseNotificationInfo {

    private Bundle extras;

    public static final Creator<KeyValueNotificationInfo> CREATOR = new KeyValueNotificationInfoCreator();

    KeyValueNotificationInfo(Parcel source, byte unused) {
        this(source);
    }

    /**
     * do not use this constructor
     */
    private KeyValueNotificationInfo() {
        super();
    }

    /**
     * do not invoke this constructor
     */
    private KeyValueNotificationInfo(String key, String... values) {
        super(key);
        extras = new Bundle();
        for (int index = 1; index < values.length; index += 2) {
            extras.putString(values[index - 1], values[index]);
        }
    }

    /**
     * @return create a notification info object with key-values, must contain even number of values without null object
     */
    public static KeyValueNotificationInfo create(String key, String... values) {
        return new KeyValueNotificationInfo(key, values);
    }

    /**
     * do not use this constructor
     */
    private KeyValueNotificationInfo(Parcel source) {
        super();
        readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(extras);
    }

    @Override
    protected final void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        extras = source.readBundle();
    }

}
