package com.cmcm.onews.ui.wave;

import com.cmcm.onews.ui.ThrottledAction;

/**
 * ThrottledAction used as the ripple's ticker. Each time onTriggered runs, it invalidates the
 * ripple's view so the next frame is drawn.
 */
final class RippleRedrawTicker extends ThrottledAction {
    final RippleEffect ripple;
    
    RippleRedrawTicker(RippleEffect ripple) {
        this.ripple = ripple;
    }
    
    @Override
    public final void onTriggered() {
        super.onTriggered();
        ripple.view.invalidate();
    }
}
