/*
 * Wave listener built from a GuideCurlAnimListener: when the wave has faded out, it moves the
 * finger to the fan on that listener's guide view.
 */
package com.cmcm.iswipe.guide;

import com.talvelor.ui.cover.widget.WaveListener;

final class GalaxySwipeGuideCallback implements WaveListener {
    final GuideCurlAnimListener guideView;

    GalaxySwipeGuideCallback(GuideCurlAnimListener listener) {
        this.guideView = listener;
    }

    @Override
    public final void onFadedOut() {
        GalaxySwipeGuideView.moveFingerToFan(this.guideView.guideView);
    }
}
