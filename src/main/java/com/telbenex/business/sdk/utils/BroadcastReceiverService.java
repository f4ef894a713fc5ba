/*
 * A process-wide receiver that turns system broadcasts into SDK work. Screen on/off and
 * connectivity intents become tasks posted to the BackgroundThread handler, which publish them to
 * EventCenter off the receiving thread. Package-added intents drop a matching search ad, and the
 * custom notification intent hands its parcelable to NotificationDispatcher. The context field
 * must be set before package-added intents are handled and before ConnectivityTask runs;
 * ReceiverRegistration fills in intentFilter.
 */
package com.telbenex.business.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Parcelable;
import android.util.Log;

import com.telbenex.business.sdk.searchad.SearchAdManager;

public class BroadcastReceiverService extends BroadcastReceiver {
    private static BroadcastReceiverService instance = null;
    public Context context;
    IntentFilter intentFilter;

    public static synchronized BroadcastReceiverService getInstance() {
        if (instance == null) {
            instance = new BroadcastReceiverService();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                BackgroundThread.getHandler().post(new ScreenOnTask(this));

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                BackgroundThread.getHandler().post(new ScreenOffTask(this));

            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // handle installed application
                try {
                    // Package-added events are dropped until the context field has been set.
                    if (this.context == null) {
                        return;
                    }

                    // For a package URI such as package:com.example.app, the scheme-specific part
                    // is the package name; if the intent has no data, the call throws and the
                    // outer catch swallows it.
                    final String packageName = intent.getData()
                            .getSchemeSpecificPart().trim();

                    SearchAdManager mSearchAdManager = SearchAdManager
                            .getInstance();

                    if (mSearchAdManager.enabled) {
                        Log.d(mSearchAdManager.tag, "removeAddedAd packageName:"
                                + packageName);
                    }

                    // remove added ad
                    try {
                        synchronized (mSearchAdManager.adLock) {
                            // Only the first ad with the same package name is removed; the break
                            // ends the loop right after removal, so the shifted index is never
                            // reused.
                            for (int i = 0; i < mSearchAdManager.ads.size(); i++) {
                                if (mSearchAdManager.ads.get(i).getPackageName().equals(packageName)) {
                                    mSearchAdManager.ads.removeElementAt(i);
                                    break;
                                }

                            }
                        }
                    } catch (Throwable e) {
                    }
                } catch (Throwable e) {
                }

            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // get connectivity changed
                BackgroundThread.getHandler().post(new ConnectivityTask(this));
            } else if ("com.cmcm.business.sdk.notification".equals(action)) {
                NotificationDispatcher dispatcher = NotificationDispatcher.getInstance();
                Parcelable notification = intent.getParcelableExtra("bsdk_notification_object");
                // instanceof is false for null, and parcelables that aren't notification infos are
                // ignored.
                if (notification != null && notification instanceof INotificationInfo) {
                    dispatcher.dispatch((INotificationInfo) notification);
                }
            }
        }
    }

}
