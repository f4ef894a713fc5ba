package com.telbenex.business.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {

    @Test
    public void screenAndConnectivityBroadcastsReachEventObservers() throws Exception {
        final List<String> events = new ArrayList<String>();
        EventObserver observer = new EventObserver() {
            @Override
            public void onEvent(int eventId, Object params) {
                events.add(eventId + ":" + params);
            }
        };
        EventCenter.getInstance().register(2, observer);
        EventCenter.getInstance().register(3, observer);
        Application app = RuntimeEnvironment.getApplication();
        // the app's start (SwipeApplication) initialized the SDK: its receiver is registered on the SDK's handler 7
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        for (int i = 0; i < 100 && !shadowOf(app).getReceiversForIntent(screenOff)
                .contains(BroadcastReceiverService.getInstance()); i++) {
            Thread.sleep(20);
        }

        app.sendBroadcast(screenOff);
        awaitEvents(events, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        awaitEvents(events, 2);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitEvents(events, 3);

        assertEquals("[2:true, 2:false, 3:true]", events.toString());
        EventCenter.getInstance().unregister(2, observer);
        EventCenter.getInstance().unregister(3, observer);
    }

    private static void awaitEvents(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
