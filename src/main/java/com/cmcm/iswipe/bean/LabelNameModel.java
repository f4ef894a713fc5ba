/*
 * Carries one label's id, name, description and creation time, and can be passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same order
 * (long, string, string, long), because the values are read back by position.
 */
package com.cmcm.iswipe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签名称model
 */
public final class LabelNameModel implements Parcelable {

    public long labelId;
    public String name;
    public String description;
    public Long createTime;

    public LabelNameModel() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(labelId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(createTime);
    }

    public static final Parcelable.Creator<LabelNameModel> CREATOR = new LabelNameModelCreator();
    public LabelNameModel(Parcel in) {
        labelId = in.readLong();
        name = in.readString();
        description = in.readString();
        createTime = in.readLong();
    }
}
