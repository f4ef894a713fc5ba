/*
 * A float-window entry for a contact, used for both call and message shortcuts. A tap either
 * places a call or opens an SMS conversation for phoneNumber, and records an item count of 1 or 2
 * on the swipe API first. bindIcon shows the contact photo cropped to a 40 dp circle. Without a
 * photo, it draws a generated avatar with the name's initial, or an unnamed-contact glyph, on a
 * color chosen from COLORS by the color index.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.alterel.curlfloat.config.CurlFloatSettings;
import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * 联系人和消息都统一成了联系人的项。
 */
public final class ContactItem extends BaseFloatItem {
	/**
	 * A Uri string for the contact photo; null skips straight to the generated avatar.
	 */
	public String photoUri;
	public String phoneNumber;
	public boolean isSms = false;
	/**
	 * setActive changes this only when isSms is true, so call entries stay inactive.
	 */
	public boolean active = false;
	
	/** 联系人头像的背景色列表，按颜色索引取色。 */
    private static String[] COLORS = {
            "#FFFF5E51", "#FFF5A320", "#FFD052E5", "#FF52A1EE"
    };
    /** 当前头像背景色在COLORS中的索引 */
    public int avatarColorIndex = -1;
    
    protected CurlFloatSettings settings = CurlFloatSettings.getInstance();
	
	@Override
	public final boolean isDirectAction() {
		return true;
	}

	@Override
	public final boolean isActive() {
		return active;
	}
	
	@Override
	public final void setActive(boolean on) {
		if (isSms) {
			this.active = on;
		}
	}
	
	@Override
	public final void execute() {
        Intent intent;

        if (!isSms) {
            // A call entry records an item count of 1, while the SMS branch records 2.
            SwipeHelper.getInstance().swipeApi.setItemCount(1);

            // ACTION_CALL places the call directly rather than opening the dialer with the number
            // filled in.
            intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNumber));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            SwipeHelper.getInstance().swipeApi.setItemCount(2);
            
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + phoneNumber));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
	}
    
    @Override
    public final void bindIcon(ImageView view) {
        if (photoUri != null) {
            // If loading fails with a file or IO error, the error is printed and execution falls
            // through to the generated avatar. Other exceptions propagate.
            try {
                Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(photoUri));
                photo = AvatarBitmapUtil.toCircleBitmap(photo,
                        DensityUtil.dpToPx(context, 40f), DensityUtil.dpToPx(context, 40f));
                view.setImageBitmap(photo);
                return;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } 
        
        avatarColorIndex = getColorIndex() % COLORS.length;
        final int mainColor = Color.parseColor(COLORS[avatarColorIndex]);
                        
        Bitmap bmp;
        // This checks the raw title field, not getTitle, so a contact known only by number gets
        // the unnamed-contact glyph.
        if (StringHelper.isEmpty((CharSequence) title)) {
            bmp = AvatarBitmapUtil.createFontAvatar(
                    context,
                    CurlFloatSettings.getFontPath(), settings.unnamedContactIcon,
                    Color.parseColor("#ffffff"), mainColor, mainColor).getBitmap();
        } else {
            // The initial is the first character, upper-cased with the US locale, so "anna" gives
            // "A".
            String abbr = getTitle().toUpperCase(Locale.US).substring(0, 1);
            bmp = AvatarBitmapUtil.createContactAvatar(
                    context,
                    abbr,
                    Color.parseColor("#ffffff"),
                    mainColor, mainColor).getBitmap();
        }
        view.setImageBitmap(bmp);
    }

    @Override
    public final void refreshTitle() {
    }
	
	public static void doNothing() {}
	/** 得到原始名称 */
	public final String getRawTitle() {
	    return this.title;
	}
	
	/** 得到最终显示的名称 */
	@Override
	public final String getTitle() {
	    // Falls back to the phone number when no name is set.
	    return title == null ? phoneNumber : title;
	}
}
