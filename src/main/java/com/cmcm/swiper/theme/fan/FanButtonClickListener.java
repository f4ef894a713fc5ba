/*
 * Handles clicks on the notification-permission prompt, and only the view with id ViewIds.ok is
 * acted on. It sets slot state 5. If notification access is missing, it sends the user to the
 * system settings and closes the fan. If access is already granted, it enables notifications in
 * the swipe API and shows a success toast. In both cases the notification prompt is hidden and its
 * reference dropped.
 */
package com.cmcm.swiper.theme.fan;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.alterel.curlfloat.util.ui.ToastUtils;
import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.R;
import com.cmcm.swiper.ViewIds;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.drarivik.notificationlib.notificationhelper.ui.SocialMaskGuideActivity;

final class FanButtonClickListener implements View.OnClickListener {
    final FanThemeController owner;

    FanButtonClickListener(FanThemeController fanThemeController) {
        owner = fanThemeController;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ViewIds.ok) {
            owner.setSlotState(5);
            if (owner.searchLayout != null) {
                owner.searchLayout.updateVisibility();
            }
            ModuleRegistry.getInstance().getModule();
            FanThemeController fanController = owner;
            if (!DefaultNotificationPackages.isNotificationEnabled(fanController.context)) {
                Intent intent = DefaultNotificationPackages.getNotificationIntent();
                // The settings intent opens 100 ms later through OpenNotificationRunnable, while
                // the mask guide and the controller's timer start at once, before the fan closes.
                new Handler().postDelayed(new OpenNotificationRunnable(fanController, intent), 100L);
                SocialMaskGuideActivity.showWithDelay(fanController.context);
                fanController.timer.start();
                fanController.close(false);
            } else {
                SwipeHelper.getInstance().swipeApi.setNotificationEnabled(true);
                ToastUtils.showToast(fanController.context, fanController.context.getString(R.string.swipe_result_open_notification_success_toast));
            }
            owner.hideNotification();
            ModuleRegistry.getInstance().getModule();
            owner.notificationLayout = null;
        }
    }
}
