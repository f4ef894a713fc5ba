package com.cmcm.swiper.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.StatusBarNotificationSource;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.ServicePanel;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.flip.FloatPageItemView;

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

    private static StatusBarNotificationSource mail(int id, String sender, long when) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication())
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(sender)
                .setContentText("hello").setWhen(when).build();
        return new StatusBarNotificationSource(new StatusBarNotification("com.example.mail", "com.example.mail", id,
                null, 1, 1, 0, n, Process.myUserHandle(), when));
    }

    /** A finger's tap on the view, over the middle of the given child's cell. */
    private static void tap(View view, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ServicePanel.idle(50);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ServicePanel.idle(1000);
    }

    @Test
    public void aTapOnAMessageInThePanelTakesAllOfItsAppsMessagesAndLeavesTheOtherApps() {
        deliver(mail(11, "Carl", 11000L), false);
        deliver(viber(12, "Dan: ok", 12000L), false);
        deliver(viber(13, "Eve: see you", 13000L), false);
        // Newest first: Eve and Dan (Viber) above Carl's mail.
        View list = ServicePanel.swipeOpen().getView().findViewById(ViewIds.message_list);
        // The entries fill more than the list shows: it expands from the height it opened at, not
        // from none.
        assertTrue(list.getLayoutParams().height > 0);
        tap(list, ((ViewGroup) list).getChildAt(0));

        assertEquals(1, store.messages.size());
        assertEquals("com.example.mail", store.messages.get(0).getPackageName());
    }

    @Test
    public void aTapOnAnAppsItemInThePanelTakesAllOfItsMessagesAndLeavesTheOtherApps() {
        ServicePanel.install("com.viber.voip");
        deliver(mail(21, "Fay", 21000L), false);
        deliver(viber(22, "Gus: hey", 22000L), false);
        deliver(viber(23, "Hal: later", 23000L), false);
        View panel = ServicePanel.swipeOpen().getView();
        ViewGroup page = (ViewGroup) panel.findViewById(ViewIds.my_view);
        for (int i = 0; i < page.getChildCount(); i++) {
            if ("com.viber.voip".equals(((FloatPageItemView) page.getChildAt(i)).getFloatPageItem().getKey())) {
                tap(panel.findViewById(ViewIds.fc_curl), page.getChildAt(i));
            }
        }

        assertEquals(1, store.messages.size());
        assertEquals("com.example.mail", store.messages.get(0).getPackageName());
    }
}
