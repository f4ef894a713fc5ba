/*
 * A FlagAction that adds FLAG_ACTIVITY_NEW_TASK and then FLAG_ACTIVITY_MULTIPLE_TASK to the
 * NewsSdk custom intent flags, then returns false.
 */
package com.telbenex.business.sdk.ui;

import com.cmcm.onews.sdk.NewsSdk;

final class SwipeSearchFlagAction implements FlagAction {
    final SwipeSearchActivity activity;

    SwipeSearchFlagAction(SwipeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean run() {
        NewsSdk.INSTAMCE.addCustomIntentFlag(
                android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        NewsSdk.INSTAMCE.addCustomIntentFlag(
                android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return false;
    }
}
