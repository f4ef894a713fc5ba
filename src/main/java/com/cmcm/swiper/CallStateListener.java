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
        // State 1 is ringing and 2 is off-hook, as in TelephonyManager.
        if (!service.destroyed && !service.paused) {
            switch (state) {
                case 1:
                    // Ringing also hides a pending tip, recording offset 3 if it was not
                    // acknowledged. Packages are refreshed before the number is handled.
                    if (service.pendingTip) {
                        service.stopIdleTimer();
                        if (!service.tipAcknowledged) {
                            SwipeHelper.getInstance().swipeApi.setItemOffset(0, 3);
                        }
                        service.hideTip();
                    }
                    service.refreshPackages();
                    service.handleNumber(incomingNumber, false, false);
                    break;
                case 2:
                    service.handleNumber(incomingNumber, false, false);
                    break;
                default:
                    break;
            }
        }
    }
}
