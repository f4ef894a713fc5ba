package com.cmcm.swiper.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.StatusBarNotificationSource;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.ServicePanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStoreTest {
    private final NotificationStore store = NotificationStore.getInstance();

    @Before
    public void bind() throws Exception {
        // The swipe service binds the flip panel's message list to the store as it starts, with
        // notifications switched on.
        ServicePanel.appSide(10101001);
        SwipeSettings.getInstance(RuntimeEnvironment.getApplication()).putBoolean("swipe_notification_enable", true);
        ServicePanel.start();
    }

    @After
    public void unbind() throws Exception {
        ServicePanel.stop();
        com.cmcm.iswipe.settings.StoredSettings.clear();
        FloatWindowDispatcher.getInstance().clearListeners();
    }

    private static StatusBarNotificationSource viber(int id, String ticker, long when) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication())
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Viber")
                .setContentText("new message").setTicker(ticker).setWhen(when).build();
        return new StatusBarNotificationSource(new StatusBarNotification("com.viber.voip", "com.viber.voip", id, null,
                1, 1, 0, n, Process.myUserHandle(), when));
    }

    private static void deliver(StatusBarNotificationSource posted, boolean removed) {
        if (removed) {
            FloatWindowDispatcher.getInstance().removeNotification(posted);
        } else {
            FloatWindowDispatcher.getInstance().postNotification(posted);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesOfOneSenderShareAnEntryNewestFirst() {
        StatusBarNotificationSource first = viber(1, "Ann: hi", 1000L);
        deliver(first, false);
        deliver(viber(2, "Bob: lunch?", 2000L), false);
        deliver(viber(3, "Ann: at 5", 3000L), false);

        assertEquals(2, store.messages.size());
        KMultiMessage ann = store.messages.get(0);
        assertEquals("Ann", ann.getSender());
        assertEquals(2, ann.getCount());
        assertEquals("at 5", ann.getMessages().get(0).getContent());
        assertEquals("Bob", store.messages.get(1).getSender());

        deliver(first, true);
        assertEquals(1, store.messages.get(0).getCount());
        deliver(viber(3, "Ann: at 5", 3000L), true);
        assertEquals(1, store.messages.size());
        assertEquals("Bob", store.messages.get(0).getSender());
    }
}
