package com.cmcm.allapps.event;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

/**
 * An activity that takes events on its UI thread. While events are enabled and the screen is in
 * front, posted events reach onEventInUiThread; a package removed from the phone arrives as a
 * PackageNameEvent.
 */
public class EventBasedActivity extends Activity {
    public boolean eventsEnabled = true;
    volatile boolean isActive;
    protected final Handler handler = new EventHandler(this);

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() != null) {
                PackageNameEvent event = new PackageNameEvent();
                event.packageName = intent.getData().getSchemeSpecificPart();
                postEvent(event);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
    }

    /**
     * Hands the event to onEventInUiThread on the UI thread; dropped while events are disabled or
     * the screen is not in front.
     */
    public final void postEvent(Event event) {
        if (eventsEnabled && isActive) {
            handler.post(new UiThreadEventRunnable(this, event));
        }
    }

    protected void onEventInUiThread(Event event) {
    }
}
