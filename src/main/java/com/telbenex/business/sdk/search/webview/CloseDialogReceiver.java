package com.telbenex.business.sdk.search.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes a search screen (the browser, the search settings) when the system dialogs are dismissed (home or recent apps pressed).
 */
public final class CloseDialogReceiver extends BroadcastReceiver {
    final Activity activity;

    public CloseDialogReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            activity.finish();
        }
    }
}
