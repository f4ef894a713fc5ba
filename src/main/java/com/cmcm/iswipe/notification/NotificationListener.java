/*
 * Receives posted and removed notifications through the system NotificationListenerService on API
 * 18 and above. A posted notification from a non-system package in
 * MessageFilterUtils.configuredPackages goes to the float-window dispatcher when the float window
 * setting is on. The configured set is loaded from settings on the first such post. Removals from
 * any non-system package go to both dispatchers. onCreate registers two broadcast receivers and a
 * package-added monitor callback, onDestroy releases them, and cancel broadcasts and removals run
 * under the shared static LOCK.
 */
package com.cmcm.iswipe.notification;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.StatusBarNotificationSource;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class NotificationListener extends NotificationListenerService {

    /**
     * Static switch checked before handling each posted notification; it is true by default.
     */
    static boolean enabled = true;

    private final static String TAG = NotificationListener.class.getSimpleName();

    /**
     * Being static, it serializes cancel broadcasts and removal handling across every instance of
     * the service.
     */
    final static Lock LOCK = new ReentrantLock();

    private NotificationReceiver receiver = null;

    /**
     * Built at field init with this service as owner. The same instance is added in onCreate and
     * removed in onDestroy.
     */
    private MonitorListener monitorCallback= new MonitorEventListener(this);

    @Override
    public final void onCreate() {
        super.onCreate();
        // The message parsers reach this service through the library listener's context.
        com.drarivik.notificationlib.notificationhelper.NotificationListener.context = this;
        try {
            // Receivers are created only on API 18 and above. Only then is receiver non-null,
            // which is what onDestroy checks before unregistering both receivers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (receiver == null)
                    receiver = new NotificationReceiver(this);
                IntentFilter filter = new IntentFilter();

                filter.addAction(NotificationReceiver.LINSTENER_ACTION);
                filter.addAction(NotificationReceiver.DISTURB_ACTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(receiver, filter);
                }
                // Also registers MessageFilterUtils' static receiver, which keeps the configured
                // packages and the saver flag updated from broadcasts.
                MessageFilterUtils.registerReceiver(this);
            }
        } catch (Throwable e) {
            // A registration failure is only logged, and the monitor callback below is still
            // added.
            e.printStackTrace();
        }

        MonitorManager.getInstance().addListener(MonitorManager.typePackageAdded, monitorCallback);
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {

        // NotificationListenerService delivers nothing below API 18, so this check only guards
        // against a direct call there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }

        if (enabled && sbn != null) {

            try {
                if (sbn.getNotification() == null) {
                    return;
                }
                if (TextUtils.isEmpty(sbn.getPackageName())) {
                    return;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("pkg");
            sb.append(sbn.getPackageName());
            sb.append("-----通知栏类型");
            sb.append(sbn.getNotification().flags);
            sb.append("title");
            sb.append(sbn.getNotification().tickerText);

            // Both lookups use the lower-cased package name, so a configured entry must be
            // lower-case to match. For example, "Com.Example.App" is looked up as
            // "com.example.app".
            if (!MessageFilterUtils.SYSTEM_PACKAGES.contains(sbn.getPackageName().toLowerCase())) {
                // The configured packages are loaded lazily on the first non-system notification.
                // firstRun is an instance field, so a recreated service loads again, which only
                // adds to the static set.
                if (firstRun) {
                    MessageFilterUtils.loadConfiguredPackages(this);
                    firstRun = false;
                }
                if (MessageFilterUtils.configuredPackages.contains(sbn.getPackageName().toLowerCase())
                        && SwipeSettings.getInstance(getApplicationContext()).getBoolean("float_swipe_window_enable")) {
                    StatusBarNotificationSource statusBarNotificationSource = new StatusBarNotificationSource(sbn);
                    FloatWindowDispatcher.getInstance().postNotification(statusBarNotificationSource);
                }
            }
        }
    }

    private boolean firstRun = true;

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return;
        }
        // Uses the same lock as the cancel receiver, so a removal is not dispatched while a
        // cancelNotification call is running.
        LOCK.lock();
        try {
            // Unlike posting, removal is forwarded for every non-system package, configured or
            // not, to both dispatchers.
            if (null != sbn.getPackageName() && !MessageFilterUtils.SYSTEM_PACKAGES.contains(sbn.getPackageName().toLowerCase())) {
                try {
                    StatusBarNotificationSource statusBarNotificationSource = new StatusBarNotificationSource(sbn);
                    NotificationDispatcher.getInstance().removeNotification(statusBarNotificationSource);
                    FloatWindowDispatcher.getInstance().removeNotification(statusBarNotificationSource);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            LOCK.unlock();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // receiver is set only when onCreate reached the API 18 registration, so both receivers
        // are unregistered together.
        if (receiver != null) {
            unregisterReceiver(receiver);
            MessageFilterUtils.unregisterReceiver(this);
        }
        MonitorManager.getInstance().removeListener(MonitorManager.typePackageAdded, monitorCallback);
    }

    public final static class NotificationReceiver extends BroadcastReceiver {

        /**
         * The listener is kept so onReceive can call cancelNotification on the service that
         * registered this receiver.
         */
        public NotificationReceiver(NotificationListener listener) {
            super();
            this.listener = listener;
        }

        final NotificationListener listener;

        static final String LINSTENER_ACTION = "com.alterel.service.NotificationListener";
        static final String DISTURB_ACTION = "com.alterel.service.disturb_action";

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            LOCK.lock();
            try {
                String action = intent.getAction();
                // Cancels the notification named by the "pkg", "tag" and "id" extras. A missing id
                // defaults to 0 and a missing tag to null.
                if (LINSTENER_ACTION.equals(action)) {
                    int id = intent.getIntExtra("id", 0);
                    String pkg = intent.getStringExtra("pkg");
                    String tag = intent.getStringExtra("tag");

                    listener.cancelNotification(pkg, tag, id);
                }
                if (action.equalsIgnoreCase(DISTURB_ACTION)) {
                    // the disturb action needs no further handling
                }
            } catch (RuntimeException e) {
                return;
            } finally {
                LOCK.unlock();
            }
        }
    }
}
