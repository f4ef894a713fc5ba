/*
 * Runnable that restarts the app, but only when it was built with an EventPing event. It finishes
 * the app's activities through ActivitiesMgr and then starts the restart action intent from the
 * held activity.
 */
package com.cmcm.onews.ui.debug;

import android.content.Intent;

import com.cmcm.onews.api.ActivitiesMgr;
import com.cmcm.onews.b.BaseEvent;
import com.cmcm.onews.b.EventPing;

/**
 * 重启应用线程.
 */
final class RestartAppRunnable implements Runnable{

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    /**
     * 事件实例，只有 EventPing 才会触发重启.
     */
    final BaseEvent state;

    RestartAppRunnable(
            NewsDebugSettingActivity activity,
            BaseEvent state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        // Any other event type, and a null state, makes run do nothing.
        if (state instanceof EventPing) {
            ActivitiesMgr.INSTANCE.finishApp();
            activity.startActivity(new Intent("com.cmcm.onews.ui.debug.action_restart"));
        }
    }
}
