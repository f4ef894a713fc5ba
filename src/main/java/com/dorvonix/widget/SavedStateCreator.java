/*
 * Parcelable creator that rebuilds LinearLayoutManager.SavedState objects from a Parcel and
 * allocates typed arrays of the requested size.
 */
package com.dorvonix.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<LinearLayoutManager.SavedState> {
  @Override public final LinearLayoutManager.SavedState createFromParcel(Parcel parcel) {
    return new LinearLayoutManager.SavedState(parcel);
  }

  @Override public final LinearLayoutManager.SavedState[] newArray(int size) {
    return new LinearLayoutManager.SavedState[size];
  }
}
