/*
 * Groups messages of one package into a multi-message that copies the fields of each added
 * message, and of the first grouped message on refresh.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.text.TextUtils;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;

public final class KSimpleMultiMessage extends KAbstractMultiMessage
{
    public KSimpleMultiMessage(final IMessage message) {
        super(message);
    }
    
    @Override
    public final boolean isSameMessage(final IMessage message) {
        if (message == null) {
            return false;
        }
        // Both package names must be non-empty. An empty group matches by package name, ignoring
        // case. A non-empty group asks the new message whether it is the same as the first grouped
        // message.
        if (!TextUtils.isEmpty(message.getPackageName()) && !TextUtils.isEmpty(this.packageName)) {
            if (this.getCount() == 0) {
                return message.getPackageName().equalsIgnoreCase(this.packageName);
            }
            return this.readOnlyMessages != null && message.isSameMessage(this.readOnlyMessages.get(0));
        }
        return false;
    }
    
    @Override
    protected final void onMessageAdded(final IMessage message) {
        this.copyFrom(message);
    }
    
    @Override
    protected final void refresh() {
        if (this.getCount() > 0) {
            this.copyFrom(this.readOnlyMessages.get(0));
        }
    }
}
