package com.alterel.ui.capture;

import android.app.Activity;

/**
 * Closes the share screen when the user has not acted on it in time.
 */
final class CloseSplashTask implements Runnable {

    final PictureShareFrament fragment;

    CloseSplashTask(PictureShareFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
