/*
 * When the guide's exit animation ends, dismisses the window. Unless the source is 3 or 4, it also
 * opens OperationTipPopWindow through PopWindowManagerImpl with the same source byte, so the tip
 * can reopen the guide.
 */
package com.alterel.permission.accessibility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

final class HelperHideListener extends AnimatorListenerAdapter {

    final AccessibilityGuidePopWindow owner;
    HelperHideListener(AccessibilityGuidePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.dismiss();


        Bundle bundle = new Bundle();
        bundle.putByte("bundle_source", owner.source);
        if(owner.source != 4 && owner.source != 3) {
            PopWindowManagerImpl.getInstance().launchWindow(OperationTipPopWindow.class, bundle);
        }
    }


}
