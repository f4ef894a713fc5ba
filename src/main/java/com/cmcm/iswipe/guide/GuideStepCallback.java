/*
 * Handles the end of the wave started by CursorStartListener. It replays a tap on the fan item
 * through the fan's first bottom item, leaves guide edit mode, and 500 ms later fades the finger
 * out.
 */
package com.cmcm.iswipe.guide;

import android.os.Handler;

import com.talvelor.ui.cover.widget.WaveListener;

final class GuideStepCallback implements WaveListener {
    final CursorStartListener step;

    GuideStepCallback(CursorStartListener listener) {
        this.step = listener;
    }

    @Override
    public final void onFadedOut() {
        // If any of the three objects is missing, the simulated tap is skipped, but the finger
        // still fades out.
        if (!(this.step.guideView.swipeFan == null || this.step.guideView.swipeFan.bottomItem1 == null || this.step.guideView.fanItem == null)) {
            this.step.guideView.swipeFan.bottomItem1.itemClickListener.onItemClick(this.step.guideView.fanItem.getItemController(), this.step.guideView.fanItem);
            this.step.guideView.swipeFan.bottomItem1.setEditModeForGuide(false);
        }
        new Handler().postDelayed(new EditModeResetRunnable(this), 500);
    }
}
