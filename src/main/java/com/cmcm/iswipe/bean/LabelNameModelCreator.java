/*
 * Rebuilds LabelNameModel objects from a Parcel through its Parcel constructor, and allocates
 * typed arrays for parcelled arrays.
 */
package com.cmcm.iswipe.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LabelNameModelCreator implements
        Parcelable.Creator<LabelNameModel> {
    @Override
    public final LabelNameModel createFromParcel(Parcel in) {
        return new LabelNameModel(in);
    }

    @Override
    public final LabelNameModel[] newArray(int size) {
        return new LabelNameModel[size];
    }
}
