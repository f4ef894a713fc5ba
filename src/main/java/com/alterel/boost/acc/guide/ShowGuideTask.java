/*
 * Delayed step posted by AccGuideLauncher: it draws either the guide window or the toast window
 * for the current manager, then registers a receiver for leaving the settings screen. It does
 * nothing if the launcher holds no manager.
 */
package com.alterel.boost.acc.guide;

import android.content.IntentFilter;
import android.os.Build;

import com.alterel.sharepro.ShareSpHelper;

final class ShowGuideTask implements Runnable {
    final AccGuideLauncher launcher;

    ShowGuideTask(AccGuideLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        if (this.launcher.manager != null) {
            OpenAccGuideManager manager = this.launcher.manager;
            // Cleared so the next show() call on the manager performs its teardown.
            manager.mIsShowing = false;
            if (manager.mIsNewGuide) {
                manager.dismissGuideWindow();
                manager.mOpenAccGuide = new OpenAccGuideWindow(manager.context);
                manager.mOpenAccGuide.listener = new OpenAccGuideCallback(manager);
                manager.mOpenAccGuide.show();
            } else {
                manager.dismissToastWindow();
                manager.mToastWindow = new ToastWindow(manager.context);
                manager.mToastWindow.listener = new OpenAccGuideRestartCallback(manager);
                manager.mToastWindow.show();
            }
            // Removes any earlier receiver first, which also resets the app-switch flag that the
            // else branch below may set again.
            manager.unregisterBroadcast();
            manager.mOpenAccReceiver = new OpenAccReceiver(manager);
            try {
                IntentFilter filter = new IntentFilter();
                // On Lollipop and above without usable usage access, the receiver listens for
                // system dialog closes; otherwise it listens for the app-switch action and turns
                // on the flag that enables sending it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && (!UsageAccessUtils.hasUsageAccessSettings(manager.context)
                        || !UsageAccessUtils.hasUsageAccess(manager.context))) {
                    filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                } else {
                    filter.addAction("action_open_acc_app_switch");
                    ShareSpHelper.getInstance(manager.context);
                    ShareSpHelper.setEnableSendAppSwitchBroadcast(true);
                }
                manager.context.registerReceiver(manager.mOpenAccReceiver, filter);
                manager.mRegisterReceiver = true;
            } catch (Exception ignored) {
                // Left false so unregisterBroadcast will not try to remove this receiver.
                manager.mRegisterReceiver = false;
            }
            ShareSpHelper.getInstance(manager.context);
            ShareSpHelper.setOpenAccWindowShow(true);
        }
    }
}
