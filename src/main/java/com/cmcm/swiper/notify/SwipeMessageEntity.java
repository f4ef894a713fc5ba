/*
 * Message object that satisfies KMultiMessage by returning its private fields and fixed defaults.
 * No code in the class assigns the fields, so each getter returns null, 0 or false unless the
 * values are set some other way. The multi-message operations do nothing, and parcelling writes no
 * data.
 */
package com.cmcm.swiper.notify;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.ActionHandler;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;

import java.util.List;

public class SwipeMessageEntity implements KMultiMessage {

    /**
     * Getters map to fields as follows: getPackageName returns title, getSender returns content,
     * getContent returns subText, getType returns iconResId, getCategory returns priority, and
     * hasMessages returns muted.
     */
    private String key;
    private String title;
    private String subText;
    private String content;
    private long postTime;
    private boolean muted;
    private boolean dismissable;
    private int iconResId;
    private Bitmap largeIcon;
    private int priority;

    @Override
    public final boolean hasMessages() {
        return muted;
    }


    @Override
    public final int getType() {
        return iconResId;
    }


    @Override
    public final String getPackageName() {
        return title;
    }


    @Override
    public final long getTime() {
        return postTime;
    }


    @Override
    public final String getSender() {
        return content;
    }


    @Override
    public final String getContent() {
        return subText;
    }


    @Override
    public final ActionHandler getActionHandler() {
        // Returns a fresh SwipeEntityCallback bound to this entity on each call.
        return new SwipeEntityCallback(this);
    }


    @Override
    public final Bitmap getIcon() {
        return largeIcon;
    }


    @Override
    public final int getCategory() {
        return priority;
    }


    @Override
    public final String getKey() {
        return key;
    }


    @Override
    public final boolean isSameMessage(IMessage iMessage) {
        // Ignores its argument and returns the dismissable flag.
        return dismissable;
    }


    @Override
    public final boolean isVisible() {
        // Fixed values: the entity is never visible and getCount is always 0.
        return false;
    }


    @Override
    public final int getCount() {
        return 0;
    }


    /**
     * Adding, removing and merging are no-ops, and getMessages returns null.
     */
    @Override
    public final void addMessage(IMessage iMessage) {

    }


    @Override
    public final void removeMessage(IMessage iMessage) {

    }


    @Override
    public final void mergeMessage(IMessage iMessage) {

    }


    @Override
    public final List<IMessage> getMessages() {
        return null;
    }


    @Override
    public int compareTo(IMessage o) {
        // Every pair compares equal, so a stable sort keeps the input order.
        return 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Nothing is written, so a parcelled copy carries none of the fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
}
