/*
 * Applies list actions reported for a message to the shared adapter and the surrounding panel.
 * onAction drops the event when the adapter is missing, notifications are off, or the mode filter
 * rejects it, then switches on the code: -1 removes an item, 1 inserts one, 0 sends one to the
 * back and 2 brings one to the front. Whether the package counts as SMS selects contact-address
 * handling over app-refresh handling. Afterwards it posts ResetStateRunnable, and for removals
 * HideRunnable, 500 ms later, so the empty-list cleanup reruns after delayed work has landed.
 */
package com.cmcm.swiper.notify;

import android.text.TextUtils;

import android.support.v7.widget.LinearLayoutManager;
import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.PackageFilter;

final class SwipeActionCallback implements ActionListener {
    final SwipeNotifyController presenter;

    SwipeActionCallback(SwipeNotifyController p) {
        presenter = p;
    }

    @Override
    public final void onAction(int action, KMultiMessage item, int index) {
        if (presenter.adapter == null || !presenter.swipePanel.isNotificationEnabled()) {
            return;
        }
        // While deleting only dismiss actions (-1) are handled
        if (presenter.deleting
                && action != -1) {
            return;
        }

        final boolean smsNotificationsOn = SwipeHelper.getInstance().swipeApi.isSmsNotificationEnabled();
        final boolean notificationsOn = SwipeHelper.getInstance().swipeApi.isSwipeNotificationEnabled();
        if (!smsNotificationsOn && !notificationsOn) {
            return;
        }

        final boolean appNeedsBlock = PackageFilter.getInstance(presenter.context).isSmsPackage(
                item.getPackageName());

        // Mode filter for everything but removals: with only SMS notifications on, non-SMS items
        // are ignored; with only general notifications on, SMS items are ignored. Removals (-1)
        // always pass this filter so dismissed rows can leave the list.
        if ((smsNotificationsOn && !notificationsOn && !appNeedsBlock && action != -1)
                || (!smsNotificationsOn && notificationsOn && appNeedsBlock && action != -1)) {
            return;
        }

        String pkg;

        switch (action) {
            case -1:
                // In delete mode the row is removed and the message is also removed 400 ms later
                // via scheduleRemoval; otherwise the adapter's discard handles it.
                if (presenter.deleting) {
                    presenter.adapter.removeItem(index);
                    presenter.scheduleRemoval(item);
                } else {
                    presenter.adapter.discard(index);
                }
                // Collapses the expanded list once the last item is gone.
                if (presenter.adapter.getSize() == 0) {
                    if (presenter.listView != null
                            && presenter.listView.expanded) {
                        presenter.listView.animateToggle(false);
                    }
                }
                if (!appNeedsBlock) {
                    pkg = item.getPackageName();
                    if (!TextUtils.isEmpty(pkg)) {
                        // With observers attached, the package refresh is posted 500 ms later
                        // through DelayedItemRefresh; without them it runs at once.
                        if (presenter.adapter != null && presenter.adapter.hasObservers()) {
                            presenter.handler.postDelayed(new DelayedItemRefresh(presenter, pkg), 500L);
                        } else {
                            SwipeAppManager.getInstance().refreshPackage(pkg);
                        }
                        if (!presenter.themeController.isThemeReady()) {
                            if (presenter.adapter != null
                                       && presenter.adapter.getCount() == 0) {
                                ModuleRegistry.getInstance().getModule();
                            }
                        }
                    }
                } else {
                    String content = item.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        // For SMS items the address of a stored SMS matching the content is
                        // preferred, and the break leaves the switch so the sender fallback is
                        // skipped; an empty match falls back to the sender.
                        String number = presenter.findContactName(content);
                        if (!TextUtils.isEmpty(number)) {
                            presenter.swipePanel.handleNumber(number, false);
                            break;
                        }
                    }
                    presenter.swipePanel.handleNumber(item.getSender(), false);
                }
                break;
            case 1:
                presenter.adapter.insert(index, item);
                
                if (presenter.adapter.getCount() > 0
                        && presenter.themeController != null) {
                    presenter.themeController.onThemeReset();
                }
                // With two or more items, the list is scrolled to 0 only when its first visible
                // position is already 0, so a list showing the top keeps showing it; a scrolled
                // list stays put. The cast relies on the LinearLayoutManager set in bindView.
                if (presenter.adapter.getCount() > 1) {
                    if (presenter.listView != null) {
                        LinearLayoutManager layoutManager = 
                                (LinearLayoutManager) presenter.listView.getLayoutManager();
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            layoutManager.scrollToPosition(0);
                        }
                    }
                }
                if (!appNeedsBlock) {
                    SwipeAppManager.getInstance().reloadNotifications();
                    presenter.swipePanel.hideLayersTemporarily();
                } else {
                    // SMS inserts and moves pass the matched address, empty when none, to
                    // removeApp instead of reloading app notifications.
                    presenter.swipePanel.removeApp(
                            presenter.findContactName(item.getContent()));
                }
                break;
            case 0:
                presenter.adapter.moveToBack(index);
                if (!appNeedsBlock) {
                    presenter.swipePanel.hideLayersTemporarily();
                }
                break;
            case 2:
                presenter.adapter.moveToFront(index);
                if (presenter.listView != null) {
                    LinearLayoutManager layoutManager = 
                            (LinearLayoutManager) presenter.listView.getLayoutManager();
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }
                if (!appNeedsBlock) {
                    SwipeAppManager.getInstance().reloadNotifications();
                    presenter.swipePanel.hideLayersTemporarily();
                } else {
                    presenter.swipePanel.removeApp(
                            presenter.findContactName(item.getContent()));
                }
                break;
            default:
                break;
        }

        // Posted after every action that got past the guards; the check below does the same work
        // at once, and the delayed copy catches the list emptying within the next 500 ms.
        presenter.handler.postDelayed(new ResetStateRunnable(this), 500L);

        if (presenter.deleting && presenter.adapter.getCount() <= 0) {
            presenter.deleting = false;
            presenter.swipePanel.hideCornerViews();
        }
        // Removals defer hiding by 500 ms through HideRunnable; other actions hide at once when
        // the list is empty, or stop the theme when items remain and the panel reports enabled and
        // finished.
        if (action == -1) {
            presenter.handler.postDelayed(new HideRunnable(this), 500L);
        } else {
            if (presenter.adapter.getCount() > 0) {
                if (presenter.adapter.getSize() > 0
                        && presenter.swipePanel.isNotificationEnabled()
                        && presenter.swipePanel.isFinished()) {
                    if (presenter.themeController != null) {
                        presenter.themeController.onThemeStop();
                    }
                }
            } else {
                SwipeNotifyController.hideViewsAndStartTheme(presenter);
            }
        }
    }
}
