/*
 * Handles monitor events for package removal and screen off or on. When a package is uninstalled
 * it is dropped from the favourites page and the recent-apps page; the recent list's colour
 * indices are closed up, the list is topped up from running or recent apps, saved, and page 0 is
 * rebuilt and shown. Screen off closes the tip window and any pending guide and queues a refresh,
 * while screen on re-enables the tip window. Every path returns 0.
 */
package com.cmcm.swiper;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.swipe.AutoStartManageTipWindow;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PackageMonitorCallback implements MonitorListener {
    final SwiperService service;

    PackageMonitorCallback(SwiperService service) {
        this.service = service;
    }

    @Override
    public final int onEvent(int type, Object what, Object extra) {
        // Events arriving while the service is destroyed or initializing are dropped.
        if (service.destroyed || service.initializing) {
            return 0;
        }
        if (MonitorManager.typePackageRemoved == type) {
            Intent intent = (Intent) extra;
            // REPLACING is true when the package is being updated rather than removed, so updates
            // are skipped.
            if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                // The package name is the scheme-specific part of the intent's package data URI.
                String packageName = intent.getData().getSchemeSpecificPart();
                // Favourites are changed only when page 2 exists.
                if (service.findPage(2) != null) {
                    SwipeAppManager favouriteManager = SwipeAppManager.getInstance();
                    if (!TextUtils.isEmpty(packageName) && favouriteManager.favouriteApps != null
                            && !favouriteManager.favouriteApps.isEmpty()) {
                        Iterator<BaseFloatItem> favouriteIter = favouriteManager.favouriteApps.iterator();
                        while (favouriteIter.hasNext()) {
                            BaseFloatItem favourite = favouriteIter.next();
                            if (packageName.equals(favourite.getKey())) {
                                // The loop breaks right after removing, so next() is never called
                                // on the changed list, which would throw
                                // ConcurrentModificationException.
                                favouriteManager.favouriteApps.remove(favourite);
                                break;
                            }
                        }
                    }
                    // Page 2 is rebuilt from getFavourites even when no favourite matched.
                    ArrayList<BaseFloatItem> favourites = SwipeAppManager.getInstance().getFavourites();
                    service.addPage(2, 2, favourites);
                }
                if (!TextUtils.isEmpty(packageName) && service.findPage(0) != null) {
                    SwipeAppManager curlManager = SwipeAppManager.getInstance();
                    // -1 means not found; it stays -1 when no recent item has this key, and then
                    // page 0 is left unchanged.
                    int colorIndex = -1;
                    ArrayList<BaseFloatItem> newList;
                    // Matching uses equals, so only the recent item whose key is the package
                    // name is removed.
                    for (int i = 0; i < curlManager.recentApps.size(); i++) {
                        if (packageName.equals(curlManager.recentApps.get(i).getKey())) {
                            // The removed item's colour index is kept so the indices above it can
                            // be shifted down.
                            colorIndex = curlManager.recentApps.get(i).getColorIndex();
                            curlManager.recentApps.remove(i);
                            break;
                        }
                    }
                    if (colorIndex >= 0) {
                        for (int m = 0; m < curlManager.recentApps.size(); m++) {
                            // Only the first item whose key contains the all-apps marker is
                            // removed, so it is not counted against maxAppCount below;
                            // fillAllAppsEntry is called after saving.
                            if (curlManager.recentApps.get(m).getKey().contains("APPLICATION_ALL_APP_PKG")) {
                                curlManager.recentApps.remove(m);
                                break;
                            }
                        }
                        // When the list is full, items without a slot are set aside and higher
                        // slots shift down. For example, removing slot 2 turns 3 and 4 into 2 and
                        // 3. The first set-aside item is then put back at the freed last slot.
                        if (curlManager.recentApps.size() >= SwipeAppManager.maxAppCount) {
                            ArrayList<BaseFloatItem> unusedItems = new ArrayList<>();
                            Iterator<BaseFloatItem> itemIter = curlManager.recentApps.iterator();
                            while (itemIter.hasNext()) {
                                BaseFloatItem item = itemIter.next();
                                // A negative colour index marks an item that holds no slot.
                                if (item.getColorIndex() < 0) {
                                    unusedItems.add(item);
                                    // Removal goes through the iterator, which keeps the loop
                                    // valid while the list shrinks.
                                    itemIter.remove();
                                }
                            }
                            for (int j = 0; j < curlManager.recentApps.size(); j++) {
                                if (colorIndex < curlManager.recentApps.get(j).getColorIndex()) {
                                    curlManager.recentApps.get(j).setColorIndex(curlManager.recentApps.get(j).getColorIndex() - 1);
                                }
                            }
                            if (unusedItems.size() > 0) {
                                // The set-aside item's new index equals the count of slotted
                                // items, for example 4 when slots 0 to 3 remain; any further
                                // set-aside items are not added back.
                                unusedItems.get(0).setColorIndex(curlManager.recentApps.size());
                                curlManager.recentApps.add(unusedItems.get(0));
                            }
                        } else {
                            // Below the limit, indices close up the same way and the list is then
                            // filled from live apps.
                            for (int j = 0; j < curlManager.recentApps.size(); j++) {
                                if (colorIndex < curlManager.recentApps.get(j).getColorIndex()) {
                                    curlManager.recentApps.get(j).setColorIndex(curlManager.recentApps.get(j).getColorIndex() - 1);
                                }
                            }
                            // Keys and titles are captured before any additions, so a live app is
                            // skipped only when it matches an item that was present before this
                            // loop.
                            List<String> titleList = new ArrayList<>();
                            List<String> keyList = new ArrayList<>();
                            for (BaseFloatItem item : curlManager.recentApps) {
                                keyList.add(item.getKey());
                                titleList.add(item.getTitle());
                            }
                            ArrayList<BaseFloatItem> liveApps;
                            // From Lollipop on, running apps are used; before that, recent tasks,
                            // falling back to running apps when none are returned.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                liveApps = curlManager.getRunningApps(curlManager.context);
                            } else {
                                liveApps = curlManager.getRecentTaskApps(curlManager.context);
                                if (liveApps.size() == 0) {
                                    liveApps = curlManager.getRunningApps(curlManager.context);
                                }
                            }
                            if (liveApps.size() > 0) {
                                for (BaseFloatItem app : liveApps) {
                                    // Adding stops once the list reaches maxAppCount.
                                    if (curlManager.recentApps.size() >= SwipeAppManager.maxAppCount) {
                                        break;
                                    }
                                    if (!keyList.contains(app.getKey()) && !titleList.contains(app.getTitle())) {
                                        if (curlManager.recentApps.size() >= SwipeAppManager.maxAppCount) {
                                            app.setColorIndex(SwipeAppManager.maxAppCount - 1);
                                            app.setType(0);
                                            curlManager.recentApps.add(app);
                                        } else {
                                            // Each added app takes the next index and type 0: with
                                            // indices 0 to 2 present, the first new app gets 3 and
                                            // the next gets 4.
                                            app.setColorIndex(curlManager.recentApps.size());
                                            app.setType(0);
                                            curlManager.recentApps.add(app);
                                        }
                                    }
                                }
                            }
                        }
                        // The updated list is persisted and the all-apps entry handled before page
                        // 0 is rebuilt from the same list object.
                        curlManager.saveToPrefs(curlManager.recentApps);
                        curlManager.fillAllAppsEntry();
                        newList = curlManager.recentApps;
                    } else {
                        newList = null;
                    }
                    if (newList != null) {
                        service.addPage(0, 0, newList);
                        // addPage runs even without a view; only setPage needs it.
                        if (service.swiperView == null) {
                            return 0;
                        }
                        service.swiperView.setPage(0);
                        return 0;
                    }
                }
            }
        } else if (MonitorManager.typeScreenOff == type) {
            // On screen off the tip window is disabled and closed, and a pending tip is hidden.
            // Packages are then refreshed.
            if (service.autoStartTip != null) {
                AutoStartManageTipWindow window = service.autoStartTip;
                window.enabled = false;
                window.dismiss();
            }
            if (service.guideShowing) {
                service.guideShowing = false;
                if (!service.guideStopping) {
                    // A tip closed by pause reports reason 3, while a swipe reports 1.
                    SwipeHelper.getInstance().swipeApi.reportGuideEvent(0, 3);
                }
                service.hideAnimGuide();
            }
            service.handler.post(service.refreshTask);
        } else if (MonitorManager.typeScreenOn == type && service.autoStartTip != null) {
            // Screen on only re-enables the tip window; nothing is shown here.
            service.autoStartTip.enabled = true;
        }
        return 0;
    }
}
