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
import android.service.notification.StatusBarNotification;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.MessageListener;
import com.cmcm.swiper.ServicePanel;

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

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private final List<String> shown = new ArrayList<>();
    private final MessageListener floatWindow = new MessageListener() {
        @Override
        public void onMessage(int type, IMessage message) {
            // Messages of other tests' apps may still be kept by the dispatcher.
            if (message != null && Arrays.asList("Ann", "Lives").contains(message.getSender())) {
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
        // The settings screen stored the default choice when it first opened, and swipe is on.
        settings.putBoolean("swipe_msg_alert_default", true);
        settings.putBoolean("float_swipe_window_enable", true);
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
