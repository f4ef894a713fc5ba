/*
 * Android service base that fans its lifecycle out to registered components. onCreate starts them
 * all when swiping is enabled, each start command's intent is passed to them, and onDestroy stops
 * them and empties the list. A component that registers after onCreate misses onStart but still
 * receives later commands and the stop.
 */
package com.cmcm.swiper.service.base;

import android.app.Service;
import android.content.Intent;

import com.alterel.swipe.SwipeHelper;

import java.util.ArrayList;

public abstract class ServiceWithComponent extends Service {

    ArrayList<ServiceComponent> components = new ArrayList<ServiceComponent>();

    /**
     * Set only when onCreate actually started the components. It guards onStartCommand and
     * onDestroy, so components never get a command or a stop without a start.
     */
    private boolean started = false;

    @Override
    public void onCreate() {
        super.onCreate();
        if (SwipeHelper.isSwipeEnabled()) {
            for (ServiceComponent component : components) {
                component.onStart();
            }
            started = true;
        } else {
            // With swiping disabled, the service asks to stop without starting any component, and
            // started stays false.
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (started) {
            for (ServiceComponent component : components) {
                component.onCommand(intent);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (started) {
            for (ServiceComponent component : components) {
                component.onStop();
            }
        }
        started = false;
        // The list is cleared whether or not the components were started.
        components.clear();
    }
}
