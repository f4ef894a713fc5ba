/*
 * A long-lived service that toggles the flashlight when started with an intent whose
 * "OnAppUsageChangeExc_type" extra equals 303. On such a start it may enter or leave the
 * foreground, computes and persists StatusBarCollapser.cachedFlag once per process, then toggles
 * the controller chosen by FlashLightManager and announces the result through
 * BroadcastLightCallback. If no light is available or the toggle throws, it collapses the status
 * bar instead. While alive it listens for screen on and off broadcasts, and it starts itself again
 * when destroyed.
 */
package com.cmcm.iswipe.light;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.settings.PrefsStore;

public class PermanentService extends Service
{

    public static final String TAG = PermanentService.class.getSimpleName();

    private ORDispatcherService screenReceiver;
    /**
     * True while the service counts itself as in the foreground; oldfore holds its value from
     * before the last attempt to enter the foreground.
     */
    private boolean is_fore_ground = false;
    private LightMarker prf = null;
    private boolean oldfore = false;
    
	private final BinderContainer binder = new BinderContainer();
	

    @Override
    public void onCreate()
    {
    	Log.d("############",  "PermanentService onCreate");
        screenReceiver = new ORDispatcherService();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        // Registered here and unregistered in onDestroy.
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy()
    {
        if(screenReceiver != null)
        {
            try
            {
                // Unregistering can throw if registration did not take place; that is ignored so
                // the restart below still runs.
                unregisterReceiver(screenReceiver);
            } catch(Exception exception) { }
        }
        Log.d("############",  "PermanentService onDestroy");
        // Start the service again so that it keeps running.
        Intent intent = new Intent();
        intent.setClass(this, PermanentService.class);
        startService(intent);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Every path returns 1, the START_STICKY value, so the system may recreate the service
        // after killing it.
        if(intent != null)
        {
            try
            {
                // Intents without the type extra, or whose extras cannot be read, are ignored.
                if(!intent.hasExtra("OnAppUsageChangeExc_type"))
                    return 1;
            }
            catch(Exception exception)
            {
                return 1;
            }
            Bundle bundle = intent.getExtras();
            if(bundle != null && bundle.getInt("OnAppUsageChangeExc_type", 0) == 303)
            {
                // Foreground is considered only while the light is off and the service is not
                // already in the foreground; when shouldStartForeground is false, is_fore_ground
                // follows the permanent-notification setting with no startForeground call.
                if(!FlashLightManager.getInstance(this).isOn() && !is_fore_ground)
                {
                	oldfore = is_fore_ground;
                    if(!shouldStartForeground() && !shouldStartForeground())
                    {
                        PermanentNotifSwitch.getInstance();
                        is_fore_ground = PermanentNotifSwitch.isPermanentNotifEnabled();
                    } else
                    {
                        startForeground(12289, new Notification());
                        is_fore_ground = true;
                    }
                } else
                if(!oldfore && is_fore_ground)
                {
                    // Leaves the foreground only when the last attempt started outside it and the
                    // service has since become foreground.
                    is_fore_ground = false;
                    stopForeground(true);
                }
                bundle.getInt("from", 3);
                Context appContext = this.getApplicationContext();
                // Computed once per process and persisted: with no stored flag, a previous version
                // code of 0 or at least 50940000 stores 1 (true), anything in between stores 0
                // (false). Example: a previous code of 50800000 stores 0 and the flag becomes
                // false.
                if(StatusBarCollapser.cachedFlag == null)
                {
                    PrefsStore prefsStore = PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext().getApplicationContext());
                    int newUserFlag = prefsStore.getInt("is_led_light_new_user_flag", -1);
                    if(newUserFlag == -1)
                    {
                        int previousVersionCode = prefsStore.getInt("AppVerCode_previous", 0);
                        if(previousVersionCode <= 0 || previousVersionCode >= 50940000)
                        {
                            prefsStore.putInt("is_led_light_new_user_flag", 1);
                            StatusBarCollapser.cachedFlag = true;
                        } else
                        {
                            prefsStore.putInt("is_led_light_new_user_flag", 0);
                            StatusBarCollapser.cachedFlag = false;
                        }
                    } else
                    if(newUserFlag == 1)
                        StatusBarCollapser.cachedFlag = true;
                    else
                        StatusBarCollapser.cachedFlag = false;
                }
                StatusBarCollapser.cachedFlag.booleanValue();
                // isAvailable resolves the controller first, so when it is true the controller
                // field used below is set.
                if(FlashLightManager.getInstance(SwipeApplication.getAttachedBaseContext()).isAvailable())
                {
                    try
                    {
                        FlashLightManager manager = FlashLightManager.getInstance(appContext);
                        BroadcastLightCallback callback = new BroadcastLightCallback();
                        manager.resolveController();
                        manager.controller.toggle(callback);
                        // A successful toggle ends the start here; only an unavailable light or an
                        // exception reaches the collapse below.
                        return 1;
                    }
                    catch(Exception exception) { }
                }
                StatusBarCollapser.collapseStatusBar();
            }
        }
        return 1;
    }

    // Foreground is needed when the permanent notification is off on old SDKs,
    // or on devices running release 4.0.4.
    private static boolean shouldStartForeground()
    {
        // With the permanent notification off on API 17 or lower the answer is true without
        // consulting the cache.
        PermanentNotifSwitch.getInstance();
        if(!(!PermanentNotifSwitch.isPermanentNotifEnabled() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1))
        {
            NotificationState notificationState = NotificationState.getInstance();
            boolean foreground;
            // The decision is cached in the shared NotificationState, so the build checks run at
            // most once per process; a null model or release gives false without caching.
            if(notificationState.cachedResult != null)
            {
                foreground = notificationState.cachedResult;
            } else
            {
                String model = Build.MODEL;
                String release = Build.VERSION.RELEASE;
                if(model != null && release != null)
                {
                    if(release.equalsIgnoreCase("4.0.4"))
                        notificationState.cachedResult = Boolean.valueOf(true);
                    else if(model.equalsIgnoreCase("GT-I9300") && release.equalsIgnoreCase("4.0.4"))
                        notificationState.cachedResult = Boolean.valueOf(true);
                    else if(model.equalsIgnoreCase("GT-I9100") && release.equalsIgnoreCase("4.0.4"))
                        notificationState.cachedResult = Boolean.valueOf(true);
                    else if(model.equalsIgnoreCase("GT-N7000") && release.equalsIgnoreCase("4.0.4"))
                        notificationState.cachedResult = Boolean.valueOf(true);
                    else
                        notificationState.cachedResult = Boolean.valueOf(false);
                    foreground = notificationState.cachedResult.booleanValue();
                } else
                {
                    foreground = false;
                }
            }
            if(!foreground)
                return false;
        }
        return true;
    }

    @Override
    public void onStart(Intent intent, int i)
    {
        super.onStart(intent, i);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Hands the same BinderContainer instance to every client.
        return binder;
    }

    /**
     * A receiver whose onReceive does nothing.
     */
    public static final class PackageBeKilledReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
        }
    }
}
