/*
 * Reacts to phone call state changes by adding the call's number to the service's swipe items,
 * ignoring events while the service is destroyed or initializing.
 */
package com.cmcm.swiper;

import android.telephony.PhoneStateListener;

import com.alterel.swipe.SwipeHelper;

final class CallStateListener extends PhoneStateListener {
    final SwiperService service;

    CallStateListener(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (!service.destroyed && !service.initializing) {
            // States are TelephonyManager constants: 1 is ringing and 2 is off-hook; idle (0)
            // falls to default and does nothing.
            switch (state) {
                case 1:
                    // Ringing also hides a pending tip, reporting reason 3 if it was not
                    // acknowledged. Packages are refreshed before the number is handled.
                    if (service.guideShowing) {
                        service.guideShowing = false;
                        if (!service.guideStopping) {
                            SwipeHelper.getInstance().swipeApi.reportGuideEvent(0, 3);
                        }
                        service.hideAnimGuide();
                    }
                    // The refresh is only queued here; RefreshTask checks destroyed and
                    // initializing again when it runs.
                    service.handler.post(service.refreshTask);
                    service.addSwipeItem(incomingNumber, false, false);
                    break;
                case 2:
                    service.addSwipeItem(incomingNumber, false, false);
                    break;
                default:
                    break;
            }
        }
    }
}
