/*
 * Tapping the small tip window dismisses it and relaunches AccessibilityGuidePopWindow with the
 * tip's source byte, which the guide's exit passes back to a new tip.
 */
package com.alterel.permission.accessibility;

import android.os.Bundle;
import android.view.View;

final class OperationTipClickListener implements View.OnClickListener{

    final OperationTipPopWindow owner;
    OperationTipClickListener(OperationTipPopWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
        Bundle bundle = new Bundle();
        bundle.putByte("bundle_source",  owner.source);
        PopWindowManagerImpl.getInstance().launchWindow(AccessibilityGuidePopWindow.class, bundle);

    }
}
