package com.cmcm.locker.sdk.notificationhelper.impl.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.MessageListener;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.StatusBarNotificationSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationDispatcherTest {
    private final List<Integer> types = new ArrayList<Integer>();
    private final List<IMessage> received = new ArrayList<IMessage>();
    private NotificationDispatcher dispatcher;

    @Before
    public void listen() {
        dispatcher = new NotificationDispatcher();
        dispatcher.addListener(new MessageListener() {
            @Override
            public void onMessage(int type, IMessage message) {
                types.add(type);
                received.add(message);
            }
        });
    }

    private static StatusBarNotificationSource post(String pkg, int id, Notification.Builder builder) {
        return post(pkg, id, builder.build());
    }

    private static StatusBarNotificationSource post(String pkg, int id, Notification notification) {
        return new StatusBarNotificationSource(new StatusBarNotification(pkg, pkg, id, null, 1, 1, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis()));
    }

    private static Notification.Builder chat(String title, String text) {
        Context context = RuntimeEnvironment.getApplication();
        return new Notification.Builder(context).setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setWhen(1000L);
    }

    @Test
    public void chatNotificationIsParsedAndRemovedAgain() {
        // The chat app's own parser reads "sender: text" from the ticker.
        StatusBarNotificationSource source = post("com.viber.voip", 7,
                chat("Viber", "1 new message").setTicker("Ann: see you at 5"));
        dispatcher.postNotification(source);
        assertEquals(1, received.size());
        assertEquals(NotificationDispatcher.MESSAGE_POSTED, (int) types.get(0));
        assertEquals("Ann", received.get(0).getSender());
        assertEquals("see you at 5", received.get(0).getContent());
        assertEquals(1046, received.get(0).getType());

        // Posting the same notification again adds nothing.
        dispatcher.postNotification(source);
        assertEquals(1, received.size());

        dispatcher.removeNotification(source);
        assertEquals(NotificationDispatcher.MESSAGE_REMOVED, (int) types.get(1));
        assertEquals("Ann", received.get(1).getSender());
    }

    @Test
    public void otherAppsTakeTitleAndTextFromTheExtras() {
        dispatcher.postNotification(post("com.example.chat", 3, chat("Bob", "lunch?")));
        assertEquals("Bob", received.get(0).getSender());
        assertEquals("lunch?", received.get(0).getContent());

        // A newer notification of the same app takes the place of the older one.
        dispatcher.postNotification(post("com.example.chat", 3, chat("Bob", "12:30?")));
        assertEquals(NotificationDispatcher.MESSAGE_REMOVED, (int) types.get(1));
        assertEquals("lunch?", received.get(1).getContent());
        assertEquals("12:30?", received.get(2).getContent());
    }

    @Test
    public void ongoingAndRejectedNotificationsAreDropped() {
        // The system marks an ongoing notification as one that can't be cleared.
        Notification ongoing = chat("Song", "Artist").setOngoing(true).build();
        ongoing.flags |= Notification.FLAG_NO_CLEAR;
        dispatcher.postNotification(post("com.example.player", 1, ongoing));
        dispatcher.postNotification(post("com.example.loader", 2, chat("Saving", "40%").setProgress(100, 40, false)));
        // Viber text without a sender before ": " is rejected.
        dispatcher.postNotification(post("com.viber.voip", 3, chat("Viber", "x").setTicker(": nobody")));
        assertTrue(received.isEmpty());

        dispatcher.notifyChanged();
        assertEquals(NotificationDispatcher.MESSAGE_CHANGED, (int) types.get(0));
        assertNull(received.get(0));
    }
}
