/*
 * Turns one platform notification into a parsed message and provides the hooks that subclasses
 * override. splitNotifications reads the ticker text, flags and metadata, and collects the view
 * texts into ordered maps, from the RemoteViews actions or, when those are empty, from the extras.
 * It then picks sender and content and calls filterGroupedMessages on Lollipop and later, or
 * filterMessages below it. A parser decides by calling setAccepted; if none does, isValid()
 * decides. By default nothing merges, because matchesMessage passes canBeFromApplication false.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.NotificationSource;
import com.cmcm.locker.sdk.notificationhelper.impl.util.ReflectionHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class KNotificationMessageClassBase extends
        KAbstractNotificationMessage {
    /** Whether we run on Pre-JellyBean. */
    protected static final boolean isPreJellyBean = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    /** Whether we run on Lollipop or later. */
    protected static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * Ids of the platform's internal title and text views, looked up once by reflection; -1 when
     * the lookup fails. putText treats -1 as "no fixed id", so in that case the title gets a
     * generated key and sender and content fall back to map position.
     */
    private static final int titleId = findResourceId("title"), textId = findResourceId("text");
    /**
     * Null until a parser or splitNotifications decides; splitNotifications relies on the null
     * state to fall back to isValid().
     */
    private Boolean accepted = null;

    protected KNotificationMessageClassBase(int source) {
        super(source);
    }

    /**
     * Any reflection failure is printed and yields -1.
     */
    private static int findResourceId(String name) {
        try {
            return (Integer)Class.forName("com.android.internal.R$id").getDeclaredField(name).get(null);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final List<KAbstractNotificationMessage> splitNotifications(NotificationSource notificationSource) {
        // When the source and its notification are non-null, the list always holds at least this
        // message, even if it is pinned; otherwise it is empty.
        List<KAbstractNotificationMessage> splitted = new ArrayList<KAbstractNotificationMessage>();
        if (notificationSource != null && notificationSource.getNotification() != null) {
            // The ticker text is stored before the pin check, so a pinned message still carries
            // it.
            setText(notificationSource.getNotification().tickerText);
            // The no-clear flag comes from getNoClearFlag; a pinned message skips all parsing.
            flags = notificationSource.getNotification().flags;
            if ((flags & getNoClearFlag()) != 0)
                // Skip notifications that can't be cleared
                pinned = true;

            if (!pinned) {
                // The source is reachable by parsers only while parsing; the finally block clears
                // it.
                this.source = notificationSource;
                key = notificationSource.getTag();
                setPackageName(notificationSource.getPackageName());
                icon = notificationSource.getNotification().largeIcon;
                category = notificationSource.getId();
                setTime(notificationSource.getNotification().when);
                contentIntent = notificationSource.getNotification().contentIntent;
                actionIntent = notificationSource.getNotification().deleteIntent;

                try {
                    // Below API 16 there is no expanded view, so that map starts empty; readExtras
                    // also returns empty there, because it reads extras only from API 19 on.
                    Map<Integer, String> values = readTextViews(notificationSource.getNotification().contentView),
                                         bigValues = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ?
                                                     new LinkedHashMap<Integer, String>() :
                                                     readTextViews(notificationSource.getNotification().bigContentView);
                    // Recent Android leaves these views unset; the same texts are then read from
                    // the extras.
                    if (values.isEmpty()) {
                        values = readExtras(notificationSource.getNotification(), false);
                    }
                    if (bigValues.isEmpty()) {
                        bigValues = readExtras(notificationSource.getNotification(), true);
                    }

                    // Checked again because readTextViews and readExtras set pinned when they find
                    // a progress bar.
                    if (!pinned) {
                        // The sender is the title view, else the first text; the content is the
                        // text view, else the second text. {title:"Ann", text:"hi"} gives "Ann"
                        // and "hi"; unknown ids {5:"A", 7:"B"} give "A" and "B"; an empty map
                        // gives "" and "".
                        String sender = values.containsKey(titleId) ? values.get(titleId) : (values.size() > 0 ? (String) values.values().toArray()[0] : ""),
                               text = values.containsKey(textId) ? values.get(textId) : (values.size() >= 2 ? (String) values.values().toArray()[1] : "");
                        this.setSender(sender);
                        this.setContent(text);

                        // These lists take every value in map order, so parsers can index lines by
                        // position.
                        lines = new ArrayList<String>(values.values());
                        extraLines = new ArrayList<String>(bigValues.values());

                        // On Lollipop and later, filterGroupedMessages runs, and by default it
                        // forwards to filterMessages.
                        if (isLollipopOrLater) {
                            filterGroupedMessages(splitted);
                        } else {
                            filterMessages(splitted);
                        }
                        // A parser that called setAccepted keeps its own decision.
                        if (accepted == null) {
                            setAccepted(isValid());
                        }
                    }
                } catch (RuntimeException e) {
                    // Any runtime failure during parsing rejects the message and clears its
                    // fields.
                    e.printStackTrace();
                    setSender(null);
                    setContent(null);
                    setAccepted(false);
                } finally {
                    this.source = null;
                }
            }

            if (splitted.size() == 0) {
                splitted.add(this);
            }
        }
        return splitted;
    }

    protected void filterMessages(List<KAbstractNotificationMessage> splittedMessages) { }

    protected void filterGroupedMessages(List<KAbstractNotificationMessage> splittedMessages) {
        filterMessages(splittedMessages);
    }

    /**
     * Reads the private action list of RemoteViews by reflection. Each setText action adds viewId
     * and its text, in action order; a later setText on the same id overwrites the value but keeps
     * the first position. A setProgress action pins the message. On failure it prints the error
     * and returns what was read so far.
     */
    private LinkedHashMap<Integer, String> readTextViews(RemoteViews notification) {
        LinkedHashMap<Integer, String> result = new LinkedHashMap<Integer, String>();
        if (notification != null) {
            try {
                @SuppressWarnings("unchecked")
                List<Object> actions = (List<Object>)ReflectionHelper.getFieldValue(notification, "mActions");
                if (actions != null) {
                    for (Object a : actions) {
                        String type = StringHelper.toSafeString(ReflectionHelper.getFieldValue(a, "methodName"));
                        if ("setProgress".equals(type))
                            pinned = true;
                        if ("setText".equals(type)) {
                            Integer id;
                            try {
                                id = (Integer)ReflectionHelper.getFieldValue(a, "viewId");
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                                id = null;
                            }
                            if (id != null) {
                                result.put(id, StringHelper.toSafeString(ReflectionHelper.getFieldValue(a, "value")));
                            }
                        }
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The texts of the extras (recent Android builds no views for an app) in the places and order
     * that the platform's own views held them on Android 5, where the parsers read them: title,
     * text, text2 ("" when not given), the info (content info, else the number, only when given),
     * then for a style's expanded view the big text or each inbox line. The collapsed text is the
     * text, or the subtext with the text in text2. The expanded view takes the big title, its text
     * is the summary or the subtext, and big text and inbox leave the text out of text2: an inbox
     * of two lines with a number gives [title, summary, "", number, line1, line2]. A progress bar
     * pins the message, as setProgress does in readTextViews. Keys other than title and text are
     * negative.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private LinkedHashMap<Integer, String> readExtras(Notification notification, boolean expanded) {
        LinkedHashMap<Integer, String> result = new LinkedHashMap<Integer, String>();
        Bundle extras = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? notification.extras : null;
        String template = extras != null ? extras.getString(Notification.EXTRA_TEMPLATE) : null;
        // The collapsed map is read even without a template, but the expanded map needs a style
        // template; without one it stays empty.
        if (extras == null || (expanded && template == null)) {
            return result;
        }
        // A progress maximum above 0, or an indeterminate bar, pins the message.
        if (extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0 || extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE)) {
            pinned = true;
        }
        boolean bigText = expanded && Notification.BigTextStyle.class.getName().equals(template),
                inbox = expanded && Notification.InboxStyle.class.getName().equals(template);
        CharSequence title = expanded ? extras.getCharSequence(Notification.EXTRA_TITLE_BIG) : null,
                     text = bigText || inbox ? null : extras.getCharSequence(Notification.EXTRA_TEXT),
                     subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT),
                     summary = expanded ? extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT) : null,
                     info = extras.getCharSequence(Notification.EXTRA_INFO_TEXT);
        putText(result, titleId, title != null ? title : extras.getCharSequence(Notification.EXTRA_TITLE));
        // Collapsed: the subtext if given, else the text. Expanded: the summary, else the subtext,
        // even when that is null.
        putText(result, textId, summary != null ? summary : (subText != null || expanded ? subText : text));
        // Always adds a third entry, which gets the text only when the subtext took its place.
        putText(result, -1, subText != null ? text : null);
        // The number is used only when it is positive and no info text exists; number 3 gives "3".
        if (info != null || notification.number > 0) {
            putText(result, -1, info != null ? info : String.valueOf(notification.number));
        }
        if (bigText) {
            putText(result, -1, extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        }
        CharSequence[] textLines = inbox ? extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES) : null;
        if (textLines != null) {
            for (CharSequence line : textLines) {
                // Empty inbox lines are skipped, so later lines move up a position.
                if (!StringHelper.isEmpty(line)) {
                    putText(result, -1, line);
                }
            }
        }
        return result;
    }

    /**
     * An id of -1 appends: the key is -2 minus the current size. After title and text (size 2),
     * the next keys are -4, -5 and so on, all distinct because size grows with each append.
     */
    private static void putText(LinkedHashMap<Integer, String> result, int id, CharSequence text) {
        result.put(id != -1 ? id : -2 - result.size(), StringHelper.toSafeString(text));
    }

    /**
     * Whether the parser took the message; false until it decided.
     */
    public final boolean isAccepted() {
        return accepted != null && accepted;
    }

    @Override
    protected final void copyFrom(IMessage m) {
        super.copyFrom(m);
        // Only a source that explicitly rejected stays rejected; an undecided source copies as
        // accepted.
        if (m instanceof KNotificationMessageClassBase) {
            final KNotificationMessageClassBase msg = (KNotificationMessageClassBase)m;

            setAccepted(msg.accepted == null || msg.accepted);
        }
    }

    protected final void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    /**
     * Overridable, so a subclass can pin on a different flag.
     */
    protected int getNoClearFlag() {
        return Notification.FLAG_NO_CLEAR;
    }

    @Override
    public final boolean canMerge(KAbstractMessage m) {
        if (!(m instanceof KAbstractNotificationMessage))
            return false;
        return canMergeWith((KAbstractNotificationMessage) m);
    }

    protected boolean canMergeWith(KAbstractNotificationMessage m) {
        // Subclasses can override this to use more than matchesMessage.
        return matchesMessage(m);
    }

    /**
     * Passes canBeFromApplication false, so this default never merges; subclasses override it to
     * allow merging.
     */
    protected boolean matchesMessage(KAbstractNotificationMessage m) {
        return matchesWithFlags(m, false, true, true);
    }

    /**
     * True only when canBeFromApplication is set and matches accepts m, comparing category unless
     * ignoreCategory is set. When checkLines is set, both line lists and both extra line lists
     * must also be equal.
     */
    protected final boolean matchesWithFlags(KAbstractNotificationMessage m,
                                             boolean canBeFromApplication,
                                             boolean checkLines,
                                             boolean ignoreCategory) {
        boolean isNew = true;
        if (canBeFromApplication && matches(m, true, !ignoreCategory))
        {
            isNew = false;
        }
        if (!isNew && checkLines) {
            if (!getLines().equals(m.getLines()))
                isNew = true;
            else if (!getExtraLines().equals(m.getExtraLines()))
                isNew = true;
        }
        return !isNew;
    }
}
