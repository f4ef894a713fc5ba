package com.telbenex.business.sdk.utils;

import android.os.Parcelable;

/**
 * any class implement INotificationInfo should implement createFromParcel, newArray or extend BaseNotificationInfo
 */
public interface INotificationInfo extends Parcelable {

    /**
     * Returns the key which identified this class
     */
    public String getKey();
}
