/*
 * Delayed task that opens AccessibilityGuidePopWindow with source 3. That source selects the
 * usage-stat default text and skips the follow-up tip window. The activity's guide tips are passed
 * as the title when they are non-empty.
 */
package com.alterel.permission.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.alterel.permission.accessibility.AccessibilityGuidePopWindow;
import com.alterel.permission.accessibility.PopWindowManagerImpl;

final class ShowGuideTask implements Runnable {

    final TransparentMaskActivity activity;

    ShowGuideTask(TransparentMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        Bundle bundle = new Bundle();
        bundle.putByte("bundle_source", (byte) 3);
        if(!TextUtils.isEmpty(activity.guideTips))
            bundle.putString("bundle_title", activity.guideTips);

        PopWindowManagerImpl.getInstance().launchWindow(AccessibilityGuidePopWindow.class, bundle);
    }

}
