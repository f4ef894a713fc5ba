/*
 * Base for messages built from a posted notification. It keeps the source, text, flags, the
 * content and action PendingIntents and lazily created line lists, and acts as its own
 * ActionHandler. performAction fires one of the two intents, falling back from a cancelled content
 * intent to its wrapped Intent and then to the app's launch intent. It then notifies the
 * dispatcher. Subclasses turn a source into messages through splitNotifications and can narrow
 * sender matching by overriding matchesNotificationSender.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.ActionHandler;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.NotificationSource;
import com.cmcm.locker.sdk.notificationhelper.impl.util.AppLabelHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.util.IntentHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.util.ReflectionHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class KAbstractNotificationMessage extends KAbstractMessage implements ActionHandler {
    NotificationSource source = null;
    String text = "";
    int flags = 0;
    PendingIntent contentIntent = null;
    PendingIntent actionIntent = null;
    List<String> lines = null;
    List<String> extraLines = null;
    public boolean pinned = false;

    protected KAbstractNotificationMessage(int type) {
        super(type);
        // The message handles its own actions, so getActionHandler returns this object.
        actionHandler = this;
    }

    public abstract List<KAbstractNotificationMessage> splitNotifications(NotificationSource source);

    /**
     * Created on first access, so this never returns null. Callers add lines to the returned list
     * directly.
     */
    public final List<String> getLines() {
        if (lines == null) {
            lines = new ArrayList<String>();
        }

        return lines;
    }

    public final List<String> getExtraLines() {
        if (extraLines == null) {
            extraLines = new ArrayList<String>();
        }

        return extraLines;
    }

    protected final void setText(CharSequence text) {
        this.text = text == null ? "" : text.toString();
    }

    @Override
    protected void copyFrom(IMessage message) {
        super.copyFrom(message);

        if (message instanceof KAbstractNotificationMessage) {
            KAbstractNotificationMessage notificationMessage = (KAbstractNotificationMessage)message;
            // Set again after super.copyFrom, which copied the other message's handler, so this
            // copy acts on its own intents.
            actionHandler = this;
            contentIntent = notificationMessage.contentIntent;
            actionIntent = notificationMessage.actionIntent;
            setText(notificationMessage.text);
            // The line lists are shared with the source message, not copied, so later edits to
            // either list show up in both.
            extraLines = notificationMessage.getExtraLines();
            lines = notificationMessage.getLines();
            source = notificationMessage.source;
            flags = notificationMessage.flags;
            // Copying only ever turns pinned on, so a copy never clears a pin already set here.
            if (notificationMessage.pinned) {
                pinned = true;
            }
        }
    }

    /**
     * Action 1 sends actionIntent and action 2 sends contentIntent; other codes do nothing.
     * Returns -1, without notifying the dispatcher, when a RuntimeException escapes the chosen
     * branch. Otherwise it notifies NotificationDispatcher and returns 0, even when an intent was
     * cancelled and only logged.
     */
    @Override
    public final int performAction(int action) {
        switch (action) {
        case 1:
            try {
                @SuppressWarnings("unused")
                Context context = IntentHelper.getContext();
                if (actionIntent != null) {
                    try {
                        actionIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return -1;
            }
            break;
        case 2:
            try {
                Context context = IntentHelper.getContext();
                if (contentIntent != null) {
                    try {
                        contentIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                        // Fall back to the wrapped intent, then to the app's launch intent
                        Intent intent = null;
                        // getIntent is reached by reflection on the PendingIntent. A null or
                        // non-Intent result leaves intent null.
                        Object fillInIntent = ReflectionHelper.invokeMethod(contentIntent, "getIntent");
                        if (fillInIntent instanceof Intent) {
                            intent = (Intent)fillInIntent;
                        }

                        // startIntentSafely returns false only for a null context or intent or a
                        // missing activity. Only then is the app's launch intent tried.
                        boolean started = intent != null ? IntentHelper.startIntentSafely(context, intent) : false;
                        if (!started) {
                            Intent launchIntent = AppLabelHelper.getLaunchIntent(context, packageName);
                            if (launchIntent != null) {
                                IntentHelper.startIntentSafely(context, launchIntent);
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return -1;
            }
            break;
        default:
            break;
        }

        NotificationDispatcher.getInstance().notifyChanged();
        return 0;
    }

    /**
     * Needs a sender with at least one non-whitespace character, so "  " fails. Content must also
     * be non-null.
     */
    public final boolean isValid() {
        return
            !StringHelper.isBlank(sender) &&
            content != null;
    }

    @Override
    protected final boolean isSameSender(KAbstractMessage message) {
        return message instanceof KAbstractNotificationMessage &&
            matchesNotificationSender((KAbstractNotificationMessage)message);
    }

    protected boolean matchesNotificationSender(KAbstractNotificationMessage message) {
        return sender.equals(message.sender);
    }

    public int getPriority() {
        return 1;
    }

    /**
     * Joins content, text, lines and extra lines with a full-width semicolon and a space, writing
     * each list as a JSON array. For example, content "hi", text "body", lines ["a"] and no extra
     * lines give "hi； body； ["a"]； []". Calling it creates the line lists if they were still null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(content);
        sb.append("； ");

        if (text != null) {
            sb.append(text);
        }
        sb.append("； ");

        if (getLines() != null) {
            JSONArray array = new JSONArray();
            for (String str : getLines()) {
                array.put(str);
            }
            sb.append(array.toString());
        }
        sb.append("； ");

        if (getExtraLines() != null) {
            JSONArray array = new JSONArray();
            for (String str : getExtraLines()) {
                array.put(str);
            }
            sb.append(array.toString());
        }

        return sb.toString();
    }
}
