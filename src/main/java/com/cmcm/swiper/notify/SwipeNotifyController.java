/*
 * Connects the notification list UI to the shared NotificationStore. bindView must run before the
 * rest: it finds the list and clear-all views, installs the layout manager, the scroll listener
 * that gates swiping and a swipe-dismiss touch listener that reports to onDismiss, and sets a
 * SwipeActionCallback as the store's action listener. onDismiss turns finished swipes into store
 * dispatchAction calls and handler requests. deleting and handler are package-visible so that
 * callback and the posted runnables share this controller's state. The remaining methods toggle
 * visibility, margins and label text of the bound views.
 */
package com.cmcm.swiper.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvonix.swipedismiss.DismissCallback;
import com.dorvonix.swipedismiss.PendingDismiss;
import com.dorvonix.swipedismiss.SwipeDismissTouchListener;
import android.support.v7.widget.LinearLayoutManager;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.ActionHandler;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.sms.SmsRecord;
import com.cmcm.swiper.sms.SmsReader;
import com.cmcm.swiper.theme.ThemeListener;
import com.drarivik.notificationlib.notificationhelper.NotificationBroadcaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.alterel.curlfloat.util.display.DensityUtil;

public final class SwipeNotifyController implements DismissCallback {
    Context context;
    public SwipeListView listView;
    public SwiperHost swipePanel;

    public ViewGroup container;
    public TextView clearAllView;
    public MessageAdapter adapter;
    List<KMultiMessage> messages;

    public NotifyListener swipeCallback;

    public ThemeListener themeController;
    /**
     * When true, SwipeActionCallback accepts only removals (-1); the callback or
     * ResetStateRunnable clears it once the adapter is empty.
     */
    boolean deleting;
    /**
     * Created on the thread that builds the controller and bound to its looper, so construction
     * must happen on a looper thread; every delayed runnable here goes through it.
     */
    Handler handler = new Handler();

    private ViewGroup.MarginLayoutParams marginParams;
    private String sentSmsAction = "SENT_SMS_ACTION";
    private Intent sentSmsIntent = new Intent(sentSmsAction);

    /**
     * Shared by HideRunnable and SwipeActionCallback for the empty-list case: hides both views,
     * then starts the theme if one is set.
     */
    static void hideViewsAndStartTheme(SwipeNotifyController p) {
        p.hideViews();
        if (p.themeController != null) {
            p.themeController.onThemeStart();
        }
    }

    public SwipeNotifyController(Context ctx) {
        deleting = false;

        context = ctx;
    }

    /**
     * Wires views found in parent. The shared NotificationStore list is created only once; later binds
     * reuse it, so every controller shows the same data.
     */
    public final void bindView(ViewGroup parent) {
        container = parent;

        listView = (SwipeListView) container.findViewById(ViewIds.message_list);

        clearAllView = (TextView) container.findViewById(ViewIds.swipe_notify_message_clear_all);
        clearAllView.setText(context.getResources().getString(
                        StringIds.swipe_notification_clear));
        clearAllView.setOnClickListener(new ClearAllClickListener(this));

        final LinearLayoutManager llm = new LinearLayoutManager(context);

        listView.setLayoutManager(llm);
        listView.setOnScrollListener(new SwipeScrollListener(this));
        SwipeListView swipeList = listView;
        // Swipe results arrive in onDismiss through this touch listener, which reaches the list
        // through the bridge.
        swipeList.swipeTouchListener = new SwipeDismissTouchListener(new SwipeListViewAdapterBridge(swipeList), this);
        swipeList.swipeTouchListener.enableSwipe();

        final ActionListener actionCallback = new SwipeActionCallback(this);

        NotificationStore store = NotificationStore.getInstance();
        // First use sets up the shared message list and registers the store for updates
        if (!store.running || store.messages == null) {
            store.running = true;
            store.messages = Collections.synchronizedList(new ArrayList<KMultiMessage>());
            store.handler = new StoreHandler(store, Looper.getMainLooper());
            FloatWindowDispatcher.getInstance().addListener(store);
        }
        // Reassigned on every bind, so the store holds the callback of the most recent bind.
        store.actionListener = actionCallback;
        messages = store.messages;

        // The adapter is built once per controller; a later bind attaches the same adapter to the
        // newly found list.
        if (adapter == null) {
            adapter = new MessageAdapter(context, messages);
        }
        listView.setAdapter(adapter);

    }

    @Override
    public final void onDismiss(PendingDismiss pendingDismiss) {
        // Ignores positions outside the adapter: with 3 items only 0 to 2 pass, so -1 or 3 return
        // early, as does any dismissal while the store is not running.
        if (adapter == null
                || pendingDismiss.getPosition() > adapter.getSize() - 1
                || pendingDismiss.getPosition() < 0
                || !NotificationStore.getInstance().running) {
            return;
        }

        if (swipeCallback != null) {
            swipeCallback.onNotifyDismissed();
        }

        KMultiMessage removedEntity = adapter.getItem(pendingDismiss.getPosition());

        ActionHandler action = removedEntity.getActionHandler();

        if (pendingDismiss.isLeft() || pendingDismiss.isRight()) {
            // Types 1 and 2 skip the notification broadcast; every other type reports its
            // category, key and package.
            if (removedEntity.getType() != 1
                    && removedEntity.getType() != 2) {
                NotificationBroadcaster.sendNotificationBroadcast(this.context, removedEntity.getCategory(),
                                removedEntity.getKey(), removedEntity.getPackageName());
            }
            if (action != null) {
                action.performAction(1);
            }
            NotificationStore store = NotificationStore.getInstance();
            // The adapter wraps store.messages since bindView, so the adapter position indexes the
            // same list; an index past the store's end is skipped.
            final int index = pendingDismiss.getPosition();
            if (index < store.messages.size()) {
                store.dispatchAction(-1, store.messages.get(index), index);
            }
        } else if (pendingDismiss.isAlternate()){
            if (themeController != null) {
                themeController.onThemeUpdate();
            }

            NotificationStore store = NotificationStore.getInstance();
            List<Integer> indices = new ArrayList<> ();
            // Indices are collected first and dispatched afterwards, in descending order, so each
            // removal leaves the indices still to come in place.
            for (int i = 0; i < store.messages.size(); i++) {
                if (store.messages.get(i)
                        .getPackageName()
                        .equals(removedEntity.getPackageName())) {
                    indices.add(i);
                }
            }
            if (!indices.isEmpty()) {
                // For matches at 1, 3 and 4 the dispatch order is 4, 3, 1.
                for (int j = indices.size() - 1; j >= 0; j--) {
                   Integer index = indices.get(j);
                   if (index < store.messages.size()) {
                       store.dispatchAction(-1,
                               store.messages.get(index), index);
                   }
                }
            }
            if (action != null) {
                // SMS types with a matching stored SMS open a compose screen to that address in a
                // new task kept out of history; without a match, and for all other types, the
                // handler gets code 2.
                if (removedEntity.getType() == 2
                        || removedEntity.getType() == 1012
                        || removedEntity.getType() == 1002) {
                    String name = findContactName(removedEntity.getContent());
                    if (TextUtils.isEmpty(name)) {
                        action.performAction(2);
                    } else if (!TextUtils.isEmpty(name)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("smsto:" + name));
                        final int flag = Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NO_HISTORY;
                        intent.addFlags(flag);
                        context.startActivity(intent);
                    }
                } else {
                    action.performAction(2);
                }
            }
            // Every type except 1 also has its message removed 400 ms later.
            if (removedEntity.getType() != 1) {
                scheduleRemoval(removedEntity);
            }
        }
    }

    final String findContactName(String message) {
        String name = "";

        if (TextUtils.isEmpty(message)) {
            return name;
        }

        final SmsReader reader = new SmsReader(context);
        final List<SmsRecord> messages = reader.readMessages();

        if (messages == null || messages.size() <= 0) {
            return name;
        }

        for (int i = 0; i < messages.size(); i++) {
            final String body = messages.get(i).body;
            if (!TextUtils.isEmpty(body)
                    && (body.contains(message) || message.contains(body))) {
                name = messages.get(i).address;
                break;
            }
        }

        return name;
    }

    final void scheduleRemoval(KMultiMessage entity) {
        handler.postDelayed(new DelayedMessageRemoval(this, entity),
                400L);
    }

    /**
     * Reloads the clear-all label from resources; does nothing before bindView has set the view.
     */
    public final void refreshClearText() {
        if (clearAllView != null) {
            clearAllView.setText(context.getResources().getString(
                            StringIds.swipe_notification_clear));
        }
    }

    /**
     * Needs both views bound; otherwise nothing changes.
     */
    public final void hideViews() {
        if (listView != null && clearAllView != null) {
            ScreenUtils.setVisibilityIfChanged(listView, View.INVISIBLE);
            ScreenUtils.setVisibilityIfChanged(clearAllView, View.INVISIBLE);
        }
    }

    /**
     * Shows both views when the adapter has items and hides them otherwise, including when no
     * adapter exists; the adapter is told to redraw in either case.
     */
    public final void updateVisibility() {
        if (listView != null && clearAllView != null) {
            if (hasMessages()) {
                ScreenUtils.setVisibilityIfChanged(listView, View.VISIBLE);
                ScreenUtils.setVisibilityIfChanged(clearAllView, View.VISIBLE);
            }
        }
        if (!hasMessages()) {
            if (listView != null && clearAllView != null) {
                ScreenUtils.setVisibilityIfChanged(listView, View.INVISIBLE);
                ScreenUtils.setVisibilityIfChanged(clearAllView, View.INVISIBLE);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final boolean hasMessages() {
        return adapter != null && adapter.getCount() > 0;
    }

    public final void updateClearMargins() {
        final Float l = 0f, t = 16f, r = 36f, b = 0f;

        // The margin object is created once and reused; each call overwrites its margins and wraps
        // them in fresh LinearLayout params, so the clear view is expected to sit in a
        // LinearLayout, aligned right.
        if (marginParams == null) {
            marginParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        }
        if (clearAllView != null) {
            marginParams.setMargins(
                    DensityUtil.dpToPx(context, l),
                    DensityUtil.dpToPx(context, t),
                    DensityUtil.dpToPx(context, r),
                    DensityUtil.dpToPx(context, b));

            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(marginParams);
            layout.gravity = Gravity.RIGHT;

            clearAllView.setLayoutParams(layout);
        }
    }
}
