/*
 * Keeps the cloud configuration current. scheduleUpdate registers a repeating alarm that starts
 * this IntentService with ACTION_UPDATE_CLOUD_CFG. onHandleIntent runs on the IntentService worker
 * thread, refreshes CloudConfigLoader and then reloads the theme through ThemeManager.
 */
package com.cmcm.iswipe.cloud;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.settings.ThemeManager;
import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigLoader;

/**
 * Periodically refreshes the cloud configuration.
 */
public class CloudIntentService extends IntentService {
    public static final String TAG = CloudIntentService.class.getSimpleName();

    /**
     * Action checked in onHandleIntent; intents that do not carry it are ignored.
     */
    private static final String ACTION_UPDATE_CLOUD_CFG = "com.cmcm.swipe.service.ACTION_UPDATE_CLOUD_CFG";

    /**
     * 1000 * 60 * 60 * 6 = 21600000 ms, the repeat interval of the alarm.
     */
    private static final long INTERVAL_6_HOURS = 1000 * 60 * 60 * 6;

    public CloudIntentService() {
        super("CloudCfgService");
    }

    public static void scheduleUpdate() {
        try {
            Context context = SwipeApplication.getAttachedBaseContext().getApplicationContext();

            Intent intent = new Intent(context, CloudIntentService.class);
            intent.setAction(ACTION_UPDATE_CLOUD_CFG);

            // The same context, request code 0 and action give back the same PendingIntent on
            // every call, and FLAG_UPDATE_CURRENT refreshes its extras instead of making a second
            // one.
            PendingIntent pi = PendingIntent
                    .getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            // Canceling first means repeated scheduleUpdate calls replace the existing alarm
            // rather than stacking another.
            am.cancel(pi);
            // The first run comes five seconds from now and then repeats every six hours;
            // RTC_WAKEUP wakes the device, and on API 19 and later repeating alarms may be
            // delivered inexactly.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000,
                    INTERVAL_6_HOURS, pi);
        } catch (Exception e) {
            // Any failure, such as a missing context or alarm service, is only printed, and no
            // alarm is set.
            e.printStackTrace();
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // A null intent or any other action does nothing, so only alarm-started intents
            // trigger the refresh.
            if (ACTION_UPDATE_CLOUD_CFG.equals(action)) {
                CloudConfigLoader instance = CloudConfigLoader.getInstance();
                instance.refresh();
                ThemeManager.getInstance().loadTheme();
            }
        }
    }
}
