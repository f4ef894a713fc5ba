/*
 * Listens for outgoing calls and incoming SMS and adds each phone number to the service's swipe
 * items. registerCallReceiver registers the call filter and then, if SMS notifications are
 * enabled, the SMS filter and an observer on the SMS provider. On an SMS in portrait, with the
 * swipe API enabled and ready, it also builds a bottom banner, slides it in, and posts a runnable
 * for that banner five seconds later.
 */
package com.cmcm.swiper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.sms.BannerCallbackRunnable;
import com.cmcm.swiper.sms.SMSBottomBannerView;
import com.alterel.curlfloat.util.checker.FloatRomChecker;

final class CallAndSmsReceiver extends BroadcastReceiver {
    SmsContentObserver smsObserver;
    final SwiperService service;

    CallAndSmsReceiver(SwiperService service) {
        this.service = service;
    }

    public final void registerCallReceiver() {
        // When the ROM checker reports that a permission is needed, this method registers nothing,
        // neither for calls nor for SMS.
        if (!FloatRomChecker.needsRomPermission()) {
            IntentFilter callFilter = new IntentFilter();
            callFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            // One receiver instance is registered under two filters, and onReceive tells them
            // apart by action.
            service.registerReceiver(this, callFilter);
            registerSmsReceiver();
        }
    }

    public final void registerSmsReceiver() {
        // The flag is checked here at registration and again for each SMS in onReceive, so
        // clearing it later stops SMS handling without unregistering.
        if (service.smsNotificationsEnabled) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.provider.Telephony.SMS_RECEIVED");
            service.registerReceiver(this, filter);
            smsObserver = new SmsContentObserver(this, new Handler());
            service.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) {
            service.addSwipeItem(intent.getStringExtra("android.intent.extra.PHONE_NUMBER").toString(), false, false);
        } else if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction()) && service.smsNotificationsEnabled) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Only the first PDU is parsed, so a multi-part message is handled once, using the
                // sender of its first part.
                Object[] pduObjs = (Object[]) bundle.get("pdus");
                if (pduObjs.length > 0) {
                    SmsMessage msg = SmsMessage.createFromPdu((byte[]) pduObjs[0]);
                    service.addSwipeItem(msg.getOriginatingAddress(), true, true);
                    DisplayMetrics dm = service.getApplicationContext().getApplicationContext().getResources().getDisplayMetrics();
                    // A square screen counts as portrait, because width must strictly exceed
                    // height.
                    boolean landscape = dm.widthPixels > dm.heightPixels;
                    if (!landscape && SwipeHelper.getInstance().swipeApi.isSmsNotificationEnabled()
                            && SwipeHelper.getInstance().swipeApi.isReady() && !msg.isEmail()) {
                        service.smsBanner = new SMSBottomBannerView(service.getApplicationContext(), msg);
                        service.smsBanner.setCallback(service);
                        SMSBottomBannerView banner = service.smsBanner;
                        // Without a banner view the entry animation is skipped, but the delayed
                        // runnable is still posted.
                        if (banner.bannerView != null) {
                            banner.bannerView.setClickable(true);
                            Animation enter = AnimationUtils.loadAnimation(banner.context, AnimRes.anim_sms_bottom_banner_enter);
                            banner.bannerView.setVisibility(View.VISIBLE);
                            banner.bannerView.startAnimation(enter);
                            banner.animating = true;
                        }
                        // new Handler() binds to the looper of the thread running onReceive; the
                        // runnable holds this banner object even if service.smsBanner is replaced
                        // meanwhile.
                        new Handler().postDelayed(new BannerCallbackRunnable(banner), 5000L);
                    }
                }
            }
        }
    }
}
