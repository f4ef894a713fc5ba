package com.cmcm.rtstub;

import android.os.Parcelable;

/**
 * Battery statistics as the root helper sends them: the raw parcel bytes and a description.
 */
public class RTBatteryStats {
    public byte[] data;
    public String info;

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RTBatteryStats> CREATOR = new RTBatteryStatsCreator();
}
