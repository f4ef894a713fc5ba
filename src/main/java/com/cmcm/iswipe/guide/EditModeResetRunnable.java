package com.cmcm.iswipe.guide;

/**
 * Posted 500 ms after the wave fades, and triggers the view's edit-mode reset.
 */
final class EditModeResetRunnable implements Runnable {
    final GuideStepCallback callback;

    EditModeResetRunnable(GuideStepCallback callbackParam) {
        this.callback = callbackParam;
    }

    @Override
    public final void run() {
        this.callback.step.guideView.onEditModeReset();
    }
}
