/*
 * Lazily created singleton holding flags shared by PermanentService and StatusBarCollapser, plus
 * the NotificationManager fetched from the application's base context at construction.
 */
package com.cmcm.iswipe.light;

import android.app.NotificationManager;

import com.cmcm.iswipe.SwipeApplication;

public final class NotificationState
{

    private static NotificationState instance = null;
    /**
     * Null until shouldStartForeground computes it, then the cached foreground decision.
     */
    Boolean cachedResult;
    boolean initialized;
    private final NotificationManager notificationManager;

    private NotificationState()
    {
        cachedResult = null;
        initialized = false;
        notificationManager = (NotificationManager)SwipeApplication.getAttachedBaseContext().getSystemService("notification");
    }

    public static synchronized NotificationState getInstance()
    {
        if(instance == null)
            instance = new NotificationState();
        return instance;
    }

}
