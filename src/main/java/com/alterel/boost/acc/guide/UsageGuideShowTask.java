/*
 * Delayed step posted by tryStartGuide: it builds the usage guide window with a message naming
 * this app in bold, shows it, and swaps in a receiver for app-switch and system-dialog-close
 * broadcasts.
 */
package com.alterel.boost.acc.guide;

import android.content.IntentFilter;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.alterel.resources.StringIds;
import com.alterel.sharepro.ShareSpHelper;

final class UsageGuideShowTask implements Runnable {
    final UsageGuideManager manager;

    UsageGuideShowTask(final UsageGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.guideWindow = new OpenUsageGuideWindow(this.manager.appContext);
        final String appName = this.manager.appContext.getApplicationInfo()
                .loadLabel(this.manager.appContext.getPackageManager())
                .toString();
        // The app label is wrapped in <b> tags and parsed by Html.fromHtml, so it shows in bold.
        final String orgMsg = this.manager.appContext.getString(StringIds.boost_tag_acc_open_acc_toast_tips_r1, "<b>" + appName + "</b>");
        OpenUsageGuideWindow guideWindow = this.manager.guideWindow;
        Spanned spanned = Html.fromHtml(orgMsg);
        // An empty parse result leaves the window's default message text in place.
        if (!TextUtils.isEmpty(spanned)) {
            guideWindow.messageView.setText(spanned);
        }
        this.manager.guideWindow.listener = new UsageGuideNoOpCallback(this);
        this.manager.guideWindow.show();
        // Removes the receiver from an earlier run before creating a new one, so only one is
        // registered.
        this.manager.unregisterAccReceiver();
        this.manager.receiver = new UsageGuideCloseReceiver(this.manager);

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_open_acc_app_switch");
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            this.manager.appContext.registerReceiver(this.manager.receiver, filter);
            this.manager.isReceiverRegistered = true;
            ShareSpHelper.getInstance(manager.appContext);
            // The app-switch flag is turned on only after registration succeeds.
            ShareSpHelper.setEnableSendAppSwitchBroadcast(true);
        } catch (Exception ignored) {
            this.manager.isReceiverRegistered = false;
        }
    }
}
