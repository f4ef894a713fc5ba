/*
 * When the float_swipe_window_enable setting is on, starts the swiper service on every broadcast
 * this receiver gets. On a user-present broadcast it then starts it a second time with the
 * home-animation-guide action.
 */
package com.cmcm.iswipe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.SwiperService;

public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Settings and the service are reached through the application's attached base context,
		// not the context passed to the receiver.
		if (SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext())
				.getBoolean("float_swipe_window_enable")) {
			SwiperService.startSwiper(SwipeApplication.getAttachedBaseContext(), 0,"");
			if(TextUtils.equals(intent.getAction(),
					Intent.ACTION_USER_PRESENT)){
				SwiperService.startSwiper(SwipeApplication.getAttachedBaseContext(), 0, "com.alterel.ACTION_SHOW_HOME_ANIM_GUIDE");
			}
		}
	}
}
