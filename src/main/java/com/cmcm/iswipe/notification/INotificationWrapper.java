/*
 * Carries a notification's source package, the Notification itself and a timestamp, and makes the
 * three parcelable. writeToParcel and the Parcel constructor use the same field order: string,
 * then Notification, then long.
 */
package com.cmcm.iswipe.notification;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

public class INotificationWrapper implements Parcelable {
    
    String packageName;
    Notification notification;
    long timestamp = 0;

    /**
     * Fields must be read in the order writeToParcel writes them. A null parcel or a failed read
     * leaves the unread fields at null and timestamp at 0.
     */
    public INotificationWrapper(Parcel source) {
        if (source == null) {
            return;
        }
        try {
            packageName = source.readString();
            notification = source.readParcelable(Notification.class.getClassLoader());
            timestamp = source.readLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public INotificationWrapper(String packageName, Notification n, long timestamp) {
        this.packageName = packageName;
        this.notification = n;
        this.timestamp = timestamp;
     }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            return;
        }
        try {
            dest.writeString(packageName);
            dest.writeParcelable(notification, flags);
            dest.writeLong(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The Parcel machinery looks up this static CREATOR by name, and NotificationWrapperCreator
     * fills it through the Parcel constructor.
     */
    public static final Parcelable.Creator<INotificationWrapper> CREATOR 
    = new NotificationWrapperCreator();
}
