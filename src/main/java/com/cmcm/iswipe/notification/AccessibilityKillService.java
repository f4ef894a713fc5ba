/*
 * Accessibility notification-state events are turned into notifications for the swipe dispatchers,
 * but only on releases below API 18 (JELLY_BEAN_MR2). On API 18 and above nothing is forwarded
 * here; NotificationListener covers those releases through NotificationListenerService. Each event
 * becomes a wrapper holding the package name, the Notification and the event time. Packages in
 * MessageFilterUtils.SYSTEM_PACKAGES are dropped. The rest go to the float-window dispatcher when
 * "float_swipe_window_enable" is on, and to the notification dispatcher when
 * MessageFilterUtils.saverEnabled is set.
 */
package com.cmcm.iswipe.notification;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.PlainNotificationSource;

public class AccessibilityKillService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        // Only notification-state events carry a Notification in getParcelableData, so every other
        // event type is dropped before any work.
        if (event == null || AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED != event.getEventType()) {
            return;
        }

        try {

            // Below API 18 there is no NotificationListenerService, so this accessibility event is
            // the only way notifications reach the dispatchers.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (event == null || event.getEventType() != AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
                    return;
                }
                INotificationWrapper nw = extractNotification(event);
                // The package name is lower-cased to match the lower-case entries of
                // SYSTEM_PACKAGES. A wrapper with a null packageName throws here, and the outer
                // catch absorbs it.
                if (nw != null && !MessageFilterUtils.SYSTEM_PACKAGES.contains(nw.packageName.toLowerCase())) {
                    try {
                        if (SwipeSettings.getInstance(getApplicationContext()).getBoolean("float_swipe_window_enable")) {
                            PlainNotificationSource notificationSource = new PlainNotificationSource(nw.notification, nw.packageName, nw.timestamp);
                            FloatWindowDispatcher.getInstance().postNotification(notificationSource);
                        }
                        if (MessageFilterUtils.saverEnabled) {
                            PlainNotificationSource notificationSource = new PlainNotificationSource(nw.notification, nw.packageName, nw.timestamp);
                            NotificationDispatcher.getInstance().postNotification(notificationSource);
                        }
                    } catch (Throwable tr) {
                        // Any Throwable from the settings lookup or a dispatcher is logged and
                        // dropped, so later events are still handled.
                        Log.e("AccKillService", "service is in error");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null when the event's parcelable data is not a Notification or when reading the
     * event throws. For example, a package name that is a CharSequence other than String fails the
     * cast and yields null.
     */
    private static INotificationWrapper extractNotification(AccessibilityEvent event) {
        try {
            String packageName = (String) event.getPackageName();
            final Parcelable parcelableData = event.getParcelableData();
            // getEventTime is in the SystemClock.uptimeMillis time base, not wall-clock time, so
            // the stored timestamp is uptime milliseconds.
            final long timeStamp = event.getEventTime();

            if (parcelableData instanceof Notification) {
                return new INotificationWrapper(packageName, (Notification) parcelableData, timeStamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
