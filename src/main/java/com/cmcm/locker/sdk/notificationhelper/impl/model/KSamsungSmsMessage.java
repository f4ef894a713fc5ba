/*
 * Extracts sender and content from an SMS notification's line lists. On success, it replaces the
 * icon with the sender's contact photo. parseMessages runs only from Jelly Bean on, through the
 * base filterMessages, and its rules differ between Lollipop and later and older releases.
 * loadContactPhoto is static and is also called from KSonySmsMessage.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class KSamsungSmsMessage extends KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase
{
    /**
     * The cursor is read by position, so photo_id must stay at index 0 and contact_id at index 1.
     */
    private static final String[] projection;
    
    static {
        projection = new String[] { "photo_id", "contact_id" };
    }
    
    public KSamsungSmsMessage() {
        super(2);
    }
    
    // Loads the contact photo of the contact whose display name matches the given name.
    public static Bitmap loadContactPhoto(final String name) {
        // Returns null in these cases: a null name, no context or resolver, a failed or empty
        // query, a photo id not above 0, no photo stream, or data that BitmapFactory can't decode.
        Bitmap bitmap = null;
        if (name != null) {
            final Context context = NotificationDispatcher.getInstance().getContext();
            ContentResolver contentResolver = null;
            if (context != null) {
                contentResolver = context.getContentResolver();
            }
            Cursor query = null;
            if (contentResolver != null) {
                try {
                    // Matches display names exactly and reads only the first row, so with
                    // duplicate names the first row returned wins.
                    query = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, KSamsungSmsMessage.projection, "display_name = ?", new String[] { name }, null);
                }
                catch (RuntimeException ex) {
                    ex.printStackTrace();
                    query = null;
                }
            }
            if (query != null) {
                try {
                    if (query.moveToNext()) {
                        final long photoId = query.getLong(0);
                        final long contactId = query.getLong(1);
                        // The photo id only screens out contacts without a photo. The photo itself
                        // is opened through the contact id.
                        if (photoId > 0L) {
                            final Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                            try {
                                final InputStream openContactPhotoInputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, uri);
                                if (openContactPhotoInputStream != null) {
                                    try {
                                        bitmap = BitmapFactory.decodeStream(openContactPhotoInputStream);
                                    }
                                    finally {
                                        // The stream is closed even when decoding throws, and a
                                        // failed close is only logged.
                                        try {
                                            openContactPhotoInputStream.close();
                                        }
                                        catch (IOException ex2) {
                                            ex2.printStackTrace();
                                        }
                                    }
                                }
                            }
                            catch (RuntimeException ex3) {
                                ex3.printStackTrace();
                            }
                        }
                    }
                }
                finally {
                    // The cursor is closed on every path once a query returned one.
                    query.close();
                }
            }
        }
        return bitmap;
    }
    
    @Override
    protected final void parseMessages(final List<KAbstractNotificationMessage> list) {
        final List<String> extraLines = this.getExtraLines();
        // No extra lines: the message is marked ignored, which accepts it and makes getPriority return
        // 0. No photo lookup is done.
        if (extraLines.size() == 0) {
            this.setIgnored();
        }
        else {
            // b records whether parsing succeeded. It starts true, so any branch that never clears
            // it accepts the message.
            boolean b = true;
            if (KSamsungSmsMessage.isLollipopOrLater) {
                // Identical line lists mean there is no expanded text, so the content comes from
                // the ticker text after ": ". Ticker "Ann: hi" gives content "hi" and keeps the
                // sender. A null ticker, or a separator that is missing or at index 0, rejects the
                // message.
                if (this.getLines().size() == extraLines.size() && this.getLines().equals(extraLines)) {
                    final CharSequence tickerText = source.getNotification().tickerText;
                    if (tickerText != null) {
                        final String string = tickerText.toString();
                        final int index = string.indexOf(": ");
                        if (index == -1 || index == 0) {
                            b = false;
                        }
                        else {
                            this.setContent(string.substring(index + 2));
                        }
                    }
                    else {
                        b = false;
                    }
                }
                else {
                    // Otherwise the extra line just past the lines reads "name  text", with two
                    // spaces. For example, 2 lines and extra line "Ann  hi" at index 2 give sender
                    // "Ann" and content "hi". A missing gap or an empty name rejects the message.
                    final String line = extraLines.get(this.getLines().size());
                    final int gap = line.indexOf("  ");
                    if (gap == -1) {
                        b = false;
                    }
                    else {
                        final String name = line.substring(0, gap);
                        if (name.length() > 0) {
                            this.setSender(name);
                            this.setContent(line.substring(gap + 2));
                        }
                        else {
                            b = false;
                        }
                    }
                }
            }
            else if (this.getLines().size() == extraLines.size() && this.getLines().equals(extraLines)) {
                b = true;
            }
            else {
                final String content = this.content;
                if (content.length() > 0) {
                    if (!content.contains(", ") && !content.contains("\uff0c")) {
                        final String[] split = extraLines.get(extraLines.size() - 1).split("\n");
                        this.setContent(split[split.length - 1]);
                    }
                    else {
                        final String line = extraLines.get(1);
                        final int gap = line.indexOf("  ");
                        if (gap != -1) {
                            final String name = line.substring(0, gap);
                            if (name.length() > 0) {
                                this.setSender(name);
                                this.setContent(line.substring(gap + 2));
                            }
                            else {
                                b = false;
                            }
                        }
                        else {
                            b = false;
                        }
                    }
                }
                else {
                    b = false;
                }
            }
            this.setAccepted(b);
            // Only an accepted message looks up a photo, and a null photo keeps the current icon.
            if (b) {
                final Bitmap photo = loadContactPhoto(this.sender);
                if (photo != null) {
                    this.icon = photo;
                }
            }
        }
    }
}
