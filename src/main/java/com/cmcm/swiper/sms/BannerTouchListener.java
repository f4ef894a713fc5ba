/*
 * Turns raw touches on the SMS banner into gestures, measured from the downX and viewStartX stored
 * on the banner at ACTION_DOWN. On ACTION_UP, three cases apply: a rightward travel over 120 px
 * slides the banner out and schedules its removal; travel under 10 px counts as a tap that opens
 * the sender's SMS conversation and dismisses the banner; anything else snaps the banner back to x
 * = 0. ACTION_MOVE drags the view and records the largest distance seen. The listener always
 * returns false, so the view's own touch handling still runs.
 */
package com.cmcm.swiper.sms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AnimRes;

final class BannerTouchListener implements View.OnTouchListener {

    final SMSBottomBannerView banner;

    BannerTouchListener(SMSBottomBannerView banner) {
        this.banner = banner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            // Example: a down at x=50 and an up at x=200 gives 150 > 120, a swipe; an up at x=55
            // gives 5, a tap; an up at x=100 gives 50, neither, so the banner snaps back.
            if (event.getX() - banner.downX > 120) {
                if (null != banner.bannerView) {
                    Animation newAnimation = AnimationUtils.loadAnimation(
                            banner.context, AnimRes.out_translate);
                    newAnimation.setDuration(300);
                    newAnimation.setFillAfter(true);
                    newAnimation.setFillBefore(false);
                    banner.bannerView.startAnimation(newAnimation);

                    // The 400 ms delay outlasts the 300 ms animation, so removal happens after the
                    // banner has slid out. new Handler() binds to the looper of the thread
                    // delivering the touch.
                    Handler handler = new Handler();
                    handler.postDelayed(new BannerSwipeRemoveRunnable(banner),
                            400);
                }
            } else if (Math.abs(event.getX() - banner.downX) < 10) { // click
                // A tap acts only while the banner is attached to a window. Setting smsClicked and
                // making the view non-clickable mark the tap as handled.
                if (null != banner.bannerView
                        && banner.bannerView.getParent() != null
                        && banner.windowManager != null) {
                    banner.smsClicked = true;
                    banner.bannerView.setClickable(false);
                    String address = banner.phoneNumber;

                    // Without a sender address no conversation is opened, but the banner is still
                    // dismissed below.
                    if (!TextUtils.isEmpty(address)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("smsto:" + address));
                        // NEW_TASK is required when the context is not an activity. NO_HISTORY
                        // keeps the opened screen out of the back stack once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        banner.context.startActivity(intent);
                    }
                    banner.animateOut();
                    SwipeHelper.getInstance().swipeApi
                            .onThemeStop();
                }
            } else {
                // Reached for travel between 10 and 120 px to the right, or for 10 px or more to
                // the left.
                banner.bannerView.setX(0);
            }

            break;

        case MotionEvent.ACTION_MOVE:
            float dx = event.getX() - banner.downX;
            float nx = banner.viewStartX + dx;
            // Keeps the largest absolute horizontal offset reached so far.
            banner.maxDragDistance = (banner.maxDragDistance > Math.abs(dx)) ? banner.maxDragDistance
                    : Math.abs(dx);
            // A leftward drag never moves the view. When nx is still at or right of 0, downX is
            // pushed right by nx: with viewStartX 30, downX 100 and x 90, nx is 20 and downX
            // becomes 120.
            if (dx < 0) {
                if (nx >= 0) {
                    banner.downX += nx;
                }
            } else {
                // A rightward drag places the view at nx, clamped so it never goes left of
                // -bannerWidth. For example, viewStartX 0, downX 50 and x 80 put the view at 30.
                // When the clamp applies, downX absorbs the overshoot.
                banner.bannerView.setX((nx > -banner.bannerWidth) ? nx
                        : -banner.bannerWidth);
                if (nx <= -banner.bannerWidth) {
                    banner.downX += nx + banner.bannerWidth;
                }
            }
            break;
        case MotionEvent.ACTION_DOWN:
            // Fixes the reference point for this gesture, and records the view's x at that moment
            // as viewStartX for the drag arithmetic.
            banner.downX = event.getX();
            banner.viewStartX = banner.bannerView.getX();
            break;
        }
        return false;
    }
}
