package com.cmcm.onews.ui.wave;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-looper handler that delivers the ripple's click. Message 0, posted by FadeOutListener,
 * allows taps again and then calls the stored click listener with the ripple's view.
 */
final class RippleClickHandler extends Handler {
	final RippleEffect ripple;

	RippleClickHandler(RippleEffect ripple, Looper mainLooper) {
		super(mainLooper);
		this.ripple = ripple;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// sTapAllowed is static, so this unblocks every ripple, not only this one.
			RippleEffect.sTapAllowed = true;
			if (ripple.clickListener != null) {
				ripple.clickListener.onClick(ripple.view);
			}
		default:
			break;
		}
	}
}
