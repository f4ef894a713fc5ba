/*
 * Runs one second after a foreground change and may open the abuse tip window for the package
 * SwipeAbuseMonitor last saw. It reads lastPackage when it runs, not when it was posted. The tip
 * shows only while the service is locked with its panel visible, the store allows a tip, and the
 * package is not among the tool apps.
 */
package com.cmcm.swiper.notify;

import android.text.TextUtils;

import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.swipe.SwipeAbuseTipWindow;
import com.cmcm.swiper.SwiperService;

import java.util.List;

final class AbuseTipRunnable implements Runnable {
    final SwipeAbuseMonitor monitor;

    AbuseTipRunnable(SwipeAbuseMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        String lastTopPackage=monitor.lastPackage;
        if (!TextUtils.isEmpty(lastTopPackage)) {
            // The monitor's context must be a SwiperService, or this cast throws
            // ClassCastException.
            SwiperService service= (SwiperService) monitor.context;
            boolean lock = service.locked;
            boolean switchOn = service.panelVisible;
            if (lock && switchOn) {
                // A missing swipe API throws instead of skipping the tip.
                if (null == SwipeHelper.getInstance().swipeApi) {
                    throw new RuntimeException("NOT SET ISwipeFunctionCalback");
                }
                if (this.monitor.store.shouldShowTip(lastTopPackage)) {
                    boolean show = true;
                    SwipeApi swipeApi = SwipeHelper.getInstance().swipeApi;
                    List<String> list = null;
                    if (swipeApi != null) {
                        list = swipeApi.getToolsApps();
                        // A null or empty tool list allows the tip; otherwise any listed package
                        // is excluded.
                        if (list != null && list.size() > 0) {
                            show = !list.contains(lastTopPackage);
                        }
                    }
                    if (show) {
                        SwipeAbuseTipWindow.launch(this.monitor.context,
                                lastTopPackage);
                    }
                }
            }
        }
    }
}
