/*
 * Reads the permanent-notification preference; the singleton carries no state, and the static tag
 * is taken from SimInfo.getMcc for the application context when the class loads.
 */
package com.cmcm.iswipe.light;

import com.alterel.base.util.telephony.SimInfo;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.settings.PrefsStore;

public final class PermanentNotifSwitch
{

    private static PermanentNotifSwitch instance;
    private static String notificationTag = SimInfo.getMcc(SwipeApplication.getAttachedBaseContext());

    private PermanentNotifSwitch()
    {
    }

    public static synchronized PermanentNotifSwitch getInstance()
    {
        if(instance == null)
            instance = new PermanentNotifSwitch();
        return instance;
    }

    public static boolean isPermanentNotifEnabled()
    {
        boolean enabled = false;
        // Stored values 1, 2 and 3 mean enabled; a missing preference yields the default -1 and,
        // like every other value, means disabled.
        switch(PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).getInt("permanent_notif_switch", -1))
        {
        case 2: // '\002'
        case 3: // '\003'
        case 1: // '\001'
            enabled = true;
            break;
        }
        return enabled;
    }

}
