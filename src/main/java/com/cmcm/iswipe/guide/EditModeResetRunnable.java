package com.cmcm.iswipe.guide;

/**
 * Posted 500 ms after the wave fades; the finger then fades out.
 */
final class EditModeResetRunnable implements Runnable {
    final GuideStepCallback callback;

    EditModeResetRunnable(GuideStepCallback callbackParam) {
        this.callback = callbackParam;
    }

    @Override
    public final void run() {
        GalaxySwipeGuideView.fadeOutFinger(this.callback.step.guideView);
    }
}
