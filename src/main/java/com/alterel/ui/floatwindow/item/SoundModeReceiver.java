/*
 * Broadcast receiver that SoundItem registers for ringer-mode changes. It re-reads the mode
 * through getState, which also updates the cached state, and calls notifyChanged only when the
 * mode changed.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 声音状态消息接收器
 */
final class SoundModeReceiver extends BroadcastReceiver {

    final SoundItem owner;

    SoundModeReceiver(SoundItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        int lastMode = owner.currentState;
        if (owner.getState() != lastMode) {
            owner.notifyChanged();
        }
    }
}
