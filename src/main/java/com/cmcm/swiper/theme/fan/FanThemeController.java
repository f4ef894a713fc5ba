/*
 * Drives a swipe-opened fan panel that is shown as a window through the host's WindowManager. It
 * picks a FanHost view by theme id, binds the search, notification and clean-memory views found in
 * that view, and opens, closes and reports on each session. openFan attaches or reshows the root
 * view and starts timing, while close hands off to finishClose, which writes the page state back
 * to the host, reports session counters, hides the root and schedules hideRunnable 180000 ms
 * later. show and hide reload preference flags that attachTo and the guide helpers read, and
 * setHost must run before attachTo or openFan because both dereference swiperHost. Static helpers
 * take the controller as an argument and change its fields directly.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.swipe.SwipeAngleGuide;
import com.alterel.ui.swipe.SwipeFavoriteGuideTip;
import com.alterel.ui.swipe.SwipeFingerGuide;
import com.alterel.ui.swipe.TipTextView;
import com.alterel.ui.swipe.WorkMonitor;
import com.alterel.ui.swipe.WorkMonitorTarget;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.EmptyActivity;
import com.cmcm.swiper.KeyCatchView;
import com.cmcm.swiper.PageEntry;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.SwiperView;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.ad.AdLoadListener;
import com.cmcm.swiper.cleanmemory.CircleImageView;
import com.cmcm.swiper.cleanmemory.UFOView;
import com.cmcm.swiper.cleanmemory.UfoParticle;
import com.cmcm.swiper.notify.SwipeNotificationGLayout;
import com.cmcm.swiper.notify.SwipeNotifyController;
import com.cmcm.swiper.search.SwipeSearchLayout;
import com.cmcm.swiper.theme.ThemeListener;
import com.cmcm.swiper.theme.fan.christmas.ChristmasFanTheme;
import com.cmcm.swiper.theme.fan.custom.CustomFanController;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;
import com.cmcm.swiper.theme.fan.custom.FanItemViewCallback;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.telbenex.business.sdk.SearchItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FanThemeController
        implements AdLoadListener, SwiperView, ThemeListener {

    SwipeFingerGuide fingerGuide;
    TextView introText;
    SwipeAngleGuide angleGuide;
    SwipeNotificationGLayout notificationLayout;
    ViewStub introStub;
    ViewStub notificationStub;
    TipTextView tipTextView;
    /**
     * Holds the open timestamp set by openFan; finishClose overwrites it with the milliseconds
     * elapsed since then.
     */
    long openTime;
    public FanHost themeView;
    boolean isOpened;
    /**
     * Reset to -1 by openFan each time the fan opens.
     */
    int selectedIndex;
    int closeType;
    /**
     * Same scheme as openTime: a timestamp from openFan that finishClose turns into a duration.
     */
    long sessionTime;
    WindowManager.LayoutParams ufoLayoutParams;
    boolean notifyGuideDone;
    boolean hasBeenOpen;
    ViewGroup rootView;
    CustomFanItemView moverView;
    FrameLayout topContainer;
    SwipeSearchLayout searchLayout;
    UFOView ufoView;
    CircleImageView circleImageView;
    LinearLayout cleanResultLayout;
    TextView cleanResultText;
    public SwiperHost swiperHost;
    ArrayList<String> selectedPackages;
    long cleanedSize;
    TextView searchBar;
    SearchItem cleanerConfig;
    SwipeFavoriteGuideTip favGuideTip;
    int clickCount;
    public int swipeCount;
    Handler handler;
    /**
     * Current page state, copied from the host's last type in attachTo and written back by
     * finishClose. State 0 lets notification views show and state 2 lets the favourite tip show.
     */
    int fanState;
    /**
     * Set by startClean and cleared by showCleanResult, so a second clean request is ignored while
     * one is running.
     */
    boolean cleanBusy;
    /**
     * True after attachTo binds the search layout and false once resume sees a swipe API; it
     * chooses GONE or INVISIBLE for the notification top view and is what isThemeBusy returns.
     */
    private boolean searchAvailable;
    ViewStub openSuccessStub;
    LinearLayout openSuccessLayout;
    boolean isLeft;
    boolean fromCurl;
    boolean hidden;
    boolean guideShown;
    boolean favTipShown;
    /**
     * Guards close against re-entry; finishClose and openFan clear it.
     */
    private boolean closing;
    boolean busy;
    /**
     * If set when finishClose reports, a ReportStatsRunnable is posted to the background thread;
     * openFan clears it.
     */
    boolean reportPending;
    FanCallback listener;
    FanItemViewCallback itemListener;
    /**
     * Posted 180000 ms after each full close and at once on destroy; openFan removes any pending
     * post.
     */
    private Runnable hideRunnable;
    /**
     * Posted 2800 ms after a curl intent whose source is 4.
     */
    private Runnable backNavRunnable;
    private WorkMonitorTarget timeoutListener;
    WorkMonitor timer;
    public boolean visible;
    boolean touchEnded;
    private boolean startedEmptyActivity;
    /**
     * playAnimation highlights only while this is not negative; openFan resets it to 0.
     */
    public float dragOffset;
    int frameCount;
    boolean hasCleaned;
    Handler uiHandler;
    int defaultTrigger;
    public int reportType;
    int reportExtra;
    int reportCount;
    /**
     * Session length in whole seconds, computed only in finishClose.
     */
    private short elapsedSeconds;
    private long startTime;
    int extraCount;
    String pendingPackage;
    int initialState;
    int slot;
    int guideMode;
    /**
     * Slot states all start at 1; updateSlotState changes slots 0 to 2 and setSlotState changes
     * slot 3.
     */
    int slot0State;
    int slot1State;
    int slot2State;
    int slot3State;
    Context context;
    int themeId;
    SwipeNotifyController notifyController;

    /**
     * Starts one clean run unless one is already running. Result state and the result callback are
     * reset only when the result layout is hidden; if it still shows from an earlier run, it is
     * only hidden so the new animation can play. The circle view is laid out from startRect, and
     * its animation gets both rects through MemoryCheckCallback.
     */
    static void startClean(FanThemeController controller, int type, Rect startRect, Rect endRect) {
        if (!controller.cleanBusy) {
            controller.cleanBusy = true;
            if (controller.cleanResultLayout != null && !controller.cleanResultLayout.isShown()) {
                controller.cleanedSize = 0L;
                controller.hasCleaned = false;
                if (controller.selectedPackages != null) {
                    controller.selectedPackages.clear();
                }
                SwipeHelper.getInstance().swipeApi.setResultCallback(new DataCallback(controller));
            }
            // A running circle animation is cleared before it is started again below.
            if (controller.circleImageView != null && controller.circleImageView.isAnimating()) {
                controller.circleImageView.clearAnimation();
            }
            if (controller.cleanResultLayout != null && controller.cleanResultLayout.isShown()) {
                ScreenUtils.setVisibilityIfChanged(controller.cleanResultLayout, View.GONE);
            }
            if (controller.circleImageView != null) {
                controller.circleImageView.updateLayout(type, startRect);
                controller.circleImageView.startAnimation(new MemoryCheckCallback(controller, startRect, endRect));
            }
        }
    }

    /**
     * Runs RefreshItemsRunnable off the UI thread with the given flag.
     */
    static void postStateTask(FanThemeController controller, boolean flag) {
        BackgroundThread.post(new RefreshItemsRunnable(controller, flag));
    }

    /**
     * Shrinks a fan item to 80% and back over 60 ms on a linear curve; null and views that are not
     * CustomFanItemView are ignored.
     */
    static void playClickBounce(View view) {
        if (view != null && view instanceof CustomFanItemView) {
            CustomFanItemView itemView = (CustomFanItemView) view;
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", new float[]{1.0F, 0.8F, 1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", new float[]{1.0F, 0.8F, 1.0F});
            scaleX.setInterpolator(new LinearInterpolator());
            scaleY.setInterpolator(new LinearInterpolator());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleX, scaleY);
            set.setDuration(60L);
            set.start();
        }
    }

    /**
     * Shows the notification guide only when every condition holds: the root is visible, social
     * apps exist, the panel has been opened before, the guide is not done, notifications are off,
     * the open-success layout is hidden, and the fan was neither opened from a curl intent nor
     * marked busy. Search and intro are hidden first, and showGuide is set, which close later
     * reads to mark the guide done.
     */
    static void showNotificationGuide(FanThemeController controller) {
        if (controller.notificationLayout != null && controller.isShowing() && controller.notificationLayout.hasSocialApps
                && controller.hasBeenOpen && !controller.notifyGuideDone
                && SwipeNotificationGLayout.shouldShowMessageGuide(controller.context)
                && !controller.swiperHost.isNotificationEnabled() && !ScreenUtils.isVisible(controller.openSuccessLayout)
                && !controller.fromCurl && !controller.busy) {
            if (controller.searchLayout != null) {
                controller.searchLayout.setVisibility(View.GONE);
            }
            controller.hideIntro();
            ScreenUtils.setVisibilityIfChanged(controller.notificationLayout, View.VISIBLE);
            controller.notificationLayout.showGuide = true;
            ModuleRegistry.getInstance().getModule();
            controller.notificationLayout.findViewById(ViewIds.ok)
                    .setOnClickListener(new FanButtonClickListener(controller));
            controller.guideShown = true;
        }
    }

    /**
     * Ends a clean run by clearing cleanBusy. Only a cleaned size above 1 is formatted into the
     * result string; 0 or 1 falls back to the tip text.
     */
    static void showCleanResult(FanThemeController controller) {
        controller.cleanBusy = false;
        if (controller.cleanResultText != null) {
            if (controller.cleanedSize > 1L) {
                String size = SwipeHelper.getInstance().swipeApi.formatSize(controller.cleanedSize);
                String text = String.format(controller.context.getString(StringIds.swipe_onetap_clean_result), size);
                // fromHtml renders any markup in the formatted result string.
                controller.cleanResultText.setText(Html.fromHtml(text));
            } else {
                controller.cleanResultText.setText(controller.context.getString(StringIds.swipe_onetap_clean_result_tip));
            }
        }
        // The result layout is shown once and hidden again by HideViewRunnable 3000 ms later.
        if (controller.cleanResultText != null && !controller.cleanResultLayout.isShown()) {
            ScreenUtils.setVisibilityIfChanged(controller.cleanResultLayout, View.VISIBLE);
            controller.handler.postDelayed(new HideViewRunnable(controller), 3000L);
        }
    }

    /**
     * Builds the listener objects and the timer once, all bound to this controller, and sets the
     * counters to the same values finishClose resets them to, such as reportType 2. The notify
     * controller is created here but is only bound to views in attachTo.
     */
    public FanThemeController(Context context, int themeId) {
        this.clickCount = 0;
        this.swipeCount = 0;
        this.handler = new Handler();
        this.fanState = 0;
        this.cleanBusy = false;
        this.searchAvailable = false;
        this.openSuccessStub = null;
        this.openSuccessLayout = null;
        this.isLeft = false;
        this.fromCurl = false;
        this.hidden = false;
        this.guideShown = false;
        this.favTipShown = false;
        this.closing = false;
        this.busy = false;
        this.reportPending = false;
        this.listener = new FanEventHandler(this);
        this.itemListener = new FanItemTouchHandler(this);
        this.hideRunnable = new ThemeResetTask(this);
        this.backNavRunnable = new ThemeShowTask(this);
        this.timeoutListener = new FanSwipeListener(this);
        this.timer = new WorkMonitor(this.timeoutListener, 15000);
        this.visible = false;
        this.touchEnded = false;
        this.startedEmptyActivity = false;
        this.dragOffset = 0.0f;
        this.frameCount = 0;
        this.hasCleaned = false;
        this.uiHandler = new PollHandler(this);
        this.defaultTrigger = 2;
        this.reportType = 2;
        this.reportExtra = 0;
        this.reportCount = 0;
        this.elapsedSeconds = 0;
        this.startTime = 0L;
        this.extraCount = 0;
        this.pendingPackage = "";
        this.initialState = 0;
        this.slot = 1;
        this.guideMode = 0;
        this.slot0State = 1;
        this.slot1State = 1;
        this.slot2State = 1;
        this.slot3State = 1;
        this.context = context;
        this.themeId = themeId;

        this.notifyController = new SwipeNotifyController(this.context);
    }

    /**
     * Reloads the three persisted guide flags; attachTo reads notifyGuideDone to decide whether to
     * inflate the notification guide, so current values need this call first.
     */
    @Override
    public final void show() {
        this.notifyGuideDone = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_NOTIFICATION_GUIDE_DONE", false);
        this.hasBeenOpen = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_HAS_BEEN_OPEN", false);
        this.favTipShown = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_HAS_SHOW_FAV_TIP_GUIDE", false);
    }

    /**
     * Walks the tree depth first. The child count is read before releaseView runs on the group,
     * and each group is released before its children. Every view ends with no background, no
     * drawing cache, no layer and GONE.
     */
    final void recycleViews(View view) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup v = (ViewGroup) view;
                int childsCount = v.getChildCount();
                releaseView(view);
                View childView;
                for(int i=0; i<childsCount; i++){
                    childView = v.getChildAt(i);
                    recycleViews(childView);
                }
            }
            else {
                releaseView(view);
            }
        }
    }


    /**
     * ImageViews also lose their foreground drawable. Setting the layer type to NONE drops any
     * hardware or software layer the view held.
     */
    private static void releaseView(View view) {
        if (view != null) {
            view.setBackgroundDrawable(null);
            if (view instanceof ImageView) {
                ImageView imgView = (ImageView)view;
                imgView.setImageDrawable(null);
                imgView.setBackgroundDrawable(null);
            }

            view.destroyDrawingCache();
            view.setLayerType(View.LAYER_TYPE_NONE,null);
            view.setVisibility(View.GONE);
        }

    }


    /**
     * Reuses the current theme view when it already has the class the theme id asks for, and
     * otherwise builds a new one; any id other than the two listed gets CustomFanController. Child
     * views are then looked up once by id, and later code uses these fields instead of looking
     * them up again.
     */
    @Override
    public final void attachTo(ViewGroup container) {
        this.hidden = false;
        switch(this.themeId) {
            case 20303001:
                if (this.themeView == null || !(this.themeView instanceof FanThemeView)) {
                    this.themeView = new FanThemeView(this.context);
                }
                break;
            case 20404001:
                if (this.themeView == null || !(this.themeView instanceof ChristmasFanTheme)) {
                    this.themeView = new ChristmasFanTheme(this.context);
                }

                break;
            default:
                if (this.themeView == null || !(this.themeView instanceof CustomFanController)) {
                    this.themeView = new CustomFanController(this.context);
                }

                break;
        }

        this.themeView.setSwipeDelegate(this.swiperHost);
        this.themeView.setCallback(this.listener);
        this.themeView.hideContent();
        this.rootView = this.themeView.getContainer();
        this.circleImageView = (CircleImageView)this.rootView.findViewById(ViewIds.circle_image_view);
        this.cleanResultLayout = (LinearLayout)this.rootView.findViewById(ViewIds.clean_memory_result_layout);
        this.cleanResultText = (TextView)this.rootView.findViewById(ViewIds.clean_memory_result_tv);
        this.topContainer = (FrameLayout)this.rootView.findViewById(ViewIds.top_container);
        this.openSuccessStub = (ViewStub)this.rootView.findViewById(ViewIds.swipe_fan_open_success);
        this.moverView = (CustomFanItemView)this.rootView.findViewById(ViewIds.mover);
        this.introStub = (ViewStub)this.rootView.findViewById(ViewIds.swipe_finger_guide_introductions);
        this.notificationStub = (ViewStub)this.rootView.findViewById(ViewIds.swipe_notification_guide);
        this.themeView.setSwipeDelegate(this.swiperHost);
        // The page state starts from the host's last saved type and is applied to the notification
        // views by updateState at the end.
        this.fanState = this.swiperHost.getLastType();
        ((KeyCatchView)this.rootView).setOnBackListener(new BackPressHandler(this));
        if (this.rootView != null) {
            this.notifyController.themeController = this;
            this.notifyController.swipeCallback = new FanNotifyListener(this);
            this.notifyController.swipePanel = this.swiperHost;
            this.notifyController.bindView(this.rootView);
            this.notifyController.hideViews();
        }

        // The guide stub is inflated only while the guide is not done and notifications are off;
        // otherwise notificationLayout stays null and the guide helpers skip it.
        if (!this.notifyGuideDone && !this.swiperHost.isNotificationEnabled() && this.rootView != null) {
            this.notificationLayout = (SwipeNotificationGLayout)this.notificationStub.inflate();
            this.notificationLayout.populateGuide();
        }

        if (this.rootView != null) {
            // searchAvailable becomes true here and stays true until resume clears it.
            this.searchLayout = (SwipeSearchLayout)this.rootView.findViewById(ViewIds.swipe_search_edit_layout);
            this.searchAvailable = true;
            this.searchLayout.setIThemeLayout(this);
            this.searchLayout.initViews();
            this.searchLayout.setonSearchListener(new FanSearchListener(this));
            this.searchBar = this.searchLayout.getSearchbar();
        }

        this.updateState(this.fanState);
        this.cleanerConfig = SwipeHelper.getInstance().swipeApi.getSearchItem();
    }

    /**
     * Does nothing before attachTo has made a theme view, and fanState is then left unchanged too.
     */
    @Override
    public final void goToPage(int state) {
        if (this.themeView != null) {
            this.fanState = state;
            this.themeView.showPage(state);
        }
    }

    /**
     * Any move disables touch on the theme view.
     */
    @Override
    public final void onTouchMove(MotionEvent event) {
        this.setTouchActive(false);
    }

    /**
     * The end of a touch runs playAnimation without edge highlight.
     */
    @Override
    public final void onTouchEnd(MotionEvent event) {
        this.playAnimation(false);
    }

    /**
     * Notification views appear only on state 0 with notifications enabled and the host finished;
     * every other combination hides them, so state 2, for example, always hides them.
     */
    final void updateState(int state) {
        this.fanState = state;
        if (this.notifyController != null) {
            if (state == 0 && (this.swiperHost.isNotificationEnabled()) && this.swiperHost.isFinished()) {
                this.updateNotificationTop();
                this.notifyController.updateVisibility();
            } else {
                this.notifyController.hideViews();
            }
        }

    }

    /**
     * True only once attachTo has set rootView and it is VISIBLE; finishClose makes it false by
     * setting the root to GONE.
     */
    @Override
    public final boolean isShowing() {
        return (this.rootView) != null && (this.rootView.getVisibility() == View.VISIBLE);
    }

    @Override
    public final boolean isVisible() {
        return (this.themeView != null) ? ((this.themeView.isActive())) : false;
    }

    @Override
    public final void onTouchStart(MotionEvent event) {
    }

    /**
     * Removes the UFO and finger-guide overlays from the given window manager. A non-null parent
     * is the sign that each one is still added, so removeView is never called on a view that is
     * not in the window.
     */
    @Override
    public final void attachWindow(WindowManager wm) {
        if (wm != null && (this.ufoView) != null && ((this.ufoView).getParent() != null)) {
            wm.removeView(this.ufoView);
        }

        if (wm != null && this.fingerGuide != null && this.fingerGuide.getParent() != null) {
            wm.removeView(this.fingerGuide);
        }

    }

    @Override
    public final void setAnimating(boolean isLeft) {
        this.isLeft = isLeft;
    }

    /**
     * Items of host page 2, the page that loadPage fills.
     */
    @Override
    public final ArrayList<BaseFloatItem> getItems() {
        return this.swiperHost.getItemsOfPage(2);
    }

    /**
     * Closes the fan without the show-screen path, whatever value is passed.
     */
    @Override
    public final void setTouchable(boolean touchable) {
        this.close(false);
    }

    /**
     * Stores the page as guideMode and does nothing else.
     */
    @Override
    public final void animateToPage(int page) {
        this.guideMode = page;
    }

    /**
     * Runs once per open because closing blocks re-entry until finishClose or openFan clears it.
     * With showScreen true the fan is only paused and touch is disabled, so closing stays set;
     * with false, finishClose ends the session. On both paths guides, tips and the top container
     * are hidden, and an active notification guide is marked done.
     */
    public final void close(boolean showScreen) {
        if (!this.closing) {
            this.closing = true;
            this.fromCurl = false;
            if (showScreen) {
                this.swiperHost.getHolder();
            }

            // Counted on every close, whether or not the guide was shown.
            FlowPreferences.getInstance(this.context).incrementMessageGuideCount();
            this.cleanerConfig = SwipeHelper.getInstance().swipeApi.getSearchItem();
            if (this.notificationLayout != null && this.notificationLayout.showGuide) {
                FlowPreferences.getInstance(this.context).markNotificationGuideDone();
                this.hideNotification();
            }

            if (this.themeView != null && this.themeView.isActive()) {
                this.themeView.setLocked(false);
            }

            if (this.openSuccessLayout != null) {
                this.openSuccessLayout.setVisibility(View.GONE);
                this.openSuccessLayout = null;
            }

            if (showScreen) {
                this.pauseFan();
                this.setTouchActive(false);
            } else {
                this.finishClose();
            }

            if (this.favGuideTip != null) {
                this.favGuideTip.hide();
            }

            if (ScreenUtils.isVisible(this.angleGuide)) {
                this.angleGuide.setVisibility(View.GONE);
            }

            this.hideIntro();
            if (this.topContainer != null) {
                this.topContainer.setVisibility(View.INVISIBLE);
            }

            SwipeHelper.getInstance().swipeApi.attachToContainer(this.rootView);
        }
    }

    /**
     * Ends a session in a fixed order: dismiss the helper activity, turn the stored start times
     * into durations, make the window non-focusable, save and apply the page state, report and
     * reset counters, hide the root, clear input-method references, restore the host, dismiss
     * popups, then schedule hideRunnable.
     */
    final void finishClose() {
        if (this.startedEmptyActivity) {
            this.startedEmptyActivity = false;
            EmptyActivity.dismiss(this.context);
        }

        // Both fields held timestamps from openFan, so an open at 1000 and a close at 4500 leave
        // 3500.
        this.openTime = System.currentTimeMillis() - this.openTime;
        this.sessionTime = System.currentTimeMillis() - this.sessionTime;
        if (this.swiperHost != null) {
            if (this.rootView!= null) {
                if (this.rootView.getParent() != null) {
                    // FLAG_NOT_FOCUSABLE | FLAG_LAYOUT_IN_SCREEN
                    (this.swiperHost.getLayoutParams()).flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    if (this.rootView != null && (this.rootView.getParent() != null)) {
                        WindowManager wm = this.swiperHost.getWindowManager();
                        View v = this.rootView;
                        WindowManager.LayoutParams params = this.swiperHost.getLayoutParams();
                        wm.updateViewLayout(v, params);
                    }
                }
            }

            // The host gets fanState before the theme view is sent to the same page below.
            this.swiperHost.saveLastType(this.fanState);
            this.swiperHost.setLastTypeAndShiftPages(this.fanState);
        }
        this.goToPage(this.fanState);
        this.pauseFan();
        if (this.themeView != null) {
            this.themeView.refresh();
        }
        // Stats are reported only while the root is still visible; the root is set to GONE further
        // down, so a second finishClose does not report again.
        if (this.rootView != null && ((this.rootView.getVisibility() == View.VISIBLE))) {
            // Integer division drops the remainder, so 2900 ms gives 2 seconds.
            this.elapsedSeconds = (short) ((System.currentTimeMillis() - this.startTime) / 1000L);
            SwipeHelper.getInstance().swipeApi.reportSessionStats(this.reportType, this.reportExtra, this.swiperHost.getLastTypeIndex(), this.reportCount, this.themeId + 1, this.elapsedSeconds, this.clickCount, this.swipeCount);
            // Counters return to the constructor defaults so the next session counts from zero.
            this.reportType = 2;
            this.reportExtra = 0;
            this.startTime = 0L;
            this.elapsedSeconds = 0;
            this.reportCount = 0;
            this.clickCount = 0;
            this.swipeCount = 0;
            if (this.reportPending) {
                BackgroundThread.post(new ReportStatsRunnable(this));
            }
        }

        ScreenUtils.setVisibilityIfChanged(this.rootView, View.GONE);
        this.swiperHost.setLocked(true);
        Context ctx = this.context;
        if (ctx != null) {
            InputMethodManager imm = (InputMethodManager)ctx.getSystemService("input_method");
            if (imm != null) {
                // Clear the input method manager's references to views of this context so they are not leaked
                String[] fields = new String[]{"mCurRootView", "mServedView", "mNextServedView"};

                // A field whose view belongs to another context ends the scan, and later fields
                // are left as they are. A missing field or a reflection error is printed, and the
                // loop moves on to the next field.
                for (int i = 0; i < fields.length; ++i) {
                    String field = fields[i];

                    try {
                        Field f = imm.getClass().getDeclaredField(field);
                        if (!f.isAccessible()) {
                            f.setAccessible(true);
                        }

                        Object value = f.get(imm);
                        if (value != null && value instanceof View) {
                            Context ctxv = ((View) value).getContext();
                            if (ctxv != ctx) {
                                break;
                            }
                            f.set(imm, null);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The host's shown state is restored only in portrait while its panel is visible.
        if (this.swiperHost.isPortrait() && this.swiperHost.isPanelVisible()) {
            this.swiperHost.setShown(true);
        }

        if (ToolsManager.getInstance(this.context.getApplicationContext()).popupShowing) {
            ToolsManager.getInstance(this.context.getApplicationContext()).dismissPopup();
        }

        if (SwipeHelper.getInstance().swipeApi.isShowing()) {
            SwipeHelper.getInstance().swipeApi.dismiss();
        }

        // DismissRunnable runs after the current message, and any earlier hideRunnable is replaced
        // by one due 180000 ms later; openFan cancels it if the fan reopens first.
        this.handler.post(new DismissRunnable(this));
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.postDelayed(this.hideRunnable, 180000L);
        // closing is cleared last, so a close called from within this method is still ignored.
        this.closing = false;
    }

    /**
     * Marks the controller hidden, stops the theme and frees the UFO bitmaps, then runs
     * hideRunnable at once instead of after the usual delay.
     */
    @Override
    public final void destroy() {
        this.hidden = true;
        this.pauseFan();
        this.releaseUfo();
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.post(this.hideRunnable);
    }

    /**
     * Pauses the theme view and frees the UFO bitmaps. Each bitmap is recycled only if it is not
     * already recycled, and the references are then nulled so nothing draws from a recycled
     * bitmap.
     */
    final void releaseUfo() {
        if (this.themeView != null) {
            this.themeView.pause();
        }

        if (this.ufoView != null) {
            UFOView ufo = this.ufoView;
            if (ufo.ufoBitmap != null && !(ufo.ufoBitmap.isRecycled())) {
                ufo.ufoBitmap.recycle();
            }
            ufo.ufoBitmap = null;
            if (ufo.icons != null && !(ufo.icons.isEmpty())) {
                for (UfoParticle icon : ufo.icons) {
                    if (icon != null && icon.image != null && !icon.image.isRecycled()
                            ) {
                            icon.image.recycle();
                    }
                    icon.image = null;
                }
            }
        }

    }

    /**
     * Acts only on the show-curl action, compared without case, and only when host page 0 has at
     * least one item; fromCurl is then set even if there is no ":source" extra and nothing opens.
     * The source picks the path: 4 opens and posts backNavRunnable after 2800 ms, 10 only opens, 8
     * inflates the open-success layout hidden and opens with isLeft false, 9 shows the angle guide
     * and opens on the left, and 2, 3, 5, 6 and 7 add the finger-guide overlay without opening.
     * Any other value does nothing more.
     */
    @Override
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!"com.alterel.ACTION_SHOW_MOON_CORNER".equals(action)
                    && !"com.alterel.ACTION_CLOSE_MOON_CORNER".equals(action)
                    && "com.alterel.ACTION_SHOW_CURL".equalsIgnoreCase(action) && (this.swiperHost.getItemsOfPage(0) != null) && (this.swiperHost.getItemsOfPage(0).size() > 0)) {

                this.fromCurl = true;

                int source;
                if (intent != null && intent.hasExtra(":source")) {
                    source = intent.getIntExtra(":source", 0);
                    if (source == 4) {
                        this.openFan(this.isLeft);
                        this.playAnimation(false);
                        this.handler.postDelayed(this.backNavRunnable, 2800L);
                    } else if (source == 10) {
                        this.openFan(this.isLeft);
                        this.playAnimation(false);
                    } else if (source != 3 && source != 5 && source != 2 && source != 6 && source != 7) {
                        if (source == 8) {
                            // The layout is inflated once, and later source-8 intents reuse it
                            // while the field is non-null.
                            if (this.openSuccessStub != null && this.openSuccessLayout == null) {
                                this.openSuccessLayout = (LinearLayout) this.openSuccessStub.inflate();
                                this.openSuccessLayout.setVisibility(View.GONE);
                                this.openSuccessLayout.setOnClickListener(new ThemeCloseClickListener(this));
                            }

                            this.openFan(false);
                            this.playAnimation(false);
                        } else if (source == 9) {
                            if (this.rootView != null) {
                                View angleStub = this.rootView.findViewById(ViewIds.swipe_angle_guide_view);
                                // Inflation happens only while the id still resolves to a
                                // ViewStub; otherwise the existing angleGuide, if any, is shown
                                // again.
                                if (angleStub instanceof ViewStub) {
                                    this.angleGuide = (SwipeAngleGuide) ((ViewStub) angleStub).inflate();
                                    this.angleGuide.setIThemeLayout(this);
                                }
                                if (this.angleGuide != null) {
                                    this.angleGuide.setVisibility(View.VISIBLE);
                                }
                            }

                            this.openFan(true);
                            this.playAnimation(false);
                        }
                    } else {
                        // The finger guide is built once and added to the window only while it is
                        // detached, so repeated intents never add it twice.
                        if (this.fingerGuide == null) {
                            this.fingerGuide = new SwipeFingerGuide(this.context);
                            this.fingerGuide.setLayerType(View.LAYER_TYPE_NONE, null);
                            this.fingerGuide.setThemeSwipeFingerGuide(this);
                        }
                        if (this.swiperHost.getWindowManager() != null && this.fingerGuide != null && this.fingerGuide.getParent() == null) {
                            this.swiperHost.getWindowManager().addView(this.fingerGuide, this.fingerGuide.getLayoutParams());
                            this.fingerGuide.playEntranceAnimation();
                        }
                    }

                }
            }
        }
    }

    /**
     * Same as the source-10 intent path: opens on the given side and runs the animation without
     * edge highlight.
     */
    public final void showFan(boolean leftSide) {
        this.openFan(leftSide);
        this.playAnimation(false);
    }

    /**
     * Refreshes the search tips and the notification clear text, resumes the theme view, and
     * selects page 1.
     */
    @Override
    public final void refresh() {
        if (this.searchLayout != null) {
            this.searchLayout.updateSearchTips();
        }

        if (this.notifyController != null) {
            this.notifyController.refreshClearText();
        }

        if (this.themeView != null) {
            this.themeView.resume();
        }
        this.setPage(1);
    }

    /**
     * searchAvailable is cleared whenever the swipe API exists, which switches
     * updateNotificationTop from GONE to INVISIBLE.
     */
    @Override
    public final void resume() {
        if (this.searchLayout != null) {
            if (SwipeHelper.getInstance().swipeApi != null) {
                this.searchAvailable = false;
            }
            this.searchLayout.updateVisibility();
        }
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void setPage(int pageIndex) {
        if (this.themeView != null) {
            this.themeView.selectPage(pageIndex);
        }
    }

    @Override
    public final void setHost(SwiperHost host) {
        this.swiperHost = host;
    }

    /**
     * Hides search and the theme view; showEmpty undoes both, and the search layout decides its
     * own visibility there.
     */
    @Override
    public final void reset() {
        if (this.searchLayout != null) {
            this.searchLayout.setVisibility(View.GONE);
        }

        if (this.themeView != null) {
            this.themeView.setVisible(false);
        }
    }

    @Override
    public final void showEmpty() {
        if (this.searchLayout != null) {
            this.searchLayout.updateVisibility();
        }

        if (this.themeView != null) {
            this.themeView.setVisible(true);
        }
    }

    /**
     * Reports differences between the new entries and the saved list, then rebuilds page 2 from
     * entries. For entries [A, B] and saved [B, C], A is reported with code 2 and C with code 1,
     * while B matches and is not reported; matching ignores case.
     */
    @Override
    public final void loadPage(int pageType, List<PageEntry> entries, ArrayList<PageEntry> savedEntries) {
        if (this.themeView != null) {
            this.themeView.setVisible(true);
        }

        for (PageEntry p : entries) {
            if (savedEntries != null && !containsPackage(savedEntries, p.packageName)) {
                SwipeHelper.getInstance().swipeApi.reportPackage(2, 2, p.packageName);
            }
        }

        // savedEntries is iterated here without a null check, and entries is iterated before that,
        // so both lists must be non-null.
        for (PageEntry p : savedEntries) {
            if (entries != null && !containsPackage(entries, p.packageName)) {
                SwipeHelper.getInstance().swipeApi.reportPackage(2, 1, p.packageName);
            }
        }

        ArrayList<BaseFloatItem> items = new ArrayList<>();
        int index = 0;

        // Indexes follow the order of entries from 0. The two sentinel package names become the
        // all-apps and clean items instead of real app entries.
        for (PageEntry page : entries) {
            String pkgName = page.packageName;
            String label = page.label;
            if ("APPLICATION_ALL_APP_PKG".equals(pkgName)) {

                items.add(SwipeAppManager.newSecondaryAppItem("APPLICATION_ALL_APP_PKG", index, this.context.getString(StringIds.swipe_all_apps), 2));
            } else if ("APPLICATION_CLEAN_APP_PKG".equals(pkgName)) {
                items.add(SwipeAppManager.newAppItem("APPLICATION_CLEAN_APP_PKG", index, this.context.getString(StringIds.notif_memory_txt), 2));
            } else {
                items.add(SwipeAppManager.newAppEntry(pkgName, index, label, 2));
            }
            ++index;
        }

        // One list object becomes both the host's page 2 and the favourite apps, so a change made
        // through one is seen through the other.
        this.swiperHost.getPageInfo(2).pages = items;
        SwipeAppManager.getInstance().favouriteApps = items;
        if (this.themeView != null) {
            this.themeView.show();
        }

    }

    /**
     * Linear search comparing names without case; an empty list returns false at once, and "Pkg.A"
     * matches "pkg.a".
     */
    private static boolean containsPackage(List<PageEntry> ps, String packageName) {
        Iterator<PageEntry> entries = ps.iterator();

        PageEntry entry;
        do {
            if (!entries.hasNext()) {
                return false;
            }
            entry = entries.next();
        } while(!entry.packageName.equalsIgnoreCase(packageName));

        return true;
    }

    /**
     * Re-reads two of the flags that show loads, so later checks see values written during the
     * session.
     */
    @Override
    public final void hide() {
        this.hasBeenOpen = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_HAS_BEEN_OPEN", false);
        this.notifyGuideDone = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_NOTIFICATION_GUIDE_DONE", false);
    }

    /**
     * The search layout is dimmed only on state 0 with notifications enabled and messages present.
     */
    @Override
    public final void update() {
        this.updateNotificationTop();
        if (this.searchLayout != null) {
            this.searchLayout.updateVisibility();
        }

        if (this.fanState == 0 && this.notifyController != null && (this.swiperHost.isNotificationEnabled())) {
            this.notifyController.updateVisibility();
            if (this.notifyController.hasMessages() && this.searchLayout != null) {
                this.searchLayout.dim();
            }
        }

    }

    /**
     * Unlike update, this hides the notification views and restores the search alpha.
     */
    @Override
    public final void start() {
        this.updateNotificationTop();
        if (this.searchLayout != null) {
            this.searchLayout.updateVisibility();
            this.searchLayout.restoreAlpha();
        }

        if (this.notifyController != null) {
            this.notifyController.hideViews();
        }
    }

    @Override
    public final void onThemeStart() {
        this.start();
    }

    @Override
    public final void onThemeStop() {
        this.update();
    }

    /**
     * Closes the fan fully, without the show-screen path.
     */
    @Override
    public final void onThemeUpdate() {
        this.close(false);
    }

    @Override
    public final boolean isThemeReady() {
        return this.isShowing();
    }

    @Override
    public final void onThemeReset() {
    }

    /**
     * Returns searchAvailable, so the theme counts as busy from attachTo until resume clears it.
     */
    @Override
    public final boolean isThemeBusy() {
        return this.searchAvailable;
    }

    /**
     * GONE frees the top view's space while search is available; INVISIBLE keeps that space
     * otherwise.
     */
    private void updateNotificationTop() {
        if (this.rootView != null) {
            if (this.searchAvailable) {
                this.rootView.findViewById(ViewIds.swipe_notification_top).setVisibility(View.GONE);
            } else {
                this.rootView.findViewById(ViewIds.swipe_notification_top).setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Search visibility is recomputed once the guide is gone, and guideShown is cleared.
     */
    final void hideNotification() {
        if (this.notificationLayout != null) {

            ScreenUtils.setVisibilityIfChanged(this.notificationLayout, View.GONE);
            if (this.searchLayout != null) {
                this.searchLayout.updateVisibility();
            }

            this.guideShown = false;
        }

    }

    /**
     * Prepares a root that already exists: stops the theme, shows the host unlocked with its
     * corner views hidden, hides the theme view and tells it which side it opens from, then posts
     * UpdateTextRunnable and recycles the host. In this class only openFan calls it, and only when
     * rootView already exists.
     */
    final void prepareOpen() {
        this.pauseFan();
        this.swiperHost.setShown(false);
        this.swiperHost.setLocked(false);
        this.swiperHost.hideCornerViews();
        SwipeHelper.getInstance();
        if (this.themeView != null) {
            this.themeView.hide();
        }
        if (this.themeView != null) {
            this.themeView.setAnimating(this.isLeft);
        }

        this.handler.post(new UpdateTextRunnable(this));
        this.swiperHost.recycle();
    }

    /**
     * Starts a session by cancelling the pending reset, recording the start times and clearing
     * per-session flags. The first open builds the views with attachTo and adds the root to the
     * window; later opens update the window params, make the root visible and run prepareOpen.
     * initialState records the host's page index at open.
     */
    public final void openFan(boolean isLeft) {
        this.closing = false;
        this.handler.removeCallbacks(this.hideRunnable);
        this.isLeft = isLeft;
        this.openTime = System.currentTimeMillis();
        this.sessionTime = System.currentTimeMillis();
        this.dragOffset = 0.0F;
        this.isOpened = true;
        this.reportPending = false;
        this.selectedIndex = -1;
        // When the host is enabled, a helper activity is launched and remembered so that
        // finishClose can dismiss it.
        if (this.swiperHost.isEnabled()) {
            this.startedEmptyActivity = true;
            EmptyActivity.launch(this.context);
        }
        if (this.rootView == null) {
            this.attachTo(null);
            // Window flags come from the host on every open, replacing the flags that finishClose
            // wrote.
            this.swiperHost.getLayoutParams().flags = this.swiperHost.getWindowFlags();
            if (this.rootView != null && (this.rootView.getParent() == null)) {
                this.swiperHost.getWindowManager().addView(this.rootView, this.swiperHost.getLayoutParams());
            }
        } else {
            this.swiperHost.getLayoutParams().flags = this.swiperHost.getWindowFlags();
            if (this.rootView != null && (this.rootView.getParent() != null)) {
                this.swiperHost.getWindowManager().updateViewLayout(this.rootView, this.swiperHost.getLayoutParams());
            }

            ScreenUtils.setVisibilityIfChanged(this.rootView, View.VISIBLE);
            this.prepareOpen();
        }
        this.swiperHost.getHolder();
        this.busy = false;
        this.initialState = this.swiperHost.getLastTypeIndex();
    }

    /**
     * touchEnded is set even when nothing is highlighted; highlighting needs a container, a
     * non-negative drag offset and visible set.
     */
    public final void playAnimation(boolean edge) {
        this.touchEnded = true;
        if (this.themeView != null && this.themeView.getContainer() != null) {
            if (!(this.dragOffset < 0.0F) && this.visible) {
                if (this.themeView != null) {
                    this.themeView.setHighlighted(edge);
                }
            }
        }
    }

    /**
     * Does nothing until attachTo has set rootView.
     */
    public final void setTouchActive(boolean active) {
        if (this.rootView != null && this.themeView != null) {
            this.themeView.setEnabled(active);
        }
    }

    public final void pauseFan() {
        if (this.themeView != null) {
            this.themeView.stop();
        }
    }

    @Override
    public final void onAdLoaded() {
    }

    /**
     * An ad click closes the fan fully.
     */
    @Override
    public final void onAdClicked() {
        this.close(false);
    }

    /**
     * Opens the fan on the left with edge highlight and fades the intro text from full to zero
     * alpha over 4000 ms, with FanAnimatorListener attached to the animation. attachTo must have
     * run first because introStub is read here. The finger-guide overlay is removed from the
     * window if it is still attached.
     */
    @Override
    public final void onThemeError() {
        this.openFan(true);
        this.playAnimation(true);
        if (this.introText == null) {
            this.introText = (TextView)this.introStub.inflate();
        }
        this.introText.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.introText, "alpha", 1.0f, 0.0f).setDuration(4000L);
        animator.addListener(new FanAnimatorListener(this));
        animator.start();
        if (this.swiperHost.getWindowManager() != null) {
            if (this.fingerGuide != null) {
                if (this.fingerGuide.getParent() != null) {
                    this.swiperHost.getWindowManager().removeView(this.fingerGuide);
                }
            }
        }

    }

    @Override
    public final View getView() {
        return this.rootView;
    }

    @Override
    public final int getType() {
        return this.themeId;
    }

    /**
     * Calls show on the theme view, the same call that loadPage ends with.
     */
    @Override
    public final void release() {
        if (this.themeView != null) {
            this.themeView.show();
        }
    }

    final void hideIntro() {
        ScreenUtils.setVisibilityIfChanged(this.introText, View.GONE);
    }

    /**
     * Once slot 3 is above 1 it is pinned to 2 whatever is asked, and only at 0 or 1 does it take
     * targetState. For example, from 1 a target of 4 gives 4, and a later target of 1 then gives
     * 2.
     */
    public void setSlotState(int targetState) {
        if (this.slot3State > 1) {
            this.slot3State = 2;
        } else {
            this.slot3State = targetState;
        }
    }

    /**
     * Counts one show attempt on each call while the tip is unseen and the state is 2. The tip
     * appears only when reachedShowCount and shouldShow both agree and the theme's current view is
     * the add item; once it is shown, favTipShown blocks further attempts. On other states an
     * existing tip is hidden.
     */
    static void showFavoriteGuide(FanThemeController controller) {
        View view = null;
        if (controller.rootView != null && controller.themeView != null) {
            if (!controller.favTipShown && controller.fanState == 2) {
                if (controller.favGuideTip == null) {
                    controller.favGuideTip = new SwipeFavoriteGuideTip(controller.context);
                    controller.favGuideTip.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                controller.favGuideTip.incrementShowCount();
                if (controller.themeView != null) {
                    view = controller.themeView.getView();
                }
                // The tip anchors only to a CustomFanItemView whose controller is the add item,
                // as the flip theme's tip does.
                if (view != null && controller.favGuideTip.reachedShowCount() && view != null && view instanceof CustomFanItemView
                        && ((CustomFanItemView) view).getItemController() instanceof AddAppItem) {
                    controller.favGuideTip.setIsLeft(controller.isLeft);
                    if (controller.favGuideTip.shouldShow()) {
                        controller.favTipShown = true;
                        controller.favGuideTip.positionNear(view);
                        controller.favGuideTip.showIn(controller.rootView);
                    }
                }
            } else if (controller.favGuideTip != null) {
                controller.favGuideTip.hide();
            }
        }
    }

    // A slot in state 4 is final; state 2 can only move on to 4.
    static void updateSlotState(FanThemeController controller, int slotIndex, int state) {
        // For example, slot 0 at 2 ignores state 3 but accepts 4, slot 1 at 1 accepts any state,
        // and indexes outside 0 to 2 are ignored.
        switch (slotIndex) {
            case 0:
                if (controller.slot0State != 4 && (controller.slot0State != 2 || state == 4)) {
                    controller.slot0State = state;
                }
                break;
            case 1:
                if (controller.slot1State != 4 && (controller.slot1State != 2 || state == 4)) {
                    controller.slot1State = state;
                }
                break;
            case 2:
                if (controller.slot2State != 4 && (controller.slot2State != 2 || state == 4)) {
                    controller.slot2State = state;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds a new UFOView and removes a previous one still in the window. The first
     * call also caches the layout params, which later views reuse. A null startRect does nothing.
     */
    static void showUfo(FanThemeController controller, Rect startRect, Rect endRect) {
        if (startRect != null) {
            if (controller.ufoView == null) {
                controller.ufoView = new UFOView(controller.context);
                controller.ufoLayoutParams = controller.ufoView.getUFOLayoutParams();
            } else {
                if (controller.swiperHost.getWindowManager() != null && controller.ufoView != null
                        && controller.ufoView.getParent() != null) {
                    controller.swiperHost.getWindowManager().removeView(controller.ufoView);
                }
                controller.ufoView = new UFOView(controller.context);
            }
            controller.ufoView.applyAnimTimes();
            // applyAnimTimes() runs before addView, and start runs only after the view is in the
            // window.
            controller.swiperHost.getWindowManager().addView(controller.ufoView, controller.ufoLayoutParams);
            controller.ufoView.start(controller.selectedPackages, startRect, endRect, new FanStateCallback(controller));
        }
    }
}
