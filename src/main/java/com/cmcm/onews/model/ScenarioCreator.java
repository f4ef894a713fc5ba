/*
 * Recreates ONewsScenario from a Parcel through its package-private constructor and supplies typed
 * arrays for Parcelable.
 */
package com.cmcm.onews.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ScenarioCreator implements Parcelable.Creator<ONewsScenario> {

    @Override
    public final ONewsScenario createFromParcel(Parcel in) {
        return new ONewsScenario(in);
    }

    @Override
    public final ONewsScenario[] newArray(int size) {
        return new ONewsScenario[size];
    }
}
