package com.cmcm.swiper.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.bitloader.AppContext;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.MessageListener;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.StatusBarNotificationSource;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KSimpleMultiMessage;
import com.cmcm.swiper.ViewIds;
import com.dorvonix.swipedismiss.DismissCallback;
import com.dorvonix.swipedismiss.PendingDismiss;
import com.dorvonix.swipedismiss.SwipeDismissTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageListSwipeTest {
    private final List<KMultiMessage> rows = new ArrayList<KMultiMessage>();
    private final List<PendingDismiss> dismissed = new ArrayList<PendingDismiss>();

    private void post(Activity activity, int id, String title, String text) {
        Notification n = new Notification.Builder(activity).setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setWhen(id).build();
        FloatWindowDispatcher.getInstance().postNotification(new StatusBarNotificationSource(
                new StatusBarNotification("com.example.chat", "com.example.chat", id, "t" + id, 1, 1, 0, n,
                        Process.myUserHandle(), id)));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void rowsShowTheMessagesAndASwipeDismissesOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // What the app sets up at its start.
        AppContext.getInstance().context = activity.getApplicationContext();
        com.cmcm.swiper.AppContextHolder.appContext = activity.getApplicationContext();
        FloatWindowDispatcher.getInstance().addListener(new MessageListener() {
            @Override
            public void onMessage(int type, IMessage message) {
                if (type == 1) {
                    rows.add(0, new KSimpleMultiMessage(message));
                }
            }
        });
        post(activity, 41, "Ann", "hi");
        post(activity, 42, "Bob", "lunch?");
        FloatWindowDispatcher.getInstance().clearListeners();

        SwipeListView list = new SwipeListView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MessageAdapter adapter = new MessageAdapter(activity, rows);
        list.setAdapter(adapter);
        list.swipeTouchListener = new SwipeDismissTouchListener(new SwipeListViewAdapterBridge(list), new DismissCallback() {
            @Override
            public void onDismiss(PendingDismiss pendingDismiss) {
                dismissed.add(pendingDismiss);
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Bob", ((TextView) first.findViewById(ViewIds.messenger_author)).getText().toString());
        assertTrue(((TextView) first.findViewById(ViewIds.messenger_sub0)).getText().toString().startsWith("lunch?"));

        // A drag to the right over most of the row dismisses it.
        float y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 60, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        touch(list, MotionEvent.ACTION_MOVE, 400, y);
        touch(list, MotionEvent.ACTION_UP, 400, y);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(1, dismissed.size());
        assertEquals(0, dismissed.get(0).getPosition());
        assertTrue(dismissed.get(0).isRight());
    }
}
