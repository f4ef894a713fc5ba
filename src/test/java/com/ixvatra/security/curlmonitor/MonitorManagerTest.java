package com.ixvatra.security.curlmonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cmcm.swiper.ServicePanel;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitorManagerTest {

    @After
    public void tearDown() {
        ServicePanel.stop();
    }

    @Test
    public void screenAndPackageEventsReachTheirListeners() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // SwiperService registers the manager's receiver for the system's broadcasts as it starts.
        ServicePanel.appSide(10101001);
        ServicePanel.start();
        MonitorManager manager = MonitorManager.getInstance();

        final List<Object[]> events = new ArrayList<>();
        MonitorListener listener = new MonitorListener() {
            @Override
            public int onEvent(int type, Object param1, Object param2) {
                events.add(new Object[] {type, param2});
                return 0;
            }
        };
        manager.addListener(MonitorManager.typeScreenOn, listener);
        manager.addListener(MonitorManager.typePackageAdded, listener);

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        assertEquals(MonitorManager.typeScreenOn, events.get(0)[0]);
        assertEquals(MonitorManager.typePackageAdded, events.get(1)[0]);
        assertEquals("com.example.app", ((Intent) events.get(1)[1]).getData().getSchemeSpecificPart());

        // A removed listener hears nothing more.
        manager.removeListener(MonitorManager.typeScreenOn, listener);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
    }
}
