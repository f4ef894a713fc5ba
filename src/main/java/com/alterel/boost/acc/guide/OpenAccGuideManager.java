/*
 * Holds the guide, toast and tips windows for one accessibility-guide session, plus the broadcast
 * receiver that ShowGuideTask registers. The guide and toast teardowns also unregister that
 * receiver, and unregisterBroadcast writes the shared app-switch flag as false each time it runs.
 */
package com.alterel.boost.acc.guide;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alterel.sharepro.ShareSpHelper;

public final class OpenAccGuideManager {
    OpenAccGuideWindow mOpenAccGuide = null;
    OpenAccGuideTipsWindow mTipsWindow = null;
    ToastWindow mToastWindow = null;
    boolean mIsNewGuide = false;
    boolean mIsShowing = false;
    boolean mRegisterReceiver = false;
    BroadcastReceiver mOpenAccReceiver;
    Context context = null;

    public OpenAccGuideManager(final Context context) {
        this.mIsNewGuide = false;
        this.context = context;
    }

    final void dismissGuideWindow() {
        // dismiss() is called only while the window reports itself shown, but the reference is
        // cleared either way.
        if (mOpenAccGuide != null && mOpenAccGuide.windowBase.isShown) {
            mOpenAccGuide.dismiss();
        }
        mOpenAccGuide = null;
        unregisterBroadcast();
    }

    final void unregisterBroadcast() {
        ShareSpHelper.getInstance(context);
        ShareSpHelper.setEnableSendAppSwitchBroadcast(false);
        // The registered flag keeps this from unregistering a receiver whose registration failed
        // in ShowGuideTask or that was already removed.
        if (mOpenAccReceiver != null && mRegisterReceiver) {
            mRegisterReceiver = false;
            context.unregisterReceiver(mOpenAccReceiver);
            mOpenAccReceiver = null;
        }
    }

    public final void show() {

        // show() runs the full teardown of every window; mIsShowing lets it run once until
        // ShowGuideTask or OpenAccGuideCallback clears the flag.
        if (!mIsShowing) {
            mIsShowing = true;
            ShareSpHelper.getInstance(context);
            ShareSpHelper.setOpenAccWindowShow(false);
            dismissGuideWindow();
            dismissToastWindow();
            dismissTipsWindow();
        }
    }

    final void dismissToastWindow() {
        if (mToastWindow != null && mToastWindow.windowBase.isShown) {
            mToastWindow.dismiss();
            mToastWindow = null;
        }
        unregisterBroadcast();
    }

    final void dismissTipsWindow() {
        if (mTipsWindow != null && mTipsWindow.windowBase.isShown) {
            mTipsWindow.dismiss();
        }
        mTipsWindow = null;
    }
}
