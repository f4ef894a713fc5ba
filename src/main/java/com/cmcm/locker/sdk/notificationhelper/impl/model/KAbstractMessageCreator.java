/*
 * Creates KAbstractMessage instances for Android's Parcelable mechanism, rebuilding each one
 * through its Parcel constructor.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.os.Parcel;
import android.os.Parcelable;

final class KAbstractMessageCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel source)
	{
		return new KAbstractMessage(source);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		// The array is typed as KAbstractMessage[], so callers can cast the result to that type.
		return new KAbstractMessage[size];
	}
}
