/*
 * Base message model holding type, package, time, sender, content, icons, category and key. reset,
 * run by both public constructors, leaves package, sender and content as empty strings. Subclasses
 * fill fields through the protected setters and copyFrom, and refine sameness by overriding
 * isSameSender and matchesMessage. equals routes through matchesMessage. hashCode mixes type,
 * lower-cased package, sender, content and time. compareTo orders messages by time.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.ActionHandler;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;

public class KAbstractMessage implements IMessage {
    int type;
    String packageName;
    /**
     * Written through setTime, which replaces negative values with the current clock, and directly
     * by the parcel constructor.
     */
    private long time;
    String sender;
    String content;
    ActionHandler actionHandler;
    Bitmap icon;
    private Bitmap largeIcon;
    int category;
    String key;
    boolean visible = true;
    private boolean autoDismiss = false;

    /**
     * Orders by time ascending. For example, 1000 against 2000 gives -1. Comparing instead of
     * subtracting keeps the result within -1..1 for any two long values.
     */
    @Override
    public int compareTo(IMessage another) {
        if (time > another.getTime()) {
            return 1;
        }
        if (time < another.getTime()) {
            return -1;
        }

        return 0;
    }

    /**
     * reset runs after the type is stored, so every other field starts from its default.
     * setTime(0) keeps 0 because only negative times are replaced.
     */
    public KAbstractMessage(int type) {
        this.type = type;
        reset();
    }

    public KAbstractMessage() {
        type = 0;
        reset();
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    @Override
    public final long getTime() {
        return time;
    }

    @Override
    public final String getSender() {
        return sender;
    }

    @Override
    public final String getContent() {
        return content;
    }

    @Override
    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    @Override
    public final Bitmap getIcon() {
        return icon;
    }

    @Override
    public final int getCategory() {
        return category;
    }

    @Override
    public final String getKey() {
        return key;
    }

    /**
     * The other message must be a KAbstractMessage of equal type, and isSameSender must agree. For
     * types 0, 100 and 2 the package must also match, case-sensitively; other types skip the
     * package check. Unlike equals, time, content, category and key play no part.
     */
    @Override
    public boolean isSameMessage(IMessage message) {
        return
            (message instanceof KAbstractMessage) &&
            type == message.getType() &&
            (
                (type == 0 || type == 100 || type == 2) ?
                packageName.equals(message.getPackageName()) : true
            ) &&
            isSameSender((KAbstractMessage)message);
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Exact, case-sensitive sender comparison. KAbstractNotificationMessage overrides it to narrow
     * the check further.
     */
    protected boolean isSameSender(KAbstractMessage message) {
        return sender.equals(message.sender);
    }

    /**
     * Delegates to matchesMessage so subclasses can relax the comparison. The default compares
     * every field checked in matches.
     */
    @Override
    public final boolean equals(Object object) {
        return object instanceof KAbstractMessage && matchesMessage((KAbstractMessage)object);
    }

    protected boolean matchesMessage(KAbstractMessage message) {
        return matches(message, false, false);
    }

    /**
     * Checks type first, then time unless ignoresTime, then category and key (both null or equal)
     * unless ignoresCategoryAndKey. Each step only runs while result is still true. Example:
     * identical fields with times 1000 and 1001 fail when ignoresTime is false and pass when it is
     * true.
     */
    protected final boolean matches(KAbstractMessage message, boolean ignoresTime, boolean ignoresCategoryAndKey) {
        boolean result = message != null && type == message.type;
        if (result && !ignoresTime) {
            result = time == message.time;
        }
        if (result && !ignoresCategoryAndKey) {
            result = category == message.category &&
                ((key == null && message.key == null) || (key != null && key.equals(message.key)));
        }
        // Content must always match. The else branch also forces false when an earlier step has
        // already failed. The package is compared ignoring case.
        if (result && content.equals(message.content)) {
            result = sender.equals(message.sender) && packageName.equalsIgnoreCase(message.packageName);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * XORs and shifts type, the lower-cased package, sender, content and both 32-bit halves of
     * time. The package is lower-cased to line up with the case-insensitive package check in
     * matches.
     */
    @Override
    public int hashCode() {
        return ((((((((0x735df9b1 ^ String.valueOf(type << (type + 8)).hashCode()) << 1) ^ packageName.toLowerCase().hashCode()) >> 1) ^ sender.hashCode()) << 2) ^ content.hashCode()) << 1) ^ ((int)time) ^ ((int)(time >> 32));
    }

    /**
     * Base messages never merge. Subclasses can override this to allow it.
     */
    public boolean canMerge(KAbstractMessage otherMessage) {
        return false;
    }

    protected final void setPackageName(String packageName) {
        this.packageName = packageName == null ? "" : packageName;
    }

    protected final void setSender(String sender) {
        // The sender is also trimmed, so " Ann " is stored as "Ann" and sender comparisons ignore
        // surrounding spaces.
        this.sender = sender == null ? "" : sender.trim();
    }

    protected final void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    protected final void setTime(long time) {
        // Negative times are replaced by the current clock, while zero and positive values are
        // kept. For example, -1 becomes now and 0 stays 0.
        this.time = time < 0 ? System.currentTimeMillis() : time;
    }

    /**
     * Copies every field IMessage exposes, going through the normalizing setters. Null strings
     * therefore become empty and a negative time becomes now. largeIcon and autoDismiss are left
     * untouched because IMessage exposes neither.
     */
    protected void copyFrom(IMessage message) {
        type = message.getType();
        setPackageName(message.getPackageName());
        setTime(message.getTime());
        setSender(message.getSender());
        setContent(message.getContent());
        actionHandler = message.getActionHandler();
        icon = message.getIcon();
        category = message.getCategory();
        key = message.getKey();
        visible = message.isVisible();
    }

    private void reset() {
        setPackageName(null);
        setTime(0);
        setSender(null);
        setContent(null);
        actionHandler = null;
        icon = null;
        largeIcon = null;
        category = 0;
        key = null;
        visible = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reads are positional, so this order must match the Parcel constructor exactly. actionHandler
     * and visible are not written, so a rebuilt message has no handler and visible keeps its
     * initial true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(packageName);
        dest.writeLong(time);
        dest.writeString(sender);
        dest.writeString(content);
        dest.writeParcelable(icon, flags);
        dest.writeParcelable(largeIcon, flags);
        dest.writeInt(category);
        dest.writeString(key);

    }

    /**
     * Does not call reset, so any string written as null comes back null rather than empty.
     */
    protected KAbstractMessage(Parcel source) {
        type = source.readInt();
        packageName = source.readString();
        time = source.readLong();
        sender = source.readString();
        content = source.readString();
        icon = (Bitmap)source.readParcelable(Bitmap.class.getClassLoader());
        largeIcon = (Bitmap)source.readParcelable(Bitmap.class.getClassLoader());
        category = source.readInt();
        key = source.readString();
    }

    /**
     * Parcelable requires this static CREATOR field for the framework to rebuild instances.
     */
    public static final Parcelable.Creator<KAbstractMessage> CREATOR = new KAbstractMessageCreator();
}
