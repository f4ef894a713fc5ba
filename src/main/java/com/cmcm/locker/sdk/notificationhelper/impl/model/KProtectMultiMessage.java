/*
 * Groups messages into one summary entry whose content is a count text, rebuilt on each add,
 * replace and removal. onMessageSet copies the type, package, visibility and action handler from
 * the given message, then runs the add path. The add path takes that message's time and drops its
 * icon. hasMessages always returns false.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.ActionHandler;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.util.IntentHelper;
import com.drarivik.notificationlib.NotificationStringIds;

public final class KProtectMultiMessage extends KAbstractMultiMessage
{
    @Override
    public final boolean hasMessages() {
        return false;
    }
    
    @Override
    public final boolean isSameMessage(final IMessage message) {
        // An empty group accepts any non-null message. Otherwise the types must match, and for
        // type 0 the package names must match too.
        return message != null && (this.getCount() == 0 || (this.type == message.getType() && (this.type != 0 || TextUtils.equals(this.packageName, message.getPackageName()))));
    }
    
    @Override
    public final ActionHandler getActionHandler() {
        return super.getActionHandler();
    }
    
    @Override
    protected final void onMessageAdded(final IMessage message) {
        Log.d("KProtectMultiMessage", "onMessageAdd");
        this.setTime(message.getTime());
        // The icon is cleared only on messages that are KAbstractMessage instances.
        if (message instanceof KAbstractMessage) {
            ((KAbstractMessage)message).icon = null;
        }
        this.updateMessageContent();
    }
    
    @Override
    protected final void onMessageSet(final IMessage message) {
        Log.d("KProtectMultiMessage", "onMessageChange");
        this.type = message.getType();
        this.setPackageName(message.getPackageName());
        this.visible = message.isVisible();
        this.actionHandler = message.getActionHandler();
        this.onMessageAdded(message);
    }
    
    @Override
    protected final void refresh() {
        Log.d("KProtectMultiMessage", "onMessageRemove");
        this.updateMessageContent();
    }
    
    private void updateMessageContent() {
        Log.d("KProtectMultiMessage", "update message content ");
        final Context context = IntentHelper.getContext();
        // Types 1001 to 1004 put the message count into the x_received_notice text, so three
        // grouped messages format the number 3. Every other type gets the fixed
        // received_new_notice_ex text.
        switch (this.type) {
            case 1001:
            case 1002:
            case 1003:
            case 1004: {
                this.setContent(context.getString(NotificationStringIds.x_received_notice, this.getCount()));
                break;
            }
            default: {
                this.setContent(context.getString(NotificationStringIds.received_new_notice_ex));
                break;
            }
        }
    }
}
