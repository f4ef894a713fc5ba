/*
 * Shows the notification messages held by MessageManager in a swipeable list with a clear-all
 * button, and keeps a ThemeLayout and a SwiperServiceListener in step with it. init must run once
 * the child views exist, and it builds the list and adapter that most other methods use. The
 * manager's add and remove callbacks refresh the list and toggle visibility. Item swipes arrive
 * through onDismiss, which launches or removes the message. The scroll callbacks and onDismiss
 * read serviceListener without a null check, so setOnSwiperServiceListener has to be called before
 * the user can touch the list.
 */
package com.cmcm.swiper.notify;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvonix.swipedismiss.SwipeDismissEvent;
import com.dorvonix.swipedismiss.SwipeDismissListener;
import com.dorvonix.widget.LinearLayoutManager;
import com.dorvonix.widget.ListScrollListener;
import com.alterel.stats.StatsReporter;
import com.alterel.ui.notification.helper.NotificationUiHelper;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.NotificationCallback;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.R;
import com.cmcm.swiper.SwiperServiceListener;
import com.cmcm.swiper.theme.ThemeLayout;
import com.cmcm.swiper.util.SwiperUtils;
import com.drarivik.notificationlib.notificationhelper.NotificationLauncher;

import java.util.List;
import com.alterel.curlfloat.util.display.DensityUtil;

public class SwipeMessageLayout extends LinearLayout implements SwipeDismissListener {

    SwipeListView listView;
    TextView clearAllButton;
    MessageAdapter adapter;
    Context context;
    SwiperServiceListener serviceListener;
    ThemeLayout themeLayout;
    boolean dirty = false;
    private ViewGroup.MarginLayoutParams marginParams;


    public SwipeMessageLayout(Context context) {
        super(context);
        this.context = context;
    }


    public SwipeMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SwipeMessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Uses findViewById, so it works only once the layout's children are inflated; before it runs,
     * listView, adapter and clearAllButton are null.
     */
    public void init() {
        listView = (SwipeListView) findViewById(R.id.message_list);
        clearAllButton = (TextView) findViewById(R.id.swipe_notify_message_clear_all);
        clearAllButton.setText(context.getResources().getString(R.string.swipe_notification_clear));
        clearAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearNotifications();
            }
        });
        setupList();
    }


    private void setupList() {
        LinearLayoutManager lm = new LinearLayoutManager(context, 1, false);
        listView.setLayoutManager(lm);
        listView.setOnScrollListener(createScrollListener());
        listView.setDismissListener(this);
        // The list returned here backs the adapter. The listener keeps the view in step when
        // MessageManager adds or removes a message later.
        List<KMultiMessage> messageList = MessageManager.getInstance().loadMessages(null, new MessageStateChangeListener() {
            @Override
            public void onMultiMessageAdded() {
                notifyListChanged();
                postRefresh();
                refreshThemeIfReady();
                if (MessageManager.getInstance().hasMessages()) {
                    // A second refresh is posted when the manager still holds messages, after the
                    // theme check above.
                    postRefresh();
                }
                scrollToFirst();
                updateVisibility();
            }

            @Override
            public void onMultiMessageRemoved() {
                notifyListChanged();
                // Once the last message is gone, the list and button are hidden and the theme is
                // hidden with them.
                if (!MessageManager.getInstance().hasMessages()) {
                    hideContent();
                    hideTheme();
                }
                updateVisibility();
            }

        });
        adapter = new MessageAdapter(context, messageList);
        listView.setAdapter(adapter, true);

    }


    public ListScrollListener createScrollListener() {
        return new ListScrollListener(new ListScrollListener.CallBack() {
            @Override
            public boolean onRightSlip() {
                // When the service reports it is touched and done rendering, the right slip only
                // closes the service with code 4. Otherwise, all notifications are cleared and the
                // theme hidden 10 ms later.
                if (serviceListener.isTouched() && serviceListener.isRenderCompleted()) {
                    serviceListener.close(4);
                    return false;
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearNotifications();
                        hideTheme();
                    }
                }, 10);
                return false;
            }

            @Override
            public boolean onLeftSlip() {
                // Same close check as the right slip. Otherwise, the theme is hidden and true is
                // returned instead of false.
                if (serviceListener.isTouched() && serviceListener.isRenderCompleted()) {
                    serviceListener.close(4);
                    return false;
                }
                hideTheme();
                return true;
            }
        });
    }


    final void scrollToFirst() {
        if (listView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
            // Acts only when item 0 is already the first visible one, so a list the user has
            // scrolled down stays where it is.
            if (layoutManager.findFirstVisiblePosition() == 0) {
                layoutManager.scrollToPosition(0);
            }
        }
    }


    final void notifyListChanged() {
        if (listView != null) {
            listView.refreshList();
        }
    }


    @Override
    public void onDismiss(ViewGroup listView, SwipeDismissEvent event) {
        // The position must fall within the adapter: with 3 items, 0 to 2 pass and 3 is ignored.
        // The manager must also still hold messages.
        if (adapter != null
                && event.getPosition() <= adapter.getCount() - 1 && event.getPosition() >= 0
                && MessageManager.getInstance().hasMessages()) {
            KMultiMessage message = adapter.getMessage(event.getPosition());
            NotificationCallback callback = message.getCallback();
            if (event.isOpened() || event.isClicked()) { //launch notification view
                // Types 1 and 2 are not launched, but they still get the callback and are removed.
                if (message.getType() != 1
                        && message.getType() != 2) {
                    NotificationLauncher.launch(context, message.getIntent(), message.getKey(),
                            message.getPackageName());
                }
                if (callback != null) {
                    callback.onAction(1);
                }
                // Opened or clicked messages are removed by position, while dismissed ones are
                // removed by object below.
                MessageManager.getInstance().removeMessageAt(event.getPosition());
            } else if (event.isDismissed()) {
                hideTheme();
                MessageManager.getInstance().removeMessage(message);
                if (callback != null) {
                    callback.onAction(2);
                }
                // Type 1 messages are not scheduled for the delayed check.
                if (message.getType() != 1) {
                    removeMessageDelayed(message);
                }
            }
        }
    }

    /**
     * After 400 ms, if the service is touched and done rendering, it is closed with code 5 and the
     * message is put back into the manager. Otherwise, the removal stands.
     */
    private void removeMessageDelayed(final KMultiMessage message) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (serviceListener.isTouched() && serviceListener.isRenderCompleted()) {
                    serviceListener.close(5);
                    MessageManager.getInstance().addMessage(message);
                }
            }
        }, 400);
    }


    @Override
    public void onDismissEnd(final ViewGroup listView) {
    }


    /**
     * Does nothing for a null or empty package name. When the adapter has a list, the decision
     * waits 500 ms. Then it either closes the service and drops the message from the adapter's
     * list, or removes the notification through NotificationUiHelper. themeLayout is read without
     * a null check, so setIThemeLayout must have been called first.
     */
    private void dismissNotification(final String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            if (adapter != null && adapter.getMessages() != null) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (serviceListener.isTouched() && serviceListener.isRenderCompleted()) {
                            serviceListener.close(5);
                            KMultiMessage message = MessageManager.getInstance().getMessage(pkgName);
                            if (message != null && adapter != null && adapter.getMessages() != null && !adapter.getMessages().isEmpty()) {
                                adapter.getMessages().remove(message);
                            }
                        } else {
                            NotificationUiHelper.getInstance().removeNotification(pkgName);
                        }
                    }
                }, 500);
            } else {
                NotificationUiHelper.getInstance().removeNotification(pkgName);
            }
            if (!themeLayout.isThemeShown() && adapter != null && adapter.getMessageCount() == 0) {
                // The swipe state is reported only while no theme is shown and the adapter holds
                // no messages.
                StatsReporter.getInstance().getReporter().reportSwipeState(3, 4);
            }
        }
    }


    /**
     * Posting puts the refresh behind work already queued on the view's thread; it checks the
     * adapter but refreshes listView.
     */
    final void postRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    listView.refreshList();
                }
            }
        });
    }


    final void clearNotifications() {
        NotificationUiHelper.getInstance().clearAll();
    }


    public void setOnSwiperServiceListener(SwiperServiceListener listener) {
        this.serviceListener = listener;
    }


    public void setIThemeLayout(ThemeLayout layout) {
        themeLayout = layout;
    }


    final void refreshThemeIfReady() {
        // adapter is read before any null check, so this must not run before init. The theme shows
        // only with at least one item and a touched, fully rendered service.
        if (adapter.getCount() > 0 && serviceListener.isRenderCompleted() && serviceListener.isTouched() && themeLayout != null) {
            themeLayout.showTheme();
        }
    }


    final void restoreLayout() {
        hideContent();
        if (themeLayout != null) {
            themeLayout.resetTheme();
        }
    }


    private void hideTheme() {
        if (themeLayout != null) {
            themeLayout.hideTheme();
        }
    }


    public void setClearButtonText() {
        clearAllButton.setText(context.getResources().getString(R.string.swipe_notification_clear));
    }


    /**
     * Margins are given in dp and converted to pixels. marginParams is created once and reused,
     * and each call copies it into new LinearLayout parameters, so the last call's margins and
     * gravity win.
     */
    private void setButtonMargins(Float left, Float top, Float right, Float bottom, int placement) {
        if (marginParams == null) {
            marginParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        if (clearAllButton != null) {
            marginParams.setMargins(DensityUtil.dpToPx(context, left), DensityUtil.dpToPx(context, top), DensityUtil.dpToPx(context, right), DensityUtil.dpToPx(context, bottom));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
            layoutParams.gravity = placement;
            clearAllButton.setLayoutParams(layoutParams);
        }
    }


    public void reportMessages() {
        if (adapter != null && adapter.getMessages() != null && !adapter.getMessages().isEmpty()) {
            List<KMultiMessage> messageList = adapter.getMessages();
            int size = messageList.size();
            // The time of the last message in the list, cut from milliseconds to whole seconds, is
            // sent with every message: 5999 ms becomes 5.
            long timestamp = messageList.get(size - 1).getTime();
            long seconds = timestamp / 1000;
            int time = (int) seconds;
            for (int i = 0; i < size; i++) {
                KMultiMessage messge = messageList.get(i);
                // The byte cast keeps only the low 8 bits of the category, so 300 is reported as
                // 44.
                StatsReporter.getInstance().getReporter().reportMessage(time, messge.getPackageName(), (byte) messge.getCategory());
            }
        }
    }


    public void hideContent() {
        if (listView != null && clearAllButton != null) {
            SwiperUtils.setVisibility(listView, View.INVISIBLE);
            SwiperUtils.setVisibility(clearAllButton, View.INVISIBLE);
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the space the list and button take in the layout. Both
     * branches act only once init has set the two views.
     */
    public void updateVisibility() {
        if (listView != null && clearAllButton != null) {
            if (hasMessages()) {
                SwiperUtils.setVisibility(listView, View.VISIBLE);
                SwiperUtils.setVisibility(clearAllButton, View.VISIBLE);
            }
        }
        if (!hasMessages() && listView != null && clearAllButton != null) {
            SwiperUtils.setVisibility(listView, View.INVISIBLE);
            SwiperUtils.setVisibility(clearAllButton, View.INVISIBLE);
        }
    }


    /**
     * Counts through getMessageCount, while onDismiss and refreshThemeIfReady use getCount.
     */
    public boolean hasMessages() {
        return adapter != null && adapter.getMessageCount() > 0;
    }


    public void setDefaultMargins(boolean isNotification) {
        // Fixed values used whatever the flag: 16dp top and 36dp right margin, with the button
        // placed to the right.
        Float left = 0.0f;
        Float top = 16.0f;
        Float right = 36.0f;
        Float bottom = 0.0f;
        int gravity = Gravity.RIGHT;
        setButtonMargins(left, top, right, bottom, gravity);
    }
}
