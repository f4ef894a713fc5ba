/*
 * System notification listener for Android 4.3 and later that filters posted notifications and
 * forwards each remaining one, wrapped as a StatusBarNotificationSource, to the
 * NotificationDispatcher singleton. NotificationAccessListener also creates it directly and calls
 * onCreate, onNotificationPosted and onDestroy by hand. onCreate registers a broadcast receiver
 * that onDestroy unregisters, and the static context is set from each entry point.
 */
package com.drarivik.notificationlib.notificationhelper;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.StatusBarNotificationSource;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class NotificationListener extends NotificationListenerService {
    /**
     * Packages whose notifications are dropped. Entries are compared against the lower-cased
     * package name, so they must be written in lower case to match.
     */
    public static final Set<String> ignoredPackages;
    static final Lock lock = new ReentrantLock();
    static {
        Set<String> unmodifiableSet = new HashSet<String>();
        unmodifiableSet.add("android");
        unmodifiableSet.add("com.android.systemui");
        unmodifiableSet.add("com.android.providers.downloads");
        unmodifiableSet.add("com.sec.android.providers.downloads");
        ignoredPackages = Collections.unmodifiableSet(unmodifiableSet);
    }
    public static Context context;
    /**
     * Static switch checked on every posted notification; when false, nothing is forwarded.
     */
    static boolean enabled = true;
    private boolean active = true;
    private NotificationReceiver receiver = null;

    private class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public NotificationListener () {
        super();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        context = this;
        try {
            // Registers the receiver for a single custom action. Any error during creation or
            // registration is caught and printed, so onCreate never fails because of it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (this.receiver == null) {
                    this.receiver = new NotificationReceiver();
                }
                final IntentFilter intent = new IntentFilter();
                intent.addAction("com.alterel.service.NotificationListener");
                this.registerReceiver(this.receiver, intent);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        // Checks run in order: SDK level and the enabled flag, a null record, a null Notification,
        // then an empty or ignored package. The first failing check returns without dispatching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                enabled) {
            if(context == null) {
                context = this;
            }
            if (sbn == null) {
                return;
            }
            if (sbn.getNotification() == null) {
                return;
            }
            if (TextUtils.isEmpty(sbn.getPackageName()) || ignoredPackages
                    .contains(sbn.getPackageName().toLowerCase())) {
                return;
            }
            StatusBarNotificationSource source = new StatusBarNotificationSource(sbn);
            NotificationDispatcher.getInstance().postNotification(source);
            if (!TextUtils.isEmpty(sbn.getPackageName())) {
                sbn.getPackageName();
            }
        }
    }


    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters only when onCreate got as far as creating a receiver; the field is not
        // cleared afterwards.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

}
