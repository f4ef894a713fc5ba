/*
 * Common read-only view of a message built from a notification, which can be written to a Parcel
 * and compared with other messages.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.inter;

import android.graphics.Bitmap;
import android.os.Parcelable;

public interface IMessage extends Parcelable, Comparable<IMessage> {
	int getType();
	String getPackageName();
	long getTime();
	String getSender();
	String getContent();
	ActionHandler getActionHandler();
	Bitmap getIcon();
	int getCategory();
	String getKey();
	/**
	 * Looser than equality: implementations decide which fields must agree for two messages to
	 * count as one.
	 */
	boolean isSameMessage(IMessage msg);
	boolean isVisible();
}
