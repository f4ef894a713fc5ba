/*
 * Handles the rate button: logs a rate-guide report with code 2, stores a flag marking the rate
 * prompt as not to be shown, opens the app's store page, then disables touch on the swiper view
 * and removes the rate layout.
 */
package com.cmcm.iswipe.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.cm.kinfoc.report.RateGuideReport;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.util.AppStoreHelper;
import com.cmcm.swiper.SwiperView;

final class RateDismissClick implements View.OnClickListener {

    final SwipeSettings owner;
    final ViewGroup container;
    final SwiperView callback;

    RateDismissClick(final SwipeSettings settings, final SwiperView swiper, final ViewGroup root) {
        owner = settings;
        callback = swiper;
        container = root;
    }

    @Override
    public final void onClick(final View view) {
        RateGuideReport.report((byte) 2);
        owner.putBoolean("swipe_is_not_show_rate", true);
		boolean success = AppStoreHelper.openMarket(SwipeApplication.getAttachedBaseContext().getPackageName(),SwipeApplication.getAttachedBaseContext());
        // If the store app can't be opened, falls back to the web page; FLAG_ACTIVITY_NEW_TASK is
        // required because the intent starts from the application context, not an activity.
        if(!success) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cmcm.iswipe"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        AppStoreHelper.startActivitySafely(SwipeApplication.getAttachedBaseContext(), intent);
        }
        // A null swiper or container just skips that step; the report, flag and store launch have
        // already happened.
        if (null != callback) {
            callback.setTouchable(false);
        }
        if(null != container) {
            container.removeView(owner.rateLayout);
        }
    }
}
