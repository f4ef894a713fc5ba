package com.cmcm.iswipe.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.iswipe.NotificationActivity;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SettingsScreensTest;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.MessageListener;
import com.cmcm.swiper.ServicePanel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.cmcm.iswipe.settings.StoredSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private final List<String> shown = new ArrayList<>();
    private final MessageListener floatWindow = new MessageListener() {
        @Override
        public void onMessage(int type, IMessage message) {
            // Messages of other tests' apps may still be kept by the dispatcher.
            if (message != null && Arrays.asList("Ann", "Lives", "Carl", "Team", "Ben").contains(message.getSender())) {
                shown.add(type + " " + message.getSender() + ": " + message.getContent());
            }
        }
    };
    private Application app;
    private SwipeSettings settings;
    private ServiceController<NotificationListener> service;

    @Before
    public void startTheListener() {
        app = RuntimeEnvironment.getApplication();
        settings = SwipeSettings.getInstance(app);
        // The settings screen stored the default choice when it first opened, and swipe is on (with
        // the overlay permission that it needs).
        settings.putBoolean("swipe_msg_alert_default", true);
        settings.putBoolean("float_swipe_window_enable", true);
        ShadowSettings.setCanDrawOverlays(true);
        // Notification access is granted, so the system binds the declared listener.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListener.class.getName());
        FloatWindowDispatcher.getInstance().addListener(floatWindow);
        service = Robolectric.buildService(NotificationListener.class).create();
    }

    @After
    public void stopTheListener() throws Exception {
        StoredSettings.clear();
        ServicePanel.stop();
        service.destroy();
        FloatWindowDispatcher.getInstance().clearListeners();
    }

    private static StatusBarNotification post(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication())
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title).setContentText(text)
                .setWhen(1000L).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 1, 1, 0, notification, Process.myUserHandle(),
                System.currentTimeMillis());
    }

    /** The user turns the messages on in the notification screen and ticks these installed apps. */
    private void choose(String... packages) {
        for (String pkg : packages) {
            ServicePanel.install(pkg);
        }
        NotificationActivity screen = Robolectric.setupActivity(NotificationActivity.class);
        screen.findViewById(R.id.settings_float_swipe_message_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(R.id.float_swipe_message_alert_enable).performClick();
        SettingsScreensTest.pick(ShadowDialog.getLatestDialog(), packages);
    }

    /** A notification as the installed app builds it on a recent Android: extras, no views. */
    private Notification.Builder from(String pkg, String title, String text, int count) throws Exception {
        return new Notification.Builder(app.createPackageContext(pkg, 0)).setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setNumber(count);
    }

    private StatusBarNotification post(String pkg, Notification.Builder notification) {
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 1, null, 1, 1, 0, notification.build(),
                Process.myUserHandle(), System.currentTimeMillis());
        service.get().onNotificationPosted(posted);
        return posted;
    }

    @Test
    public void aWhatsAppSummaryGivesEachNewLineWithItsChat() throws Exception {
        choose("com.whatsapp");
        // WhatsApp's parser takes from a summary the lines that the summary before it lacked (after
        // a chat's own notification, only the newest): here the one that the user had read.
        service.get().onNotificationRemoved(post("com.whatsapp", from("com.whatsapp", "WhatsApp", "2 messages from 2 chats", 2)
                .setStyle(new Notification.InboxStyle().addLine("Bea: hi").addLine("Eve @ Club: done")
                        .setSummaryText("2 messages from 2 chats"))));
        shown.clear();
        post("com.whatsapp", from("com.whatsapp", "WhatsApp", "2 messages from 2 chats", 2).setStyle(new Notification.InboxStyle()
                .addLine("Carl: lunch?").addLine("Dora @ Team: meeting moved").setSummaryText("2 messages from 2 chats")));
        assertEquals(Arrays.asList(NotificationDispatcher.MESSAGE_POSTED + " Carl: lunch?",
                NotificationDispatcher.MESSAGE_POSTED + " Team: Dora: meeting moved"), shown);
    }

    @Test
    public void aSecondChatNotificationOfOneSenderAddsItsNewLine() throws Exception {
        choose("com.whatsapp");
        post("com.whatsapp", from("com.whatsapp", "Ann", "see you at 5", 1)
                .setStyle(new Notification.BigTextStyle().bigText("see you at 5")));
        post("com.whatsapp", from("com.whatsapp", "Ann", "bring the cake", 2)
                .setStyle(new Notification.InboxStyle().addLine("see you at 5").addLine("bring the cake")));
        assertEquals(Arrays.asList(NotificationDispatcher.MESSAGE_POSTED + " Ann: see you at 5",
                NotificationDispatcher.MESSAGE_POSTED + " Ann: bring the cake"), shown);
    }

    @Test
    public void aViberNotificationOfSeveralLinesGivesAMessageForEachLine() throws Exception {
        choose("com.viber.voip");
        post("com.viber.voip", from("com.viber.voip", "Ben", "2 new messages", 2).setTicker("2 new messages")
                .setStyle(new Notification.InboxStyle().addLine("on my way").addLine("parking now")));
        // Newest first.
        assertEquals(Arrays.asList(NotificationDispatcher.MESSAGE_POSTED + " Ben: parking now",
                NotificationDispatcher.MESSAGE_POSTED + " Ben: on my way"), shown);
    }

    @Test
    public void aChosenAppsNotificationReachesTheFloatWindowUntilRemovedAndOthersAreIgnored() {
        // The app picked on the notification screen.
        settings.setAlertApps(Arrays.asList("com.example.chat"));
        shadowOf(Looper.getMainLooper()).idle();

        StatusBarNotification chat = post("com.example.chat", "Ann", "see you at 5");
        service.get().onNotificationPosted(chat);
        service.get().onNotificationPosted(post("com.example.game", "Lives", "full again"));
        assertEquals(Arrays.asList(NotificationDispatcher.MESSAGE_POSTED + " Ann: see you at 5"), shown);

        service.get().onNotificationRemoved(chat);
        assertEquals(NotificationDispatcher.MESSAGE_REMOVED + " Ann: see you at 5", shown.get(1));
    }

    @Test
    public void anAppInstalledLaterJoinsTheSavedAlertApps() throws Exception {
        settings.setAlertApps(Arrays.asList("com.example.chat"));
        // Package events reach the listener through the monitor the swipe service registers.
        ServicePanel.start();
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        shadowOf(app.getPackageManager()).installPackage(mail);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mail")));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && settings.getAlertApps().size() < 2; i++) {
            shadowOf(BackgroundThread.getHandler().getLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList("com.example.chat", "com.example.mail"), settings.getAlertApps());
        assertTrue(settings.getString("swipe_msg_alert", "").contains("com.example.mail"));
    }
}
