/*
 * Maps each incoming broadcast to its position in the shared action list and hands that index to
 * the owning AutostartService, which decides what to do with it.
 */
package com.alterel.boost.autostarts.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alterel.boost.broadcast.actions.BroadcastActions;

final class AutostartActionReceiver extends BroadcastReceiver {
    final AutostartService service;

    AutostartActionReceiver(AutostartService autostartService) {
        this.service = autostartService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        action.equals(BroadcastActions.allActions[5]);
        // Index of the received action in the known action list, or -1 if not listed
        int i = 0;
        // The linear scan stops at the first match, so an action equal to allActions[3] yields 3,
        // while an action absent from the list ends as -1, which handleAction still receives.
        while (true) {
            if (i >= BroadcastActions.allActions.length) {
                i = -1;
                break;
            } else if (BroadcastActions.allActions[i].equals(action)) {
                break;
            } else {
                i++;
            }
        }
        this.service.handleAction(i);
    }
}
