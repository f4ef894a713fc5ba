/*
 * Shows an incoming SMS as a small overlay window at the bottom of the screen. The constructor
 * looks up the sender in contacts, inflates the banner, fills in the message body and an avatar,
 * and adds a FrameLayout container holding the banner to the window manager with the banner still
 * GONE. BannerTouchListener handles drags and taps, and animateOut plays the exit animation and
 * posts BannerRemoveRunnable to detach the window. The public and package fields here are shared
 * state that those helper classes read and write directly.
 */
package com.cmcm.swiper.sms;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.curlfloat.config.CurlFloatSettings;
import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;
import com.cmcm.swiper.AnimRes;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class SMSBottomBannerView extends View {

    public Context context;
    /**
     * Reference x of the current gesture: set on ACTION_DOWN and shifted during drags by
     * BannerTouchListener.
     */
    public float downX;
    public float viewStartX;
    /**
     * Set back to false by the remove and callback runnables.
     */
    public boolean animating = false;

    /**
     * The inflated banner. The remove runnables set it to null, which turns later animateOut calls
     * into no-ops.
     */
    public View bannerView;

    /**
     * Window root holding bannerView. It is added to the window manager in the constructor, then
     * removed and nulled by the remove runnables.
     */
    FrameLayout container;
    WindowManager windowManager = null;

    /**
     * Filled in by initWindow before the container is added, so the overlay window takes these
     * settings.
     */
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    /**
     * Set from bannerView.getWidth() at the end of the constructor. The touch listener treats
     * -bannerWidth as the leftmost x the banner may be dragged to.
     */
    int bannerWidth;
    public float maxDragDistance;

    /**
     * ARGB hex strings for Color.parseColor. Only the entry at index 2 is used, in createAvatar.
     */
    private static String[] colors = new String[] {"#FFFF5E51", "#FFF5A320",
            "#FFD052E5", "#FF52A1EE"};

    /**
     * Sender address of the SMS, used both for the contact lookup and for the smsto: link opened
     * on a tap.
     */
    String phoneNumber;

    /**
     * Display name of the first matching contact. It is set only as a side effect of queryContact
     * and stays null when no contact matches.
     */
    private String contactName;
    BannerCallback callback;
    /**
     * Set by a tap in the touch listener, by BannerSwipeRemoveRunnable, or through setSmsClicked.
     */
    public boolean smsClicked = false;

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Order matters here. queryContact must run before the avatar code because it sets
     * contactName, and initWindow must run before the container is added because it fills
     * windowManager and layoutParams.
     */
    public SMSBottomBannerView(final Context context, final SmsMessage smsMessage) {
        super(context);
        this.context = context;
        smsClicked = false;
        phoneNumber = smsMessage.getOriginatingAddress();
        String imagepath = queryContact(context, phoneNumber);

        bannerView = LayoutInflater.from(this.context).inflate(LayoutIds.activity_cmswipe_sms_bottom_toast_layout, null);
        TextView description = (TextView) bannerView.findViewById(ViewIds.cmswipe_sms_bottom_toast_content_txt);
        description.setText(smsMessage.getMessageBody());
        ImageView head_icon = (ImageView) bannerView.findViewById(ViewIds.cmswipe_sms_bottom_toast_head_icon);

        ImageView app_icon = (ImageView) bannerView.findViewById(ViewIds.cmswipe_sms_bottom_toast_app_icon);
        app_icon.setImageResource(DrawableIds.swipe_contact_sms);

        initWindow();

        if (bannerView != null) {
            container = new FrameLayout(this.context);
            // addView creates the overlay window immediately, while the banner inside it stays
            // GONE.
            windowManager.addView(container, layoutParams);
            container.addView(bannerView);
            bannerView.setVisibility(View.GONE);
        }

        try {
            // With no sender address, the head icon keeps whatever the layout gave it.
            if (phoneNumber != null) {
                if (imagepath != null) {
                    initSettings();
                    // The contact's thumbnail is loaded and cropped to a 40 dp circle. If loading
                    // throws, the catch below leaves the head icon unset, with no generated
                    // avatar.
                    final Bitmap mBitmap = AvatarBitmapUtil
                            .toCircleBitmap(MediaStore.Images.Media.getBitmap(this.context.getContentResolver(),
                                    Uri.parse(imagepath)), DensityUtil.dpToPx(this.context, 40.0f),
                                    DensityUtil.dpToPx(this.context, 40.0f));
                    // If cropping yields null, a generated avatar is used instead: the contact's
                    // initial, or the unnamed-contact icon when there is no name.
                    if (mBitmap != null) {
                        head_icon.setImageBitmap(mBitmap);
                    } else if (TextUtils.isEmpty(contactName)) {
                        head_icon.setImageBitmap(createAvatar(""));
                    } else {
                        head_icon.setImageBitmap(createAvatar(contactName));
                    }

                } else {
                    // No thumbnail path, which includes senders not in contacts, gives the same
                    // generated-avatar choice.
                    if (TextUtils.isEmpty(contactName)) {
                        head_icon.setImageBitmap(createAvatar(""));
                    } else {
                        head_icon.setImageBitmap(createAvatar(contactName));
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        bannerView.setOnClickListener(new BannerClickListener(this));
        bannerWidth = bannerView.getWidth();
        // This listener returns false, so each event still reaches the view's own handling and its
        // click listener.
        bannerView.setOnTouchListener(new BannerTouchListener(this));
    }

    /**
     * Plays the 300 ms exit animation and posts BannerRemoveRunnable 400 ms later, so teardown
     * runs after the animation ends. Once bannerView is null, it does nothing. Several calls post
     * several teardowns, and each one after the first finds the fields already null.
     */
    public final void animateOut() {
        if (bannerView != null) {
            Animation newAnimation = AnimationUtils.loadAnimation(context,
                    AnimRes.anim_sms_bottom_banner_out);
            newAnimation.setDuration(300);
            // Fill-after keeps the view in its final animated position until the teardown removes
            // it.
            newAnimation.setFillAfter(true);
            newAnimation.setFillBefore(false);
            bannerView.startAnimation(newAnimation);

            Handler handler = new Handler();
            handler.postDelayed(new BannerRemoveRunnable(this), 400);
        }
    }

    /**
     * Looks up the number through PhoneLookup's filter URI and reads the first row's display name
     * and photo thumbnail URI. It returns null when nothing matches or the contact has no
     * thumbnail, and sets contactName only on a match. The cursor is closed in finally even if
     * reading throws.
     */
    private String queryContact(Context con, String phoneNumer) {
        String imagePath = null;
        Uri uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumer));
        Cursor cursor = con.getContentResolver().query(uri, new String[] {
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
        }, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // When several contacts share the number, only the first row is used.
                cursor.moveToNext();
                contactName = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                imagePath = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePath;
    }

    /**
     * Builds either a letter avatar from the first character of the upper-cased name ("alice"
     * gives "A") or, for an empty name, the configured unnamed-contact icon. Both use the same
     * fixed background. Locale.US keeps the upper-casing the same under every device locale.
     */
    private Bitmap createAvatar(String name) {
        CurlFloatSettings settings = CurlFloatSettings.getInstance();
        int backgroundColor = Color.parseColor(colors[2]);
        Bitmap mBitmap = null;
        if (StringHelper.isEmpty(name)) {
            mBitmap = AvatarBitmapUtil.createFontAvatar(context,
                    CurlFloatSettings.getFontPath(), settings.unnamedContactIcon,
                    Color.parseColor("#ffffff"), backgroundColor,
                    backgroundColor).getBitmap();
        } else {
            mBitmap = AvatarBitmapUtil.createContactAvatar(context,
                    name.toUpperCase(Locale.US).substring(0, 1),
                    Color.parseColor("#ffffff"), backgroundColor,
                    backgroundColor).getBitmap();
        }
        return mBitmap;
    }

    /**
     * 初始化SmsBottomBannerView的窗口
     */
    private void initWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The window type depends on the holder's isSdk23OrLater check: TYPE_TOAST when true,
        // TYPE_PHONE otherwise.
        layoutParams.type = AppContextHolder.getInstance().isSdk23OrLater() ?
                WindowManager.LayoutParams.TYPE_TOAST :
                WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE lets key input, and touches outside the banner, go to the window beneath.
        // LAYOUT_IN_SCREEN positions the window against the whole screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // verticalMargin is a fraction of the screen height, so 0.02 lifts the banner about 38 px
        // above the bottom edge on a 1920 px tall screen.
        layoutParams.verticalMargin = 0.02f;
        layoutParams.format = PixelFormat.RGBA_8888;
    }
    private void initSettings() {
        CurlFloatSettings.getInstance();
    }

    /**
     * Lets the owner set or reset the flag that the touch listener and the swipe runnable set to
     * true.
     */
    public void setSmsClicked(boolean smsClicked) {
        this.smsClicked = smsClicked;
    }

}
