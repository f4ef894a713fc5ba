/*
 * Rebuilds FreqStartApp objects from a Parcel, reading the fields in exactly the order
 * writeToParcel wrote them, and supplies typed arrays for CREATOR.
 */
package com.alterel.boost.autostarts.core;

import android.os.Parcel;
import android.os.Parcelable;

final class FreqStartAppCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        FreqStartApp app = new FreqStartApp();
        app.pkgName = source.readString();
        app.firstTime = source.readLong();
        app.lastTime = source.readLong();
        app.totalCount = source.readInt();
        app.newCount = source.readInt();
        // Only the value 1 reads as true, and any other int becomes false.
        app.newUpdate = source.readInt() == 1;
        app.isUserApp = source.readInt() == 1;
        app.isWhiteApp = source.readInt() == 1;
        app.envId = source.readInt();
        app.cpuUsage = source.readLong();
        return app;
    }

    @Override
    public final Object[] newArray(int size) {
        return new FreqStartApp[size];
    }
}
