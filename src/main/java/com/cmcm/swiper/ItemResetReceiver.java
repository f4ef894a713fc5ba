/*
 * On any broadcast, finds the first selected recent app and clears its selected, active and pinned
 * states.
 */
package com.cmcm.swiper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.item.BaseFloatItem;

import java.util.Iterator;

final class ItemResetReceiver extends BroadcastReceiver {
    final SwiperService service;

    ItemResetReceiver(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SwipeAppManager curlManager = SwipeAppManager.getInstance();
        // A null or empty recent list leaves nothing to reset.
        if (curlManager.recentApps != null && curlManager.recentApps.size() > 0) {
            Iterator<BaseFloatItem> iterator = curlManager.recentApps.iterator();
            while (iterator.hasNext()) {
                BaseFloatItem item = iterator.next();
                if (item.selected) {
                    item.selected = false;
                    item.setActive(false);
                    item.setPinned(false);
                    // Returning here means at most one item is reset per broadcast, even if
                    // several are selected.
                    return;
                }
            }
        }
    }
}
