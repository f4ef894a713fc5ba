/*
 * Collapses the notification shade through the "statusbar" system service by reflection, but only
 * once NotificationState reports initialized; cachedFlag is filled in by PermanentService.
 */
package com.cmcm.iswipe.light;

import android.os.Build;

import com.cmcm.iswipe.SwipeApplication;

import java.lang.reflect.Method;

public final class StatusBarCollapser
{

    static Boolean cachedFlag;

    public StatusBarCollapser()
    {
    }

    public static void collapseStatusBar()
    {
        boolean initialized = false;
        {
            initialized = NotificationState.getInstance().initialized;
        }
        try
        {
            if(initialized)
            {
                Object statusBarService = SwipeApplication.getAttachedBaseContext().getSystemService("statusbar");
                Method method;
                // API 16 and below expose collapse and later levels collapsePanels, so the method
                // name is chosen from the SDK level; any lookup or invoke failure is ignored.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
                    method = statusBarService.getClass().getMethod("collapse", new Class[0]);
                else
                    method = statusBarService.getClass().getMethod("collapsePanels", new Class[0]);
                method.invoke(statusBarService, new Object[0]);
            }
        }
        catch(Exception exception) { }
    }
}
