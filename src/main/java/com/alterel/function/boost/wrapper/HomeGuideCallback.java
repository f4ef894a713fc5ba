package com.alterel.function.boost.wrapper;

import android.content.Context;

import com.alterel.boost.acc.guide.FinishCallback;

final class HomeGuideCallback implements FinishCallback {
    final TopWatchManager manager;
    final Context context;

    HomeGuideCallback(TopWatchManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Once the usage guide finishes, the home listener is dropped and detection is tried again.
     */
    @Override
    public final void onFinished() {
        manager.stopHomeListener(context);
        manager.startDetect(context);
    }
}
