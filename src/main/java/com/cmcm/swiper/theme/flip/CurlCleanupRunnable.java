/*
 * Runnable that closes the swipe window and the tools popup through their shared singletons; each
 * dismiss is called only if that item currently reports itself showing.
 */
package com.cmcm.swiper.theme.flip;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;

final class CurlCleanupRunnable implements Runnable {
    final FlipTheme view;

    CurlCleanupRunnable(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (SwipeHelper.getInstance().swipeApi.isShowing()) {
            SwipeHelper.getInstance().swipeApi.dismiss();
        }
        if (ToolsManager.getInstance(this.view.context.getApplicationContext()).popupShowing) {
            ToolsManager.getInstance(this.view.context.getApplicationContext()).dismissPopup();
        }
    }
}
