/*
 * Handles the fan guide's enable action: it hides the fan, resumes the swipe API, notifies the
 * fan's optional close callback, and then starts the swiper service with the show-curl action.
 */
package com.alterel.ui.swipe;

import android.view.View;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.SwiperService;

public final class FanEnableClickListener implements View.OnClickListener {
        final SwipeGuideFan fan;

        public FanEnableClickListener(SwipeGuideFan swipeGuideFan) {
            this.fan = swipeGuideFan;
        }

        public final void onClick(View view) {
            ModuleRegistry.getInstance().getModule();
            this.fan.setVisibility(View.GONE);
            SwipeHelper.getInstance().swipeApi.onResume();
            // The callback is optional; without one the fan is still hidden and the swiper is
            // still started.
            if (this.fan.closeListener != null) {
                this.fan.closeListener.onSwipeAction();
            }

            // 弹翻页开关
            SwiperService.startSwiper(fan.getContext(), 8, "com.alterel.ACTION_SHOW_CURL");

        }
    }
