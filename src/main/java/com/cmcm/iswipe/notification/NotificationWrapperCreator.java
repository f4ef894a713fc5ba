/*
 * Parcelable creator for INotificationWrapper: each instance is built from the parcel through its
 * Parcel constructor, and arrays come back typed as INotificationWrapper[] of the requested size.
 */
package com.cmcm.iswipe.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationWrapperCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new INotificationWrapper(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new INotificationWrapper[size];
    }
}
