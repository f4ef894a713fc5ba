/*
 * Rebuilds TrendingSearchData from a Parcel through its package-private constructor and makes
 * typed arrays for it. It is the object behind TrendingSearchData.CREATOR.
 */
package com.telbenex.business.sdk.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link android.os.Parcelable.Creator} for {@link TrendingSearchData}.
 */
final class TrendingSearchDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new TrendingSearchData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new TrendingSearchData[size];
    }
}
