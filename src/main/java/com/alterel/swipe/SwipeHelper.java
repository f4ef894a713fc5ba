/*
 * Lazily created singleton that holds the SwipeApi implementation. Swipe counts as enabled only
 * when an api is set, it reports ready, and the device runs API level 14 or later.
 * startSwipeService starts the given intent only in that case and only with a non-null context.
 */
package com.alterel.swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class SwipeHelper {
    private static SwipeHelper instance = null;
    /**
     * Assigned by callers; while it is null, isSwipeEnabled returns false.
     */
    public SwipeApi swipeApi = null;
    private SwipeHelper() {
    }
    public static SwipeHelper getInstance() {
        if(instance==null) {
            instance = new SwipeHelper();
        }
        return instance;
    }

    public static boolean isSwipeEnabled(){
        boolean bEnable = false;
        SwipeHelper helper = getInstance();
        if(helper.swipeApi!=null) {
            bEnable = helper.swipeApi.isReady() &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        }
        return bEnable;
    }
    public static void startSwipeService(Context context, Intent intent){
        if(isSwipeEnabled() && context!=null) {
            context.startService(intent);
        }
    }
}
