package com.cmcm.onews.util.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsLog;

public final class ShareHelper {
    /**
     * Sends the title and the link (with extra text after it, if any) as plain text to the app of
     * the given package, or to any app that takes it when packageName is empty. Returns whether an
     * app was started.
     */
    public static boolean shareToApp(Context context, String packageName, String title, String url, String extra) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(extra) ? url : url + " " + extra);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            NewsLog.logError("share to " + packageName + " failed: " + e);
            return false;
        }
    }
}
