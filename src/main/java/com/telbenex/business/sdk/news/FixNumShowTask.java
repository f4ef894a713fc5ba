/*
 * Runnable that FixNumNewsListFrame.showToast posts with a 300 ms delay. It shows the frame's
 * popup as a drop-down under the first child of the list.
 */
package com.telbenex.business.sdk.news;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;

import com.telbenex.business.sdk.utils.DisplayUtils;

final class FixNumShowTask implements Runnable {
    final FixNumNewsListFrame target;

    FixNumShowTask(FixNumNewsListFrame listFrame) {
        target = listFrame;
    }

    @Override
    public final void run() {
        // Nothing is shown without a list view, or when the list has no children and so gives no
        // anchor.
        if (target.listView != null) {
            Context context = target.listView.getContext();
            // do not show the popup over a finishing activity
            if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // Exceptions from showing the popup, such as a window that cannot be added, are caught
            // and dropped.
            try {
                if (target.listView.getChildCount() > 0) {
                    // The overload that takes a gravity needs API 19 (KITKAT); it also lifts the
                    // popup by 0.6 dp. Older versions use the default drop-down placement.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        target.popupWindow.showAsDropDown(target.listView.getChildAt(0), 0,
                                -DisplayUtils.dpToPx(0.6F), Gravity.BOTTOM);
                    } else {
                        target.popupWindow.showAsDropDown(target.listView.getChildAt(0));
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
