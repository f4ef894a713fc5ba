/*
 * A foreground service that places touch strips along both lower screen edges as overlay windows
 * and opens a swipe panel (a flip or fan theme held in swiperView) when the user swipes from them.
 * In float mode a draggable icon takes the place of the strips. onCreate calls initialize in
 * portrait, which reads settings, builds the theme and item pages, adds every overlay window and
 * registers receivers and listeners. After that, onStartCommand applies setting-change, language
 * and guide intents, and updateVisibility shows or hides the overlays from the foreground package,
 * the swipe state and the visible screen height. onConfigurationChanged removes or rebuilds the
 * windows on rotation, and onDestroy undoes the registrations, with many methods sharing the
 * fields set by initialize.
 */
package com.cmcm.swiper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.GestureDetectorCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.GuideCallback;
import com.alterel.swipe.NameCallback;
import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;
import com.alterel.curlfloat.config.CurlFloatSettings;
import com.alterel.curlfloat.util.device.CameraSupport;
import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.e.installed.InstalledPackages;
import com.alterel.module.ModuleRegistry;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolListCallback;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.ContactItem;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.FloatItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.FloatItemListener;
import com.alterel.ui.swipe.AnimGuideHideListener;
import com.alterel.ui.swipe.AnimGuideShowListener;
import com.alterel.ui.swipe.AutoStartManageTipWindow;
import com.alterel.ui.swipe.FloatAlphaUpdateListener;
import com.alterel.ui.swipe.FloatPaddingUpdateListener;
import com.alterel.ui.swipe.FloatWindowView;
import com.alterel.ui.swipe.PulseAlphaListener;
import com.alterel.ui.swipe.PulseStartListener;
import com.alterel.ui.swipe.SwipeAbuseTipWindow;
import com.alterel.ui.swipe.SwipeAnimGuideView;
import com.alterel.ui.swipe.SwipeVisibilityCallback;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.notify.NotificationStore;
import com.cmcm.swiper.notify.SwipeAbuseMonitor;
import com.cmcm.swiper.notify.SwipeNotificationGLayout;
import com.cmcm.swiper.notify.SwipeNotifyController;
import com.cmcm.swiper.search.SwipeSearchLayout;
import com.cmcm.swiper.service.base.ServiceWithComponent;
import com.cmcm.swiper.sms.BannerCallback;
import com.cmcm.swiper.sms.SMSBottomBannerView;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.fan.FanThemeController;
import com.cmcm.swiper.theme.flip.FlipTheme;
import com.cmcm.swiper.theme.flip.PageHideListener;
import com.cmcm.swiper.theme.flip.PageSwipeListener;
import com.cmcm.swiper.theme.flip.SearchCallback;
import com.cmcm.swiper.widget.CmTestRelativeLayout;
import com.cmcm.swiper.widget.CmTestView;
import com.cmcm.swiper.widget.SafeShowView;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.alterel.boost.acc.util.DisplayUtils;
import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.boost.powerengine.depsdefaultimpl.launcher.LauncherDetector;

@SuppressWarnings("deprecation")
public class SwiperService extends ServiceWithComponent
        implements GuideCallback, ToolListCallback, SwipeVisibilityCallback, BannerCallback {
    /**
     * Filled from the display metrics in initialize and read by the strip size builders,
     * finishTouch, getScaledWidth and updateVisibility. Both stay 0 until initialize runs.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Constants for logging.
     */
    private static final String TAG = SwiperService.class.getSimpleName();

    /**
     * Static so that FloatWindowView gets it through SwiperService.windowManager in setupTrigger.
     * It is null until initialize, which is why showAnimGuide and hideAnimGuide test it.
     */
    static WindowManager windowManager = null;
    /**
     * Each side has three touch windows stacked up from the bottom edge: the strip at the bottom,
     * the middle window on top of it and the top window on top of both. Their y offsets come from
     * the heights of the windows below them.
     */
    CmTestRelativeLayout rightTopLayout;
    CmTestRelativeLayout rightMiddleLayout;
    CmTestRelativeLayout rightStripLayout;
    /**
     * Created lazily by showCorner and showRightCorner, and set back to null whenever they are
     * removed, so a null value means no corner window exists.
     */
    SwipeCorner rightCorner;
    SwipeCorner leftCorner;
    Vibrator vibrator;
    SwipeApi swipeApi;
    private TelephonyManager telephonyManager;
    VelocityTracker velocityTracker;
    /**
     * Read from swipeApi.getSwipeState(). In updateVisibility, 0 shows the overlays only while the
     * detected launcher is in front, 1 shows them outside ignored apps unless reversed is set, and
     * 2 shows them outside ignored apps.
     */
    private int swipeState;
    /**
     * isIgnoredPackage may append mail packages to this list and write it back through
     * setIgnoredApps, so it can change between settings reloads.
     */
    private List<String> ignoredApps;
    private SwipeAnimGuideView animGuideView;
    boolean guideShowing;
    /**
     * Set by accept and read later by delayedRestoreTask, which is posted 200 ms after the latest
     * accept call.
     */
    ArrayList<BaseFloatItem> pendingItems;
    /**
     * Created once by scheduleActiveReport and reused for each 4 hour alarm. onDestroy cancels
     * both the alarm and the PendingIntent.
     */
    private PendingIntent alarmIntent;
    boolean notificationsEnabled;
    boolean smsNotificationsEnabled;
    private ItemResetReceiver itemResetReceiver;
    SwiperView swiperView;
    boolean animGuideShown;
    FloatWindowView floatWindow;
    private boolean appLockShown;
    /**
     * Read from swipeApi.getVersion() in setupTrigger. 0 selects float mode with the draggable
     * icon (see isFloatMode), and 1 selects the edge strips.
     */
    private int triggerMode;
    /**
     * Time of a first corner tap. It is set back to 0 after a second tap opens the panel, so that
     * a later tap starts a new pair.
     */
    long lastPalmTime;
    String homePackage;
    private DialogReceiverManager dialogReceiver;
    public SMSBottomBannerView smsBanner;
    private ViewGroup themeContainer;
    GestureDetectorCompat gestureDetector;
    CmTestRelativeLayout leftTopLayout;
    CmTestRelativeLayout leftMiddleLayout;
    CmTestRelativeLayout leftStripLayout;

    /**
     * Window parameters for themeContainer, which fills the screen. initialize sets the type and
     * flags before the container is added.
     */
    WindowManager.LayoutParams mainParams = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams leftTopParams = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams leftMiddleParams = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams leftStripParams = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams rightTopParams = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams rightMiddleParams = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams rightStripParams = new WindowManager.LayoutParams();
    CmTestView heightProbeView = null;
    private SwipeAbuseMonitor abuseMonitor = new SwipeAbuseMonitor(this);
    private SwipeAbuseTipWindow abuseTipWindow = new SwipeAbuseTipWindow(this);
    AutoStartManageTipWindow autoStartTip = null;
    ServiceHolder serviceHolder = new ServiceHolder(this);

    /**
     * One CurlPage per page type 0, 1 and 2, added by addPage. index holds the page type and slot
     * the display position that shiftPages rotates.
     */
    ArrayList<CurlPage> pages = new ArrayList<CurlPage>();

    boolean leftSide = false;
    private int itemCount = 0;
    boolean leftVisible = true;
    boolean rightVisible = true;

    /**
     * Stored under ":last_type" in the "misc" preferences by saveLastType and read back in
     * initialize. The value decides how many slot rotations shiftPages applies.
     */
    int lastType = 0;

    /**
     * Stays 100 until initialize sets it to screenWidth / 13. For example, a width of 1080 gives
     * about 83.
     */
    float sizeUnit = 100.0F;

    /**
     * initialize chooses between two flag values by theme id, and setting case 10 chooses by
     * whether the current theme is remote. mainParams.flags is copied from this value.
     */
    public int windowFlags = 16777504;
    public boolean portrait = true;
    /**
     * The last visibility requested for the edge strips, kept in step with setLayersVisible calls.
     */
    public boolean panelVisible = true;

    /**
     * Only consulted for swipe state 1, where it inverts whether the strips or the float icon are
     * shown.
     */
    boolean reversed = false;
    /**
     * Foreground package, compared with launcherPackage, ignoredApps and skipPackages when
     * visibility is decided.
     */
    String currentPackage = "";
    private String launcherPackage = "";
    Handler handler = new Handler();
    private CallAndSmsReceiver callAndSmsReceiver = null;
    private CallStateListener callStateListener = null;
    boolean altOrder = false;
    /**
     * finishTouch compares this with 0.3 to decide whether a short drag ends the gesture, and sets
     * it to 0 when the drag goes on.
     */
    float dragRatio = 0.0F;
    /**
     * Defaults to the classic flip theme id and is replaced in initialize by the stored style, or
     * by the fallback theme when the stored one cannot be selected.
     */
    int themeId = 10101001;
    /**
     * Set at the start of teardown in onDestroy. Item updates check it and do nothing, and
     * onStartCommand returns START_NOT_STICKY once it is set.
     */
    boolean destroyed = false;
    /**
     * updateFloatWindow only adds the float icon while this is true. With it false, every call
     * removes the icon.
     */
    private boolean floatWanted = false;
    /**
     * Set after a first corner tap. onCornerTapped ignores every tap while it is true, and it is
     * cleared on the second-tap path.
     */
    boolean palmRejecting = false;
    public boolean locked = true;
    private boolean needsRefresh = false;
    private boolean refreshPending = false;

    /**
     * When updateVisibility finds the visible height shrunk and the foreground package is in this
     * set, the height probe window is hidden as well as the strips.
     */
    HashSet<String> skipPackages = new HashSet<String>();

    private NameCallback nameCallback;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    Runnable refreshTask;
    /**
     * True only while initialize runs. It stops initialize from running again inside itself, makes
     * item-update methods return early and makes onStartCommand hand the intent straight to the
     * superclass.
     */
    boolean initializing;
    Runnable palmTimeoutTask;
    private MonitorListener monitorListener;
    FloatItemListener floatItemListener;
    private View.OnTouchListener touchDownListener;
    private View.OnTouchListener touchUpListener;
    private boolean homeAnimRequested;
    private boolean curlAnimRequested;
    boolean guideStopping;
    private Runnable delayedRestoreTask;
    private WindowManager.LayoutParams leftCornerParams;
    private WindowManager.LayoutParams rightCornerParams;
    ServiceThemeCallback themeCallback;
    private BroadcastReceiver activeReportReceiver;
    private boolean receiverRegistered;

    /**
     * All callback objects are built once here and keep a reference to this service, so the same
     * instances can be registered in initialize and unregistered in onDestroy.
     */
    public SwiperService() {
        skipPackages.add("com.android.mms");
        skipPackages.add("com.skype.raider");
        skipPackages.add("com.skype.polaris");
        nameCallback = new ForegroundAppListener(this);
        layoutListener = new LayoutHeightListener(this);
        refreshTask = new RefreshTask(this);
        initializing = false;
        palmTimeoutTask = new ResumeTask(this);
        monitorListener = new PackageMonitorCallback(this);
        floatItemListener = new FloatWindowCallback(this);
        touchDownListener = new TouchDownListener(this);
        touchUpListener = new TouchUpListener(this);
        homeAnimRequested = false;
        curlAnimRequested = false;
        guideStopping = false;
        delayedRestoreTask = new DelayedRestoreRunnable(this);
        leftCornerParams = new WindowManager.LayoutParams();
        rightCornerParams = new WindowManager.LayoutParams();
        themeCallback = new ServiceThemeCallback(this);
        activeReportReceiver = new ServiceBroadcastReceiver(this);
        receiverRegistered = false;
    }

    /**
     * Handles a tap on a corner: a second tap within 3 seconds opens the swiper,
     * otherwise the palm rejection reminder is shown.
     */
    void onCornerTapped() {
        // While a palm-rejection wait is running, taps are ignored altogether.
        if (!palmRejecting) {
            // If the corner on the side opposite to leftSide is showing, both corners are removed
            // first. isCornerVisible is then false, so such a tap always counts as a first tap.
            if (leftSide && rightCorner != null && rightCorner.getParent() != null
                    && rightCorner.getVisibility() == View.VISIBLE
                    || !leftSide && leftCorner != null && leftCorner.getParent() != null
                    && leftCorner.getVisibility() == View.VISIBLE) {
                hideCornerViews();
            }
            // Second-tap path: the corner is still visible and the first tap was at most 3000 ms
            // ago. The wait state and timer are cleared, the corners removed and the current theme
            // opened on the side held in leftSide.
            if (isCornerVisible() && System.currentTimeMillis() - lastPalmTime <= 3000L) {
                lastPalmTime = 0L;
                palmRejecting = false;
                hideCornerViews();
                handler.removeCallbacks(palmTimeoutTask);
                if (isFlipTheme()) {
                    ((FlipTheme) swiperView).openCurl(leftSide);
                } else if (isFanTheme()) {
                    ((FanThemeController) swiperView).openFan(leftSide);
                }
                // Action code 1 is recorded through the shared SwipeApi after the panel is opened
                // from a corner.
                SwipeHelper.getInstance().swipeApi.recordAction(1);
            } else {
                // First-tap path: the time is stored for the 3000 ms window and the reminder
                // corner is shown. Any earlier timeout is removed before the new one is posted, so
                // only one is ever pending.
                lastPalmTime = System.currentTimeMillis();
                showCorner(SwipeCorner.SWIPE_CORNER_TYPE.PALM_REJECTION_REMINID);
                palmRejecting = true;
                handler.removeCallbacks(palmTimeoutTask);
                handler.postDelayed(palmTimeoutTask, 3000L);
            }
        }
    }

    /**
     * Closes the panel only when it is on screen. The flip theme closes its curl view with true
     * and the fan theme closes with false.
     */
    void resetSwiperPage() {
        if (isSwiperVisible()) {
            if (isFlipTheme()) {
                ((FlipTheme) swiperView).curlView.close(true);
            } else if (isFanTheme()) {
                ((FanThemeController) swiperView).close(false);
            }
        }
    }

    void refreshContacts(String address, boolean fromExplosion) {
        refreshContactItems(address, fromExplosion, false);
    }

    /**
     * Page type 0 gets the new list every time. For the flip theme the view only jumps to page 0
     * when the last type is 0 and the panel is hidden. Otherwise pendingRefresh is set and the
     * current page is left in place.
     */
    void updateRecentPage(ArrayList<BaseFloatItem> items) {
        if (isFlipTheme()) {
            if (lastType == 0 && isFlipTheme() && !swiperView.isShowing()) {
                addPage(0, 0, items);
                swiperView.setPage(0);
            } else {
                ((FlipTheme) swiperView).pendingRefresh = true;
                addPage(0, 0, items);
            }
        } else {
            addPage(0, 0, items);
            if (swiperView != null) {
                swiperView.setPage(0);
            }
        }
    }

    /**
     * Ends a drag: short moves or a diagonal fling towards the screen completes the gesture,
     * anything else cancels it.
     */
    void finishTouch(boolean fromRight, MotionEvent event, float dx, float dy) {
        // Worked example with screenWidth 1080, so a threshold of 540. From the right, dx -200, dy
        // 100 and dragRatio 0.1 ends the gesture, and so does dx -1200 with dy 1100. dx -700 with
        // dy 100 resets dragRatio and passes the event on as a move. The left side mirrors this
        // with a positive dx.
        if (fromRight) {
            if (Math.abs(dx) < screenWidth / 2.0F && Math.abs(dy) < screenWidth / 2.0F && dragRatio < 0.3F
                    || dx < -screenWidth && dy > screenWidth) {
                swiperView.onTouchEnd(event);
                return;
            }
        } else if (Math.abs(dx) < screenWidth / 2.0F && Math.abs(dy) < screenWidth / 2.0F && dragRatio < 0.3F
                || dx > screenWidth && dy > screenWidth) {
            swiperView.onTouchEnd(event);
            return;
        }
        // Any drag that does not end is treated as still moving, and dragRatio starts again from
        // 0.
        dragRatio = 0.0F;
        swiperView.onTouchMove(event);
    }

    /**
     * Adds an empty placeholder for each tool position that has no item.
     */
    static void fillEmptySlots(List<BaseFloatItem> items, int pageIndex) {
        // Every position from 0 to toolCount - 1 without an item gets an AddAppItem appended to the
        // list. Items at other positions are left alone.
        for (int position = 0; position < ToolsManager.maxToolCount; position++) {
            // getColorIndex() is the position an item occupies. The first item found at a position
            // is enough to count it as filled.
            BaseFloatItem found = null;
            for (BaseFloatItem item : items) {
                if (position == item.getColorIndex()) {
                    found = item;
                    break;
                }
            }
            if (found == null) {
                // Placeholders are appended at the end of the list, not inserted at their
                // position. With 8 positions and items at 0 and 2, six AddAppItems for 1 and 3 to
                // 7 are added after the existing items.
                items.add(new AddAppItem(position, pageIndex));
            }
        }
    }

    /**
     * Maps lastType 0 to 1, 1 to 3 and 2 to 2. Any other value maps to 0.
     */
    int getLastTypeIndex() {
        int type = lastType;
        return type != 0 ? type == 1 ? 3 : type == 2 ? 2 : 0 : 1;
    }

    /**
     * With altOrder set, indexes 0, 1 and 2 map to 2, 0 and 1. Without it they map to 1, 2 and 0.
     * Any other index returns 0 in both orders.
     */
    int mapPageIndex(int index) {
        if (altOrder) {
            switch (index) {
                case 0:
                    return 2;
                case 1:
                    return 0;
                case 2:
                    return 1;
                default:
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 0;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * An ignored package hides the strips. Any other package shows them only outside float mode,
     * and in float mode the strips are left as they are.
     */
    void onForegroundChanged(String packageName) {
        if (isIgnoredPackage(packageName)) {
            panelVisible = false;
            setLayersVisible(false);
        } else if (!isFloatMode()) {
            panelVisible = true;
            setLayersVisible(true);
        }
    }

    /**
     * commit() writes synchronously, so the value is on disk before the call returns.
     */
    void saveLastType(int type) {
        getSharedPreferences("misc", Context.MODE_PRIVATE).edit().putInt(":last_type", type).commit();
    }

    void addAppItem(String packageName) {
        // Does nothing during teardown or initialization, or for an empty package name.
        if (!destroyed && !initializing && !TextUtils.isEmpty(packageName)) {
            // With SMS notifications enabled, an SMS app refreshes the contact items instead of
            // adding itself.
            if (smsNotificationsEnabled && PackageFilter.getInstance(this).isSmsPackage(packageName)) {
                // With SMS notifications on, an SMS app in front refreshes the active contact
                // items instead of being added to the recent list.
                refreshContactItems(null, false, true);
            } else {
                PackageFilter filter = PackageFilter.getInstance(this);
                // A null ignore set counts as empty, so every package passes.
                if (filter.ignoredPackages != null ? !filter.ignoredPackages.contains(packageName) : true) {
                    // Camera support combined with the user not opting out selects variant 1 of
                    // the item, and the item goes in through insertRecentItemSecond instead of
                    // addRecentItem.
                    boolean withCamera = CameraSupport.isSupported()
                            && !FlowPreferences.getInstance(getApplicationContext())
                            .getBoolean("SWIPE_NO_USER_CAMERA", false);
                    BaseFloatItem item;
                    // This literal is a fixed key for the memory-clean entry. Its label comes from
                    // notif_memory_txt and is not looked up as an installed package.
                    if (packageName.equals("APPLICATION_CLEAN_APP_PKG")) {
                        if (withCamera) {
                            SwipeAppManager.getInstance();
                            item = SwipeAppManager.newAppItem("APPLICATION_CLEAN_APP_PKG", 1,
                                    getResources().getString(StringIds.notif_memory_txt), 0);
                        } else {
                            SwipeAppManager.getInstance();
                            item = SwipeAppManager.newAppItem("APPLICATION_CLEAN_APP_PKG", 0,
                                    getResources().getString(StringIds.notif_memory_txt), 0);
                        }
                    } else if (withCamera) {
                        item = SwipeAppManager.getInstance().createItem(packageName, 1);
                    } else {
                        item = SwipeAppManager.getInstance().createItem(packageName, 0);
                    }
                    // createItem can return null, and in that case the pages are left unchanged.
                    if (item != null) {
                        addPage(0, 0,
                                withCamera ? SwipeAppManager.getInstance().insertRecentItemSecond(item)
                                        : SwipeAppManager.getInstance().addRecentItem(item));
                        // The fan theme jumps to page 0 only while it is hidden, so an open panel
                        // keeps its page.
                        if (isFanTheme() && !isSwiperVisible() && swiperView != null) {
                            swiperView.setPage(0);
                        }
                    }
                }
            }
        }
    }

    void updateFloatWindow(boolean show) {
        updateFloatWindow(show, false);
    }

    /**
     * Matches on slot, the rotated display position. findPage and getPageItems match on index, the
     * page type.
     */
    CurlPage findPageBySlot(int slot) {
        for (CurlPage page : pages) {
            if (page.slot == slot) {
                return page;
            }
        }
        return null;
    }

    ArrayList<BaseFloatItem> getItemsBySlot(int slot) {
        for (CurlPage page : pages) {
            if (page.slot == slot) {
                return page.pages;
            }
        }
        return null;
    }

    boolean isCornerAnimating() {
        return leftCorner != null && leftCorner.isAnimating() || rightCorner != null && rightCorner.isAnimating();
    }

    /**
     * Does nothing while the panel is visible. Each call posts its own restore 1500 ms later
     * without removing earlier ones, so repeated calls give several restores.
     */
    void hideLayersTemporarily() {
        if (!isSwiperVisible()) {
            if (leftStripLayout != null) {
                ScreenUtils.setVisibilityIfChanged(leftStripLayout, View.GONE);
            }
            if (leftMiddleLayout != null) {
                ScreenUtils.setVisibilityIfChanged(leftMiddleLayout, View.GONE);
            }
            if (leftTopLayout != null) {
                ScreenUtils.setVisibilityIfChanged(leftTopLayout, View.GONE);
            }
            if (rightStripLayout != null) {
                ScreenUtils.setVisibilityIfChanged(rightStripLayout, View.GONE);
            }
            if (rightMiddleLayout != null) {
                ScreenUtils.setVisibilityIfChanged(rightMiddleLayout, View.GONE);
            }
            if (rightTopLayout != null) {
                ScreenUtils.setVisibilityIfChanged(rightTopLayout, View.GONE);
            }
            handler.postDelayed(new RestoreLayersRunnable(this), 1500L);
        }
    }

    @Override
    public void onCreate() {
        // initializing is cleared before use so that initialize can run.
        super.onCreate();
        initializing = false;
        if (SwipeHelper.isSwipeEnabled()) {
            // Overlays and the reset receiver are only set up in portrait. Created in landscape,
            // the service adds no windows until a later configuration change.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                initialize();
                itemResetReceiver = new ItemResetReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.cm.swiper.updatereddot");
                registerReceiver(itemResetReceiver, filter);
            }
            SwipeHelper.getInstance();
        } else {
            // With swipe disabled the service asks to stop. scheduleActiveReport below still runs
            // in this case, and onDestroy unregisters its receiver and cancels its alarm.
            stopSelf();
        }
        scheduleActiveReport();
    }

    /**
     * initialize makes this service the preferences listener, and setting case 0 of onStartCommand
     * calls this method through it.
     */
    @Override
    public final void onGuideDone() {
        if (swiperView != null) {
            swiperView.hide();
        }
    }

    void addSwipeItem(String address, boolean isSms, boolean active) {
        // Skipped when the platform still needs the overlay permission, during teardown or
        // initialization, and for an empty address.
        if (!FloatRomChecker.needsRomPermission() && !destroyed && !initializing
                && !TextUtils.isEmpty(address)) {
            SwipeAppManager manager = SwipeAppManager.getInstance();
            // An existing contact item for the address is reused, so calling again for the same
            // number updates it instead of adding a duplicate.
            ContactItem contactItem = manager.findContact(address);
            if (contactItem == null) {
                contactItem = new ContactItem();
                contactItem.phoneNumber = address;
            }
            PackageFilter filter = PackageFilter.getInstance(manager.context);
            // The key is taken from the first known SMS package with "_1" appended. No key is
            // built when no SMS package is known.
            contactItem.setKey(filter.smsPackages != null && filter.smsPackages.size() > 0
                    ? (String) filter.smsPackages.toArray()[0] + "_1" : "");
            contactItem.isSms = isSms;
            contactItem.setActive(active);
            AppContextHolder.getInstance();
            Context context = AppContextHolder.getContext();
            contactItem.bindIcon(new SafeShowView(context));
            ArrayList<BaseFloatItem> items = SwipeAppManager.getInstance().addContactItem(contactItem);
            // The same camera test as addAppItem picks the page position: 1 when the camera item
            // is in use, 0 otherwise.
            if (CameraSupport.isSupported()) {
                AppContextHolder.getInstance();
                if (!FlowPreferences.getInstance(AppContextHolder.getContext())
                        .getBoolean("SWIPE_NO_USER_CAMERA", false)) {
                    addPage(0, 1, items);
                } else {
                    addPage(0, 0, items);
                }
            } else {
                addPage(0, 0, items);
            }
            if (swiperView != null) {
                swiperView.setPage(0);
            }
        }
    }

    /**
     * Collects the numbers of contact items in the recent list that are SMS and still active. When
     * there are none, nothing happens.
     */
    final void refreshContactItems(String address, boolean fromExplosion, boolean checked) {
        if (!destroyed && !initializing) {
            ArrayList<BaseFloatItem> items = SwipeAppManager.getInstance().recentApps;
            ArrayList<String> activeNumbers = new ArrayList<String>();
            for (BaseFloatItem item : items) {
                if ((item instanceof ContactItem)) {
                    ContactItem contactItem = (ContactItem) item;
                    if ((contactItem.isSms) && (contactItem.active)) {
                        activeNumbers.add(contactItem.phoneNumber);
                    }
                }
            }
            if (activeNumbers.size() != 0) {
                // Unless checked is set, a refresh after an explosion re-adds every active number
                // as inactive, and a specific address found in the list re-adds only that number.
                // Either path returns.
                if (!checked) {
                    if (fromExplosion) {
                        for (String number : activeNumbers) {
                            addSwipeItem(number, true, false);
                        }
                        return;
                    }
                    if (activeNumbers.contains(address)) {
                        addSwipeItem(address, true, false);
                        return;
                    }
                }
                // Otherwise (checked set, or the address not among the active numbers)
                // ContactRefreshRunnable gets the whole list 4000 ms later.
                handler.postDelayed(new ContactRefreshRunnable(this, activeNumbers), 4000L);
            }
        }
    }

    final void updateVisibility() {
        boolean coveredByAd = false;
        // The probe window is 1 px wide and as tall as the screen, so its height tracks how much
        // of the screen height is still visible.
        if ((heightProbeView != null)) {
            int visibleHeight = heightProbeView.getHeight();
            if ((visibleHeight > 0) && (screenHeight > 0)) {
                float shrinkHeight = screenHeight - visibleHeight;
                // Worked example with screenHeight 1920: a probe height of 1500 leaves 420 hidden,
                // more than 288 (15 percent), so everything is hidden. A height of 1800 leaves 120
                // and the swipe state decides.
                if (shrinkHeight > screenHeight * 0.15F) {
                    coveredByAd = true;
                }
            }
        }
        // A shrunk screen overrides every swipe state.
        if (coveredByAd) {
            panelVisible = false;
            if (skipPackages.contains(currentPackage)) {
                ScreenUtils.setVisibilityIfChanged(heightProbeView, View.GONE);
            }
            setLayersVisible(false);
        } else {
            switch (swipeState) {
                case 0: {
                    // Without a detected launcher package, state 0 shows the overlays regardless
                    // of the foreground app.
                    if (TextUtils.isEmpty(launcherPackage)) {
                        if (isFloatMode()) {
                            floatWanted = true;
                            updateFloatWindow(true, false);
                        } else {
                            panelVisible = true;
                            setLayersVisible(true);
                        }
                    } else if (isLauncherForeground()) {
                        // In float mode floatWanted must be set before updateFloatWindow, because
                        // that method removes the icon whenever floatWanted is false.
                        if (isFloatMode()) {
                            floatWanted = true;
                            updateFloatWindow(true, false);
                        } else {
                            panelVisible = true;
                            setLayersVisible(true);
                        }
                    } else {
                        floatWanted = false;
                        updateFloatWindow(false, false);
                        panelVisible = false;
                        setLayersVisible(false);
                    }
                    break;
                }
                case 1: {
                    if (isIgnoredPackage(currentPackage)) {
                        panelVisible = false;
                        floatWanted = false;
                        setLayersVisible(false);
                        updateFloatWindow(false, false);
                    } else if (isFloatMode()) {
                        // reversed hides the float icon or the strips in this state only. Ignored
                        // packages are checked first and hide both.
                        floatWanted = !reversed;
                        updateFloatWindow(!reversed, false);
                    } else {
                        panelVisible = !reversed;
                        setLayersVisible(!reversed);
                    }
                    break;
                }
                case 2: {
                    if (isIgnoredPackage(currentPackage)) {
                        panelVisible = false;
                        floatWanted = false;
                        setLayersVisible(false);
                        updateFloatWindow(false, false);
                    } else if (isFloatMode()) {
                        floatWanted = true;
                        updateFloatWindow(true, false);
                    } else {
                        panelVisible = true;
                        setLayersVisible(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Case-insensitive. While launcherPackage is still empty it only matches an empty
     * currentPackage.
     */
    final boolean isLauncherForeground() {
        return launcherPackage.equalsIgnoreCase(currentPackage);
    }

    private boolean isIgnoredPackage(String packageName) {
        // A null or empty ignore list means no package is ignored.
        if ((ignoredApps != null) && (!ignoredApps.isEmpty())) {
            // The documents UI counts as ignored when the downloads UI is ignored, unless it is
            // listed itself. The list is not changed.
            if (("com.android.documentsui".equalsIgnoreCase(packageName))
                    && (ignoredApps.contains("com.android.providers.downloads.ui"))
                    && (!ignoredApps.contains("com.android.documentsui"))) {
                return true;
            }
            // The two mail packages are linked: when one is ignored and the other is seen in
            // front, the other is added to the list and saved through setIgnoredApps, and later
            // checks find it directly.
            if (("com.android.email".equalsIgnoreCase(packageName))
                    && (ignoredApps.contains("com.google.android.gm"))
                    && (!ignoredApps.contains("com.android.email"))) {
                ignoredApps.add("com.android.email");
                SwipeHelper.getInstance().swipeApi.setIgnoredApps(ignoredApps);
                return true;
            }
            if (("com.google.android.gm".equalsIgnoreCase(packageName))
                    && (ignoredApps.contains("com.android.email"))
                    && (!ignoredApps.contains("com.google.android.gm"))) {
                ignoredApps.add("com.google.android.gm");
                SwipeHelper.getInstance().swipeApi.setIgnoredApps(ignoredApps);
                return true;
            }
            // The plain case-insensitive match against every listed package.
            for (String ignoredPackage : ignoredApps) {
                if (packageName.equalsIgnoreCase(ignoredPackage)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    void setLayersVisible(boolean visible) {
        // Showing is skipped while the panel is open, and hiding always goes ahead.
        if ((!visible) || (!isSwiperVisible())) {
            // Each side's three windows change only when that side is enabled, so a disabled side
            // stays as settings left it.
            if ((leftMiddleLayout != null) && (leftVisible)) {
                ScreenUtils.setVisibilityIfChanged(leftMiddleLayout, visible ? View.VISIBLE : View.GONE);
            }
            if ((leftStripLayout != null) && (leftVisible)) {
                ScreenUtils.setVisibilityIfChanged(leftStripLayout, visible ? View.VISIBLE : View.GONE);
            }
            if ((leftTopLayout != null) && (leftVisible)) {
                ScreenUtils.setVisibilityIfChanged(leftTopLayout, visible ? View.VISIBLE : View.GONE);
            }
            if ((rightMiddleLayout != null) && (rightVisible)) {
                ScreenUtils.setVisibilityIfChanged(rightMiddleLayout, visible ? View.VISIBLE : View.GONE);
            }
            if ((rightStripLayout != null) && (rightVisible)) {
                ScreenUtils.setVisibilityIfChanged(rightStripLayout, visible ? View.VISIBLE : View.GONE);
            }
            if ((rightTopLayout != null) && (rightVisible)) {
                ScreenUtils.setVisibilityIfChanged(rightTopLayout, visible ? View.VISIBLE : View.GONE);
            }
            if (visible) {
                // Locked corners stay hidden when the strips are shown again.
                if ((leftCorner != null) && (!leftCorner.isLocked())) {
                    ScreenUtils.setVisibilityIfChanged(leftCorner, View.VISIBLE);
                }
                if ((rightCorner != null) && (!rightCorner.isLocked())) {
                    ScreenUtils.setVisibilityIfChanged(rightCorner, View.VISIBLE);
                }
            } else {
                ScreenUtils.setVisibilityIfChanged(leftCorner, View.GONE);
                ScreenUtils.setVisibilityIfChanged(rightCorner, View.GONE);
            }
            if ((isCornerVisible()) && (isFloatMode())) {
            }
        }
    }

    final void initialize() {
        // initializing also blocks re-entry while this long setup runs. It is cleared near the
        // end, once all windows and receivers are in place.
        if (!initializing) {
            initializing = true;
            homePackage = FloatPermissionChecker.isHuaweiRom() ? "com.huawei.android.launcher"
                    : LauncherDetector.getLauncherPackage(this);
            SwipeHelper.getInstance();
            SwipeHelper.getInstance();
            smsNotificationsEnabled =
                    SwipeHelper.getInstance().swipeApi.isSmsNotificationEnabled();
            animGuideShown = FlowPreferences.getInstance(this).getBoolean("swipe_anim_guide_key",
                    false);
            notificationsEnabled =
                    (SwipeHelper.getInstance().swipeApi.isSwipeNotificationEnabled()) || (smsNotificationsEnabled);

            appLockShown =
                    SwipeHelper.getInstance().swipeApi.isAppLockShown();
            swipeState =
                    SwipeHelper.getInstance().swipeApi.getSwipeState();
            ignoredApps =
                    SwipeHelper.getInstance().swipeApi.getToolsApps();
            AppContextHolder.getInstance();
            // The first-open time is written only once, when no earlier value is stored.
            if (FlowPreferences.getInstance(AppContextHolder.getContext()).getLong("SWIPE_FIRST_OPEN_TIME", 0L) == 0L) {
                AppContextHolder.getInstance();
                FlowPreferences.getInstance(AppContextHolder.getContext()).putLong("SWIPE_FIRST_OPEN_TIME", Long.valueOf(System.currentTimeMillis()));
            }
            themeId =
                    SwipeHelper.getInstance().swipeApi.getThemeStyle();

            Theme curTheme = ThemeManager.getInstance().selectTheme(themeId);
            // An unknown stored theme falls back to theme 20303001, and the fallback id is saved
            // through addItem so later reads agree.
            if (curTheme == null) {
                curTheme = ThemeManager.getInstance().selectTheme(20303001);

                themeId = curTheme.id;
                SwipeHelper.getInstance().swipeApi.addItem(themeId);
            }
            CurlFloatSettings.getInstance().themeId = themeId;
            // The theme object is rebuilt only when missing or of another id, so a re-initialize
            // with the same theme reuses it. Remote themes use the flip implementation and the
            // others the fan implementation.
            if ((swiperView == null) || (swiperView.getType() != themeId)) {
                if (curTheme.isRemote()) {
                    swiperView = new FlipTheme(getApplicationContext(), themeId);
                } else {
                    swiperView = new FanThemeController(getApplicationContext(), themeId);
                    FlowPreferences.getInstance(this).putBoolean("swipe_fan_guide_need", false);
                }
            }
            swiperView.show();
            vibrator = ((Vibrator) getSystemService("vibrator"));
            autoStartTip = new AutoStartManageTipWindow(this);

            MonitorManager monitorManager = MonitorManager.getInstance();
            Context applicationContext = getApplicationContext();
            // Double-checked under the manager's lock so the screen, package and power receivers
            // are registered once across callers. onDestroy clears registered again, so the next
            // initialize registers them anew.
            if (!monitorManager.registered) {
                synchronized (monitorManager) {
                    if (!monitorManager.registered) {
                        monitorManager.context = applicationContext;
                        IntentFilter screenFilter = new IntentFilter();
                        screenFilter.addAction("android.intent.action.SCREEN_ON");
                        screenFilter.addAction("android.intent.action.SCREEN_OFF");
                        monitorManager.context.registerReceiver(monitorManager.receiver, screenFilter);
                        IntentFilter packageFilter = new IntentFilter();
                        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
                        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                        packageFilter.addDataScheme("package");
                        monitorManager.context.registerReceiver(monitorManager.receiver, packageFilter);
                        IntentFilter powerFilter = new IntentFilter();
                        powerFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                        powerFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
                        monitorManager.context.registerReceiver(monitorManager.receiver, powerFilter);
                        monitorManager.registered = true;
                    }
                }
            }
            InstalledPackages.getInstance().provider.startMonitoring();
            swipeApi = SwipeHelper.getInstance().swipeApi;
            if (nameCallback != null) {
                swipeApi.setNameCallback(nameCallback);
            }
            PackageFilter.getInstance(getApplicationContext()).init();
            // Must come after swiperView and swipeApi are set, because refreshSettings does
            // nothing while either is null. It also sets itemCount, which the strip sizes below
            // depend on.
            refreshSettings();

            BackgroundThread.postAtFront(true);
            // The display size is read before any layout parameters are built, because they all
            // scale with screenWidth and screenHeight.
            windowManager = (WindowManager) getApplicationContext().getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            // Only flip-style themes get a container. Ids 20303001 and 20404001, and any other
            // theme that is not remote-only, leave themeContainer null, so nothing is added for
            // them below.
            switch (themeId) {
                case 10101001:
                    themeContainer = ((FrameLayout) LayoutInflater.from(this).inflate(
                            LayoutIds.swipe_theme_flip_layout, null));
                    break;
                case 10204001:
                    themeContainer = ((FrameLayout) LayoutInflater.from(this).inflate(
                            LayoutIds.swipe_theme_flip_christmas_layout, null));
                    break;
                case 20303001:
                case 20404001:
                    break;
                default:
                    if (curTheme.isRemoteOnly()) {
                        themeContainer = ((FrameLayout) LayoutInflater.from(this).inflate(
                                LayoutIds.swipe_theme_flip_custom_layout, null));
                    }
                    break;
            }
            swiperView.setHost(themeCallback);

            if (swiperView instanceof FlipTheme) {
                swiperView.attachTo(themeContainer);
            }
            // Items are loaded for the theme before initItems builds the three pages.
            // syncItemVisibility gives them base slots and shiftPages then rotates them by the
            // saved lastType.
            SwipeAppManager.getInstance().load(themeId);
            ToolsManager.getInstance(getApplicationContext()).setThemeId(themeId);
            SwipeAppManager.getInstance().listener = this;
            initItems();
            syncItemVisibility();

            lastType = getSharedPreferences("misc", Context.MODE_PRIVATE)
                    .getInt(":last_type", BaseFloatItem.getActivePosition());

            shiftPages();

            sizeUnit = screenWidth / 13.0F;

            // TYPE_TOAST from SDK 23 on and TYPE_PHONE before it. Every overlay window built here
            // uses the same choice.
            mainParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
            if ((themeId != 10101001) && (themeId != 10204001)) {
                windowFlags = 88605184;
            } else {
                windowFlags = 16777504;
            }
            mainParams.flags = windowFlags;
            mainParams.gravity = Gravity.TOP | Gravity.LEFT;
            mainParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mainParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mainParams.format = PixelFormat.TRANSLUCENT;
            if (themeContainer != null) {
                windowManager.addView(themeContainer, mainParams);
            }

            if (isFlipTheme()) {
                FlipTheme flip = (FlipTheme) swiperView;
                flip.curlView.setSizeChangedObserver(new PageSwipeListener(flip));
            }

            // Order matters: strip parameters come first because the middle window's y is the
            // strip height, and the top window's y is strip plus middle height.
            leftStripParams = leftStripParams();
            leftStripLayout = createLayout();
            ScreenUtils.setVisibilityIfChanged(leftStripLayout, leftVisible ? View.VISIBLE : View.GONE);
            windowManager.addView(leftStripLayout, leftStripParams);
            // Left windows share touchDownListener and right windows touchUpListener, so one
            // listener instance serves all three windows on a side.
            leftStripLayout.setOnTouchListener(touchDownListener);
            leftMiddleParams = leftMiddleParams();
            leftMiddleLayout = createLayout();
            ScreenUtils.setVisibilityIfChanged(leftMiddleLayout, leftVisible ? View.VISIBLE : View.GONE);
            windowManager.addView(leftMiddleLayout, leftMiddleParams);
            leftMiddleLayout.setOnTouchListener(touchDownListener);
            leftTopParams = leftTopParams();
            leftTopLayout = createLayout();
            ScreenUtils.setVisibilityIfChanged(leftTopLayout, leftVisible ? View.VISIBLE : View.GONE);
            windowManager.addView(leftTopLayout, leftTopParams);
            leftTopLayout.setOnTouchListener(touchDownListener);
            rightStripParams = rightStripParams();
            rightStripLayout = createLayout();
            ScreenUtils.setVisibilityIfChanged(rightStripLayout, rightVisible ? View.VISIBLE : View.GONE);
            windowManager.addView(rightStripLayout, rightStripParams);
            rightStripLayout.setOnTouchListener(touchUpListener);
            rightMiddleParams = rightMiddleParams();
            rightMiddleLayout = createLayout();
            ScreenUtils.setVisibilityIfChanged(rightMiddleLayout, rightVisible ? View.VISIBLE : View.GONE);
            windowManager.addView(rightMiddleLayout, rightMiddleParams);
            rightMiddleLayout.setOnTouchListener(touchUpListener);
            rightTopParams = rightTopParams();
            rightTopLayout = createLayout();
            ScreenUtils.setVisibilityIfChanged(rightTopLayout, rightVisible ? View.VISIBLE : View.GONE);
            windowManager.addView(rightTopLayout, rightTopParams);
            rightTopLayout.setOnTouchListener(touchUpListener);

            // one pixel wide probe used to detect when the visible screen height shrinks
            WindowManager.LayoutParams probeParams = new WindowManager.LayoutParams();
            probeParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
            probeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            probeParams.flags =
                    (WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            probeParams.width = 1;
            probeParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            probeParams.format = PixelFormat.TRANSPARENT;
            heightProbeView = new CmTestView(this);
            heightProbeView.setLayerType(View.LAYER_TYPE_NONE, null);
            windowManager.addView(heightProbeView, probeParams);
            // The global layout listener sees the probe's height changes, which is how a shrinking
            // visible area reaches updateVisibility.
            heightProbeView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            // Runs after every window exists, because it calls updateVisibility, which reads the
            // probe and changes the strips.
            setupTrigger(false, false);
            // Listener and receiver are created only when missing, so a repeated initialize does
            // not register them twice. The call-state listen call itself is repeated with the same
            // listener.
            if (callStateListener == null) {
                callStateListener = new CallStateListener(this);
            }
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            }
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            if (callAndSmsReceiver == null) {
                callAndSmsReceiver = new CallAndSmsReceiver(this);
                callAndSmsReceiver.registerCallReceiver();
            }

            MonitorManager.getInstance().addListener(MonitorManager.typePackageRemoved, monitorListener);
            MonitorManager.getInstance().addListener(MonitorManager.typeScreenOff, monitorListener);
            MonitorManager.getInstance().addListener(MonitorManager.typeScreenOn, monitorListener);
            gestureDetector = new GestureDetectorCompat(getBaseContext(),
                    new SwiperGestureListener(this));

            // Wires the flip theme's notification controller, message background, notification
            // guide and search bar. The fan theme needs none of this.
            if (isFlipTheme()) {
                FlipTheme flip = (FlipTheme) swiperView;
                flip.notifyController = new SwipeNotifyController(flip.context);
                flip.notifyController.themeController = flip;
                flip.notifyController.swipeCallback = new PageHideListener(flip);
                flip.notifyController.swipePanel = flip.host;
                flip.notifyController.bindView(flip.container);
                flip.notifyController.hideViews();

                if (flip.themeId == 10204001) {
                    flip.container.findViewById(ViewIds.message_list).setBackgroundResource(
                            DrawableIds.christmas_theme_message_bg);
                }
                SwipeHelper.getInstance();
                flip.lockedPages = false;

                if ((!flip.notificationGuideDone) && (!flip.host.isNotificationEnabled()) && (flip.container != null)) {
                    flip.notifyLayout = ((SwipeNotificationGLayout) flip.container
                            .findViewById(ViewIds.swipe_notification_guide));
                    flip.notifyLayout.populateGuide();
                }
                flip.refresh();
                flip.curlView.getBlankBitmap();

                if (flip.searchItem == null) {
                    flip.searchItem = SwipeHelper.getInstance().swipeApi.getSearchItem();
                }
                flip.searchLayout = (SwipeSearchLayout) flip.container
                        .findViewById(ViewIds.swipe_search_edit_layout);
                flip.searchLayout.setIThemeLayout(flip);
                flip.searchLayout.initViews();
                flip.searchLayout.setonSearchListener(new SearchCallback(flip));
                flip.resultText = flip.searchLayout.getSearchbar();
                flip.notifyTopHidden = true;
            }
            // Any earlier dialog receiver is unregistered before a new one replaces it, so
            // repeated initialize calls leave one registration.
            if (dialogReceiver != null) {
                dialogReceiver.unregister();
            }
            dialogReceiver = new DialogReceiverManager(this);
            dialogReceiver.setCallback(new SwipeNavigator(this));
            dialogReceiver.register();
            // From here on, item updates such as addAppItem and addSwipeItem are applied instead
            // of skipped.
            initializing = false;
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            launcherPackage = LauncherDetector.getLauncherPackage(getApplicationContext());
            FlowPreferences.getInstance(getApplicationContext()).listener = this;
            ScreenUtils.recordThemeOpened(themeId);

            FlowPreferences.getInstance(getApplicationContext()).listener = this;
            ScreenUtils.recordThemeOpened(themeId);

            // The first time the classic flip theme is enabled is stored only once.
            if ((themeId == 10101001) &&
                    (FlowPreferences.getInstance(this).getLong("swipe_classic_theme_first_enable_time", 0L) == 0L)) {
                FlowPreferences.getInstance(this)
                        .putLong("swipe_classic_theme_first_enable_time", Long.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Worked example: a width of 1080 gives 1080 * 304 / 320 = 1026.
     */
    public static float getScaledWidth() {
        return screenWidth * 304.0F / 320.0F;
    }

    final boolean isFlipTheme() {
        return (swiperView != null)
                && ((swiperView instanceof FlipTheme));
    }

    final boolean isFanTheme() {
        return (swiperView != null)
                && ((swiperView instanceof FanThemeController));
    }

    private void refreshSettings() {
        if ((swiperView != null) && (swipeApi != null)) {
            // itemCount acts as a percentage from 0 to 100 that interpolates each strip between
            // its smallest and largest size in the parameter builders.
            itemCount = swipeApi.getItemCount();
            leftVisible = swipeApi.isItemVisible(1);
            rightVisible = swipeApi.isItemVisible(2);
            // The animation flag follows the enabled sides: left only sets it, both or right only
            // clear it, and with neither side enabled it is left unchanged.
            if ((leftVisible) && (rightVisible)) {
                swiperView.setAnimating(false);
            } else if (leftVisible) {
                swiperView.setAnimating(true);
            } else if (rightVisible) {
                swiperView.setAnimating(false);
            }
        }
    }

    @Override
    public final void onBannerDismissed() {
        // A banner closed after its SMS was clicked is just reset. One closed any other way leaves
        // a red-dot corner behind.
        if (smsBanner.smsClicked) {
            smsBanner.setSmsClicked(false);
            smsBanner.setCallback(null);
        } else {
            showReddot();
        }
    }

    final boolean isSwiperVisible() {
        return (swiperView != null) && (swiperView.getView() != null)
                && (swiperView.getView().getVisibility() == View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration cfg) {
        if (destroyed) {
            super.onConfigurationChanged(cfg);
        } else {
            // Going to landscape removes every overlay once, with portrait recording the current
            // state. The first return to portrait runs initialize again.
            if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (portrait) {
                    removeViews();
                    portrait = false;
                }
            } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (!portrait) {
                    initialize();
                    portrait = true;
                } else {
                    // A portrait change while already portrait removes the windows and posts
                    // ConfigRefreshRunnable to the handler instead of rebuilding them here.
                    removeViews();
                    handler.post(new ConfigRefreshRunnable(this));
                }
            }
            try {
                // userSetLocale is read by reflection from the Configuration object. If the field
                // cannot be read, the exception is caught and only printed, and no language intent
                // is sent.
                Field userSetLocaleField = cfg.getClass().getField("userSetLocale");
                boolean userSetLocale = userSetLocaleField.getBoolean(cfg);
                if (userSetLocale) {
                    String language = Locale.getDefault().getLanguage();
                    String country;
                    try {
                        // The country comes from the system "android" package resources, with the
                        // default locale's country when that lookup fails.
                        country = getPackageManager().getResourcesForApplication("android").
                                getConfiguration().locale.getCountry();
                    } catch (Exception e) {
                        country = Locale.getDefault().getCountry();
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, SwiperService.class);
                    intent.setAction("com.alterel.ACTION_LANGUAGE_CHANGE");
                    intent.putExtra(":language", language);
                    intent.putExtra(":country", country);
                    // The language change is delivered back to this service as an
                    // ACTION_LANGUAGE_CHANGE intent, which onStartCommand applies.
                    SwipeHelper.startSwipeService(this, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onConfigurationChanged(cfg);
        }
    }

    /**
     * Removes all views from the window.
     */
    private void removeViews() {
        // The float window is detached and dropped. setupTrigger creates a new one when float mode
        // is set up again.
        if (floatWindow != null) {
            floatWindow.listener = null;
            floatWindow.removeFromWindow();
            floatWindow = null;
        }
        if (swiperView != null) {
            swiperView.setTouchable(false);
        }
        // Each removal checks getParent() first, because WindowManager.removeView throws for a
        // view that is not attached.
        if ((themeContainer != null) && (themeContainer.getParent() != null)) {
            windowManager.removeView(themeContainer);
        }
        themeContainer = null;
        // The strip layouts are removed but their references kept, so setting case 2 can add the
        // same objects back. Corners and the probe are set to null and rebuilt later.
        if ((leftTopLayout != null) && (leftTopLayout.getParent() != null)) {
            windowManager.removeView(leftTopLayout);
        }
        if ((leftMiddleLayout != null) && (leftMiddleLayout.getParent() != null)) {
            windowManager.removeView(leftMiddleLayout);
        }
        if ((leftStripLayout != null) && (leftStripLayout.getParent() != null)) {
            windowManager.removeView(leftStripLayout);
        }
        if ((rightStripLayout != null) && (rightStripLayout.getParent() != null)) {
            windowManager.removeView(rightStripLayout);
        }
        if ((rightTopLayout != null) && (rightTopLayout.getParent() != null)) {
            windowManager.removeView(rightTopLayout);
        }
        if ((rightMiddleLayout != null) && (rightMiddleLayout.getParent() != null)) {
            windowManager.removeView(rightMiddleLayout);
        }
        if ((leftCorner != null) && (leftCorner.getParent() != null)) {
            windowManager.removeView(leftCorner);
            leftCorner = null;
        }
        if ((rightCorner != null) && (rightCorner.getParent() != null)) {
            windowManager.removeView(rightCorner);
            rightCorner = null;
        }
        // The layout listener is taken off even when the probe is not attached, before the probe
        // itself is dropped.
        if (heightProbeView != null) {
            heightProbeView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        if ((heightProbeView != null) && (heightProbeView.getParent() != null)) {
            windowManager.removeView(heightProbeView);
            heightProbeView = null;
        }
        if (swiperView != null) {
            swiperView.attachWindow(windowManager);
        }
    }

    private void initItems() {
        SwipeHelper.getInstance();
        // altOrder is set to false right here, so the else branch sets the state constants:
        // STATE_OFF 0, STATE_ON 1, STATE_AUTO 2.
        altOrder = false;
        if (altOrder) {
            BaseFloatItem.STATE_AUTO = 0;
            BaseFloatItem.STATE_ON = 1;
            BaseFloatItem.STATE_OFF = 2;
        } else {
            BaseFloatItem.STATE_OFF = 0;
            BaseFloatItem.STATE_ON = 1;
            BaseFloatItem.STATE_AUTO = 2;
        }
        // Page types are 0 recent apps, 1 tools and 2 favourites, each with a position from those
        // state constants.
        addPage(0, BaseFloatItem.STATE_OFF,
                SwipeAppManager.getInstance().recentApps);
        addPage(1, BaseFloatItem.STATE_ON,
                ToolsManager.getInstance(getApplicationContext()).tools);
        addPage(2, BaseFloatItem.STATE_AUTO,
                SwipeAppManager.getInstance().getFavourites());
        // Icons of every tool are cleared first. Only the tools on page 1 then get the listener
        // and have their icons loaded again.
        for (BaseFloatItem item : ToolsManager.getInstance(getApplicationContext()).allTools) {
            if ((item instanceof FloatItem)) {
                item.clearIcon();
            }
        }
        ArrayList<BaseFloatItem> tools = getPageItems(1);
        for (BaseFloatItem item : tools) {
            if ((item instanceof FloatItem)) {
                ((FloatItem) item).addListener(floatItemListener);
                item.getIconDrawable();
            }
        }
    }

    void addPage(int pageType, int position, ArrayList<BaseFloatItem> items) {
        // A null list is ignored. An existing page of that type keeps its slot and position and
        // only has its list replaced.
        if ((items != null)) {
            if (getPageItems(pageType) == null) {
                pages.add(CurlPage.create(items, pageType, position));
            } else {
                findPage(pageType).pages = items;
            }
        }
    }

    /**
     * Each pass moves every page down one slot and wraps -1 to 2, so three slots are assumed. One
     * pass turns slots 0,1,2 into 2,0,1. The number of passes is BaseFloatItem.mapPosition(lastType).
     */
    private void shiftPages() {
        // Worked example: mapPosition(lastType) 2 gives two passes, so slots 0,1,2 become 2,0,1
        // and then 1,2,0. A result of 0 leaves the slots as set by syncItemVisibility.
        if (BaseFloatItem.mapPosition(lastType) != 0) {
            for (int i = 0; i < BaseFloatItem.mapPosition(lastType); i++) {
                for (CurlPage page : pages) {
                    int pos = page.slot - 1;
                    if (pos < 0) {
                        pos = 2;
                    }
                    page.slot = pos;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "service destroyed, clean up...");

        // The activity-report receiver is unregistered only if scheduleActiveReport registered it,
        // because unregistering an unknown receiver throws.
        if (receiverRegistered) {
            unregisterReceiver(activeReportReceiver);
        }

        if (alarmIntent != null) {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.cancel(alarmIntent);
            alarmIntent.cancel();
            alarmIntent = null;
        }

        // destroyed is set before the windows are removed, so callbacks arriving during teardown
        // meet the destroyed checks and return.
        destroyed = true;
        stopForeground(true);
        ModuleRegistry.getInstance().getModule();
        new StringBuilder("Destroy SwipeService\t").append(hashCode());
        removeViews();
        NotificationStore store = NotificationStore.getInstance();
        store.listener = null;
        // The store is reset only while running. Its queued messages 1, -1 and 0 are removed
        // before its handler is dropped.
        if (store.running) {
            store.running = false;
            if (store.messages != null) {
                store.messages.clear();
                store.messages = null;
            }
            store.handler.removeMessages(1);
            store.handler.removeMessages(-1);
            store.handler.removeMessages(0);
            store.lastTime = 0L;
            store.handler = null;
        }
        try {
            MonitorManager monitorManager = MonitorManager.getInstance();
            // Clearing registered under the manager's lock is what lets a later initialize
            // register the receivers again.
            synchronized (monitorManager) {
                if (monitorManager.registered) {
                    monitorManager.context.unregisterReceiver(monitorManager.receiver);
                    monitorManager.registered = false;
                }
            }
            MonitorManager.getInstance().removeListener(MonitorManager.typePackageRemoved, monitorListener);
            MonitorManager.getInstance().removeListener(MonitorManager.typeScreenOff, monitorListener);
            MonitorManager.getInstance().removeListener(MonitorManager.typeScreenOn,
                    monitorListener);
            InstalledPackages.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callStateListener != null) {
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            }
            // LISTEN_NONE stops call-state callbacks before the listener and manager references
            // are dropped.
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
            telephonyManager = null;
        }
        if (callAndSmsReceiver != null) {
            CallAndSmsReceiver receiver = callAndSmsReceiver;
            try {
                // The receiver may not be registered, in which case unregisterReceiver throws
                // IllegalArgumentException, which is ignored so the SMS observer is still
                // released.
                receiver.service.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // the receiver was not registered
            }
            if (receiver.smsObserver != null) {
                receiver.service.getContentResolver().unregisterContentObserver(receiver.smsObserver);
                receiver.smsObserver = null;
            }
            callAndSmsReceiver = null;
        }
        if (dialogReceiver != null) {
            dialogReceiver.unregister();
        }
        SwipeAppManager.getInstance().reset();
        if (itemResetReceiver != null) {
            unregisterReceiver(itemResetReceiver);
            itemResetReceiver = null;
        }
        PackageFilter filter = PackageFilter.getInstance(getApplicationContext());
        MonitorManager.getInstance().removeListener(MonitorManager.typePackageRemoved, filter.monitorListener);
        MonitorManager.getInstance().removeListener(MonitorManager.typePackageAdded, filter.monitorListener);
        // initialized is cleared and every package set emptied and dropped, so the next
        // PackageFilter.init() reloads them all.
        filter.initialized = false;
        if (filter.installedPackages != null) {
            filter.installedPackages.clear();
            filter.installedPackages = null;
        }
        if (filter.launcherPackages != null) {
            filter.launcherPackages.clear();
            filter.launcherPackages = null;
        }
        if (filter.ignoredPackages != null) {
            filter.ignoredPackages.clear();
            filter.ignoredPackages = null;
        }
        if (filter.smsPackages != null) {
            filter.smsPackages.clear();
            filter.smsPackages = null;
        }
        if (filter.systemPackages != null) {
            filter.systemPackages.clear();
            filter.systemPackages = null;
        }
        if (filter.userPackages != null) {
            filter.userPackages.clear();
            filter.userPackages = null;
        }
        if (filter.hiddenPackages != null) {
            filter.hiddenPackages.clear();
            filter.hiddenPackages = null;
        }
        SwipeHelper.getInstance();
        FlowPreferences.getInstance(this).listener = null;
        // The float-item listener is removed from every tool, which matches initItems adding it to
        // the tools on page 1.
        for (BaseFloatItem item : ToolsManager.getInstance(getApplicationContext()).allTools) {
            if ((item instanceof FloatItem)) {
                ((FloatItem) item).removeListener(floatItemListener);
                item.clearIcon();
            }
        }
        if (swiperView != null) {
            swiperView.destroy();
        }
        // Undoes the BackgroundThread.postAtFront(true) made in initialize.
        BackgroundThread.postAtFront(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int ret = START_STICKY;
        // The service goes to the foreground with id 1066 on every start. From SDK 18 on it uses
        // the custom notification and starts InnerService with the same id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(1066, new Notification());
        } else {
            startForeground(1066, buildNotification(this));
            startService(new Intent(this, SwiperService.InnerService.class));
        }
        // Result values: START_NOT_STICKY after destruction or when swipe is disabled, the
        // superclass result while initializing, and START_STICKY once the intent has been handled.
        if (destroyed) {
            ret = START_NOT_STICKY;
        } else if (initializing) {
            ret = super.onStartCommand(intent, flags, startId);
        } else {
            boolean enabled = SwipeHelper.isSwipeEnabled();
            ModuleRegistry.getInstance().getModule();
            new StringBuilder("SWIPE_SETTING_ENABLE_CHANGE\t").append(enabled).append("\t").append(hashCode());
            if (!enabled) {
                stopSelf();
                ret = START_NOT_STICKY;
            } else {
                if (intent == null) {
                    ModuleRegistry.getInstance().getModule();
                    new StringBuilder("Start SwipeService with no intent\t").append(hashCode());
                } else {
                    ModuleRegistry.getInstance().getModule();
                    new StringBuilder("Start SwipeService with intent action\t").append(intent.getAction()).append("\t").append(hashCode());
                }
                if (intent != null) {
                    String action = intent.getAction();
                    if (intent.hasExtra(":source")) {
                        intent.getIntExtra(":source", 0);
                    }
                    // The theme sees every intent first, before the action-specific handling
                    // below.
                    if (swiperView != null) {
                        swiperView.handleIntent(intent);
                    }
                    if ("com.alterel.ACTION_SETTING_CHANGE".equalsIgnoreCase(action)) {
                        int settingType = intent.getIntExtra("key_setting_change", -1);
                        // Setting codes: 0 enable or close, 1 and 3 reload state and visibility, 2
                        // resize or remove side layers, 4 reload notifications, 5 and 11 SMS and
                        // swipe notification modes, 8 and 9 reload theme or layout, 10 switch theme, 12
                        // reset the trigger, 13 and 14 show or hide the float window.
                        switch (settingType) {
                            case 0:
                                boolean isClose = intent.getBooleanExtra(":isClose", false);
                                ModuleRegistry.getInstance().getModule();
                                new StringBuilder("SWIPE_SETTING_ENABLE_CHANGE\t").append(enabled).append("\t")
                                        .append(hashCode());
                                // A close request stops the service and returns at once, skipping
                                // the superclass call at the end.
                                if (isClose) {
                                    stopSelf();
                                    return START_NOT_STICKY;
                                }
                                FlowPreferences prefs = FlowPreferences.getInstance(getBaseContext());
                                prefs.putBoolean("SWIPE_HAS_BEEN_OPEN", true);
                                // Where the ROM stops apps from starting on their own, the user is
                                // asked once to allow it.
                                if (autoStartTip != null) {
                                    autoStartTip.show();
                                }
                                // The preferences listener is this service once initialize has
                                // run, so this reaches onGuideDone and hides the panel.
                                if (prefs.listener != null) {
                                    prefs.listener.onGuideDone();
                                }
                                break;
                            case 1:
                            case 3:
                                // Swipe state and ignore list are reloaded before
                                // updateVisibility, which depends on both.
                                swipeState = SwipeHelper.getInstance().swipeApi.getSwipeState();
                                ignoredApps = SwipeHelper.getInstance().swipeApi.getToolsApps();
                                updateVisibility();
                                break;
                            case 2:
                                // refreshSettings reloads itemCount and the side flags first. The
                                // builders then rerun in strip, middle, top order, so each y
                                // offset uses the new heights below it.
                                refreshSettings();
                                if (windowManager != null) {
                                    if (leftVisible) {
                                        leftStripParams();
                                        leftMiddleParams();
                                        leftTopParams();
                                        // A detached layout is made visible and added again, and
                                        // an attached one has its new size applied in place.
                                        if ((leftStripLayout != null)
                                                && (leftStripLayout.getParent() == null)) {
                                            ScreenUtils.setVisibilityIfChanged(leftStripLayout,
                                                    View.VISIBLE);
                                            windowManager.addView(leftStripLayout, leftStripParams);
                                        } else if ((leftStripLayout != null)
                                                && (leftStripLayout.getParent() != null)) {
                                            ScreenUtils.setVisibilityIfChanged(leftStripLayout,
                                                    View.VISIBLE);
                                            windowManager.updateViewLayout(leftStripLayout,
                                                    leftStripParams);
                                        }
                                        if ((leftMiddleLayout != null)
                                                && (leftMiddleLayout.getParent() == null)) {
                                            ScreenUtils.setVisibilityIfChanged(leftMiddleLayout,
                                                    View.VISIBLE);
                                            windowManager.addView(leftMiddleLayout,
                                                    leftMiddleParams);
                                        } else if ((leftMiddleLayout != null)
                                                && (leftMiddleLayout.getParent() != null)) {
                                            ScreenUtils.setVisibilityIfChanged(leftMiddleLayout,
                                                    View.VISIBLE);
                                            windowManager.updateViewLayout(leftMiddleLayout,
                                                    leftMiddleParams);
                                        }
                                        if ((leftTopLayout != null)
                                                && (leftTopLayout.getParent() == null)) {
                                            ScreenUtils.setVisibilityIfChanged(leftTopLayout,
                                                    View.VISIBLE);
                                            windowManager.addView(leftTopLayout, leftTopParams);
                                        } else if ((leftTopLayout != null)
                                                && (leftTopLayout.getParent() != null)) {
                                            ScreenUtils.setVisibilityIfChanged(leftTopLayout,
                                                    View.VISIBLE);
                                            windowManager.updateViewLayout(leftTopLayout,
                                                    leftTopParams);
                                        }
                                    } else {
                                        // A disabled side has its three windows and its corner
                                        // removed, and its layout objects are kept for when it is
                                        // enabled again.
                                        if ((leftStripLayout != null)
                                                && (leftStripLayout.getParent() != null)) {
                                            windowManager.removeView(leftStripLayout);
                                        }
                                        if ((leftMiddleLayout != null)
                                                && (leftMiddleLayout.getParent() != null)) {
                                            windowManager.removeView(leftMiddleLayout);
                                        }
                                        if ((leftTopLayout != null)
                                                && (leftTopLayout.getParent() != null)) {
                                            windowManager.removeView(leftTopLayout);
                                        }
                                        leftVisible = false;
                                        removeLeftCorner();
                                    }
                                    if (rightVisible) {
                                        rightStripParams();
                                        rightMiddleParams();
                                        rightTopParams();
                                        if ((rightStripLayout != null)
                                                && (rightStripLayout.getParent() == null)) {
                                            ScreenUtils.setVisibilityIfChanged(rightStripLayout,
                                                    View.VISIBLE);
                                            windowManager.addView(rightStripLayout,
                                                    rightStripParams);
                                        } else if ((rightStripLayout != null)
                                                && (rightStripLayout.getParent() != null)) {
                                            ScreenUtils.setVisibilityIfChanged(rightStripLayout,
                                                    View.VISIBLE);
                                            windowManager.updateViewLayout(rightStripLayout,
                                                    rightStripParams);
                                        }
                                        if ((rightMiddleLayout != null)
                                                && (rightMiddleLayout.getParent() == null)) {
                                            ScreenUtils.setVisibilityIfChanged(rightMiddleLayout,
                                                    View.VISIBLE);
                                            windowManager.addView(rightMiddleLayout,
                                                    rightMiddleParams);
                                        } else if ((rightMiddleLayout != null)
                                                && (rightMiddleLayout.getParent() != null)) {
                                            ScreenUtils.setVisibilityIfChanged(rightMiddleLayout,
                                                    View.VISIBLE);
                                            windowManager.updateViewLayout(rightMiddleLayout,
                                                    rightMiddleParams);
                                        }
                                        if ((rightTopLayout != null)
                                                && (rightTopLayout.getParent() == null)) {
                                            ScreenUtils.setVisibilityIfChanged(rightTopLayout,
                                                    View.VISIBLE);
                                            windowManager.addView(rightTopLayout, rightTopParams);
                                        } else if ((rightTopLayout != null)
                                                && (rightTopLayout.getParent() != null)) {
                                            ScreenUtils.setVisibilityIfChanged(rightTopLayout,
                                                    View.VISIBLE);
                                            windowManager.updateViewLayout(rightTopLayout,
                                                    rightTopParams);
                                        }
                                    } else {
                                        if ((rightStripLayout != null)
                                                && (rightStripLayout.getParent() != null)) {
                                            windowManager.removeView(rightStripLayout);
                                        }
                                        if ((rightMiddleLayout != null)
                                                && (rightMiddleLayout.getParent() != null)) {
                                            windowManager.removeView(rightMiddleLayout);
                                        }
                                        if ((rightTopLayout != null)
                                                && (rightTopLayout.getParent() != null)) {
                                            windowManager.removeView(rightTopLayout);
                                        }
                                        rightVisible = false;
                                        removeRightCorner();
                                    }
                                }
                                break;
                            case 4:
                                SwipeAppManager.getInstance().reloadNotifications();
                                break;
                            case 5:
                            case 11:
                                smsNotificationsEnabled = SwipeHelper.getInstance().swipeApi.isSmsNotificationEnabled();
                                boolean swipeNotificationEnabled = SwipeHelper.getInstance().swipeApi.isSwipeNotificationEnabled();
                                notificationsEnabled = (SwipeHelper.getInstance().swipeApi.isSwipeNotificationEnabled())
                                        || (smsNotificationsEnabled);
                                if (swipeNotificationEnabled) {
                                    FlowPreferences.getInstance(getApplicationContext())
                                            .markNotificationGuideDone();
                                }

                                // With neither mode on, all items are deactivated and all messages
                                // dismissed. SMS notifications alone dismiss non-SMS messages.
                                // Notifications alone dismisses SMS messages. With both on, nothing
                                // is cleared.
                                if ((!smsNotificationsEnabled) && (!swipeNotificationEnabled)) {
                                    resetAllMessages();
                                    hideCornersIfShown();
                                } else if ((smsNotificationsEnabled) && (!swipeNotificationEnabled)) {
                                    clearNonContactMessages();
                                    if (!hasActiveItems()) {
                                        hideCornersIfShown();
                                    }
                                } else if ((!smsNotificationsEnabled) && (swipeNotificationEnabled)) {
                                    clearContactMessages();
                                    if (!hasActiveItems()) {
                                        hideCornersIfShown();
                                    }
                                }
                                // update() runs when any notification mode is on and start() when
                                // both are off.
                                if ((notificationsEnabled) && (swiperView != null)) {
                                    swiperView.update();
                                } else if (swiperView != null) {
                                    swiperView.start();
                                }
                                // With SMS notifications on, the call receiver is created, or the
                                // SMS receiver is re-registered on an existing one. With them off,
                                // only the SMS observer is released and the call receiver stays.
                                if (smsNotificationsEnabled) {
                                    if (callAndSmsReceiver == null) {
                                        callAndSmsReceiver = new CallAndSmsReceiver(this);
                                        callAndSmsReceiver.registerCallReceiver();
                                    } else {
                                        callAndSmsReceiver.registerSmsReceiver();
                                    }
                                } else if (callAndSmsReceiver != null) {
                                    CallAndSmsReceiver receiver = callAndSmsReceiver;
                                    if (receiver.smsObserver != null) {
                                        receiver.service.getContentResolver()
                                                .unregisterContentObserver(receiver.smsObserver);
                                        receiver.smsObserver = null;
                                    }
                                }
                                break;
                            case 8:
                                if (swiperView != null) {
                                    swiperView.resume();
                                }
                                break;
                            case 9:
                                if (swiperView != null) {
                                    swiperView.showEmpty();
                                }
                                break;
                            case 10:
                                // An unknown theme falls back to 20303001 and is saved, as in
                                // initialize. initialize sets windowFlags again from the theme id
                                // if it runs below.
                                themeId = SwipeHelper.getInstance().swipeApi.getThemeStyle();
                                if (ThemeManager.getInstance().selectTheme(themeId) == null) {
                                    themeId = ThemeManager.getInstance().selectTheme(20303001).id;
                                    SwipeHelper.getInstance().swipeApi.addItem(themeId);
                                }
                                if (ThemeManager.getInstance().getCurrentTheme().isRemote()) {
                                    windowFlags = 16777504;
                                } else {
                                    windowFlags = 88605184;
                                }
                                // Only a different theme tears everything down and runs initialize
                                // again, so choosing the current theme changes no windows.
                                if ((swiperView == null) || (swiperView.getType() != themeId)) {
                                    removeViews();
                                    SwipeAppManager.getInstance().reset();
                                    if (swiperView != null) {
                                        swiperView.destroy();
                                    }
                                    initialize();
                                }
                                break;
                            case 12:
                                // Both flags are true here, so setupTrigger resets the saved float
                                // position and shows the setting guide.
                                setupTrigger(true, true);
                                break;
                            case 13:
                                updateFloatWindow(true, true);
                                break;
                            case 14:
                                updateFloatWindow(false, false);
                                break;
                            default:
                                break;
                        }
                    } else if ("com.alterel.ACTION_LANGUAGE_CHANGE".equalsIgnoreCase(action)) {
                        String language = intent.getStringExtra(":language");
                        String country = intent.getStringExtra(":country");
                        // The locale is set on both the service and the application context before
                        // labels are rebuilt and titles refreshed, so the new text uses the new
                        // language.
                        if (!TextUtils.isEmpty(language)) {
                            setLocale(language, country, this);
                            AppContextHolder.getInstance();
                            if (AppContextHolder.getContext() != null) {
                                AppContextHolder.getInstance();
                                setLocale(language, country, AppContextHolder.getContext());
                                updateItemLabels();
                                notifyItemsChanged();

                                if (swiperView != null) {
                                    swiperView.refresh();
                                }
                            }
                        }
                    } else if ("com.alterel.ACTION_SHOW_ANIM_CURL".
                            equalsIgnoreCase(action)) {
                        // Requested once per service instance. The flag is never cleared, so later
                        // requests do nothing, and the guide is posted 800 ms later.
                        if ((intent != null) && (!TextUtils.isEmpty(intent.getAction()))
                                && (!curlAnimRequested)) {
                            curlAnimRequested = true;
                            handler.postDelayed(new ShowGuideRunnable(this), 800L);
                        }
                    } else if ("com.alterel.ACTION_SHOW_HOME_ANIM_GUIDE".equalsIgnoreCase(action)) {
                        // Also once per instance. The guide is only posted when it has not been
                        // shown before and the edge strips are in use.
                        if (!homeAnimRequested) {
                            homeAnimRequested = true;
                            if ((!animGuideShown) && (!isFloatMode())) {
                                handler.postDelayed(new SwipeGuideRunnable(this), 200L);
                            }
                        }
                    }
                }
                super.onStartCommand(intent, flags, startId);
            }
        }
        return ret;
    }

    private void setupTrigger(boolean fromSetting, boolean savePosition) {
        // The mode is read before updateVisibility, so visibility is decided for the new mode.
        triggerMode = SwipeHelper.getInstance().swipeApi.getVersion();
        updateVisibility();
        switch (triggerMode) {
            case 0:
                // The float window is built only when missing, so a call that keeps float mode
                // keeps the existing window and its position.
                if (this.floatWindow == null) {
                    this.floatWindow = new FloatWindowView(SwiperService.windowManager);
                    this.floatWindow.listener = this;
                    FloatWindowView view = this.floatWindow;
                    boolean onLeft = leftSide;
                    AppContextHolder.getInstance();
                    Context context = AppContextHolder.getContext();
                    view.iconView = new SafeShowView(context);
                    view.iconView.setImageResource(DrawableIds.cm_iswipe_whitedot_normal);
                    view.iconView.setOnTouchListener(view.touchListener);
                    Looper mainLooper = Looper.getMainLooper();
                    view.handler = new Handler(mainLooper);
                    // A reset stores the marker values X -1 and Y 0, which send the icon back to
                    // its default placement below.
                    if (savePosition) {
                        AppContextHolder.getInstance();
                        FlowPreferences.getInstance(AppContextHolder.getContext()).putInt("SWIPE_TRIGGER_MODE_POSITION_X", -1);
                        AppContextHolder.getInstance();
                        FlowPreferences.getInstance(AppContextHolder.getContext()).putInt("SWIPE_TRIGGER_MODE_POSITION_Y", 0);
                    }
                    AppContextHolder.getInstance();
                    view.savedX = FlowPreferences.getInstance(AppContextHolder.getContext()).getInt("SWIPE_TRIGGER_MODE_POSITION_X", -1);
                    AppContextHolder.getInstance();
                    view.savedY = FlowPreferences.getInstance(AppContextHolder.getContext()).getInt("SWIPE_TRIGGER_MODE_POSITION_Y", 0);
                    view.offsetY = ScreenUtils.getStatusBarHeight();
                    AppContextHolder.getInstance();
                    view.screenWidth = DisplayUtils.getScreenWidth(AppContextHolder.getContext());
                    AppContextHolder.getInstance();
                    view.screenHeight = DisplayUtils.getScreenHeight(AppContextHolder.getContext());
                    view.layoutParams = new WindowManager.LayoutParams();
                    view.layoutParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
                    view.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    view.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    view.layoutParams.format = PixelFormat.RGBA_8888;
                    // -1 means no saved position: stick to the current side
                    if (view.savedX == -1) {
                        if (onLeft) {
                            view.layoutParams.x = view.iconView.getWidth() / 2;
                        } else {
                            view.layoutParams.x = view.screenWidth - view.iconView.getWidth() / 2;
                        }
                    } else {
                        view.layoutParams.x = view.savedX;
                    }
                    if (view.savedY == 0) {
                        // With no stored y, the icon goes two fifths down the area below the
                        // status bar. For a height of 1920 and a 60 px bar that is (1920 - 60) * 2
                        // / 5 = 744.
                        view.layoutParams.y = (view.screenHeight - view.offsetY) * 2 / 5;
                    } else {
                        view.layoutParams.y = view.savedY;
                    }
                    view.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    view.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // The icon's side is decided by its x against half the screen width.
                    // onSideChanged then copies it to leftSide.
                    if (view.layoutParams != null && view.layoutParams.x <= view.screenWidth / 2) {
                        view.isLeft = true;
                    } else {
                        view.isLeft = false;
                    }
                    if (view.listener != null) {
                        view.listener.onSideChanged(view.isLeft);
                    }
                    // The alpha animation runs from minAlpha to maxAlpha over 800 ms. The animator
                    // set plays a 400 ms padding change from 0 to -5 dp.
                    view.alphaAnimator = new ValueAnimator();
                    view.alphaAnimator.setIntValues(view.minAlpha, view.maxAlpha);
                    view.alphaAnimator.setDuration(800L);
                    view.alphaAnimator.addUpdateListener(new FloatAlphaUpdateListener(view));
                    view.alphaAnimator.addListener(new PulseStartListener(view));
                    ValueAnimator holdAnimator = new ValueAnimator();
                    holdAnimator.setIntValues(view.minAlpha, view.minAlpha);
                    holdAnimator.setDuration(100L);
                    holdAnimator.addUpdateListener(new PulseAlphaListener(view));
                    ValueAnimator paddingAnimator = new ValueAnimator();
                    AppContextHolder.getInstance();
                    paddingAnimator.setIntValues(0, DensityUtil.dpToPx(AppContextHolder.getContext(), -5.0F));
                    paddingAnimator.setDuration(400L);
                    paddingAnimator.addUpdateListener(new FloatPaddingUpdateListener(view));
                    view.animatorSet = new AnimatorSet();
                    view.animatorSet.play(paddingAnimator);
                    view.animatorSet.addListener(view.animatorListener);
                }
                // In float mode the strips are hidden and any running guide is stopped. Event (0,
                // 3) is reported only if the guide was not already stopping.
                panelVisible = false;
                setLayersVisible(false);
                if (guideShowing) {
                    guideShowing = false;
                    if (!guideStopping) {
                        SwipeHelper.getInstance().swipeApi.reportGuideEvent(0, 3);
                    }
                    hideAnimGuide();
                }
                updateFloatWindow(true, fromSetting);
                break;
            case 1:
                // Strip mode drops the float window, closes an open panel and, when changed from
                // settings, plays the guide once with a 2000 ms lead-in and a 1500 ms move.
                if (floatWindow != null) {
                    floatWindow.listener = null;
                    floatWindow.removeFromWindow();
                    floatWindow = null;
                }
                floatWanted = false;
                if (themeCallback.isAttached() && themeCallback.isShowing()) {
                    themeCallback.dismiss(true);
                }
                if (fromSetting) {
                    showAnimGuide(1, 2000, 1500);
                }
                break;
            default:
                break;
        }
    }

    final boolean isFloatMode() {
        return triggerMode == 0;
    }

    final void updateFloatWindow(boolean show, boolean savePosition) {
        // Acts only with a float window in float mode, and only when hiding or when the panel is
        // closed, so the icon is never added over an open panel.
        if ((floatWindow != null) && isFloatMode() && (!show || !isSwiperVisible())) {
            if (floatWanted) {
                if (show) {
                    FloatWindowView view = floatWindow;
                    try {
                        // The icon is added only while detached, which makes repeated show calls
                        // harmless.
                        if (view.windowManager != null && view.iconView != null
                                && view.iconView.getParent() == null) {
                            // Without a position reset, the icon gets -5 dp of padding on its
                            // screen-edge side. After a reset, padding is cleared and
                            // updateRunnable is posted 100 ms later.
                            if (!savePosition) {
                                if (view.isLeft) {
                                    ImageView icon = view.iconView;
                                    AppContextHolder.getInstance();
                                    icon.setPadding(DensityUtil.dpToPx(AppContextHolder.getContext(), -5.0F), 0, 0, 0);
                                } else {
                                    ImageView icon = view.iconView;
                                    AppContextHolder.getInstance();
                                    icon.setPadding(0, 0, DensityUtil.dpToPx(AppContextHolder.getContext(), -5.0F), 0);
                                }
                            } else {
                                view.iconView.setPadding(0, 0, 0, 0);
                            }
                            view.windowManager.addView(view.iconView, view.layoutParams);
                            if (savePosition && view.handler != null) {
                                view.handler.removeCallbacks(view.updateRunnable);
                                view.handler.postDelayed(view.updateRunnable, 100L);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    floatWindow.removeFromWindow();
                }
            } else {
                floatWindow.removeFromWindow();
            }
        }
    }

    @Override
    public final void onFinished() {
        // Called when the float icon is activated. The theme opens on the icon's side with source
        // code 1, and the icon is removed while the panel shows.
        if (swiperView != null) {
            if (isFlipTheme()) {
                FlipTheme theme = (FlipTheme) swiperView;
                theme.reportSource = 1;
                theme.forceOpen(leftSide);
            } else if (isFanTheme()) {
                FanThemeController theme = (FanThemeController) swiperView;
                theme.reportType = 1;
                theme.showFan(leftSide);
            }
            if (floatWindow != null) {
                floatWindow.removeFromWindow();
            }
        }
    }

    @Override
    public final void onSideChanged(boolean isLeft) {
        // Outside float mode the icon's side is ignored and leftSide stays as it is.
        if (isFloatMode()) {
            leftSide = isLeft;
            if (swiperView != null) {
                swiperView.setAnimating(leftSide);
            }
        }
    }

    void showAnimGuide(int repeat, int fadeDuration, int moveDuration) {
        // guideShowing is set even when no window manager exists yet, in which case nothing is
        // added.
        guideShowing = true;
        this.animGuideView = new SwipeAnimGuideView(this);
        this.animGuideView.setIAnimGuideInterface(new SwipeCallback(this));
        this.animGuideView.setOnBackListener(new ConfirmSwipeCallback(this));
        if (windowManager != null) {
            windowManager.addView(this.animGuideView, this.animGuideView
                    .getAnimGuideLayoutParams());
            guideStopping = false;
            SwipeAnimGuideView guide = this.animGuideView;
            // The offsets come from the direction drawable: its intrinsic width as the horizontal
            // start and its intrinsic height as the vertical travel. The finger starts at (-width,
            // height / 2) and moves to (0, -height / 2).
            guide.startOffset = ((ImageView) guide.directionView).getDrawable().getIntrinsicWidth();
            guide.endOffset = ((ImageView) guide.directionView).getDrawable().getIntrinsicHeight();
            guide.fingerView.setTranslationX(-guide.startOffset);
            guide.fingerView.setTranslationY(guide.endOffset / 2);
            ObjectAnimator moveX = ObjectAnimator.ofFloat(guide.fingerView, "translationX", new float[]{0.0F});
            // The repeat count means extra runs, so repeat 1 plays the move twice.
            moveX.setRepeatCount(repeat);
            moveX.setRepeatMode(ValueAnimator.RESTART);
            ObjectAnimator moveY = ObjectAnimator.ofFloat(guide.fingerView, "translationY", new float[]{-guide.endOffset / 2});
            moveY.setRepeatCount(repeat);
            moveY.setRepeatMode(ValueAnimator.RESTART);
            // This 0 to 1 animator only provides a delay of fadeDuration and triggers the show
            // listener before the move starts.
            ValueAnimator delay = ValueAnimator.ofFloat(0.0F, 1.0F);
            delay.setDuration(fadeDuration);
            delay.addListener(new AnimGuideShowListener(guide));
            AnimatorSet move = new AnimatorSet();
            move.playTogether(moveX, moveY);
            move.setDuration(moveDuration);
            guide.animatorSet = new AnimatorSet();
            guide.animatorSet.playSequentially(delay, move);
            guide.animatorSet.addListener(new AnimGuideHideListener(guide));
            guide.animatorSet.start();
            guide.animating = true;
            // Event (1, 0) is reported once the guide animation has started.
            SwipeHelper.getInstance().swipeApi.reportGuideEvent(1, 0);
        }
    }

    final void hideAnimGuide() {
        // guideStopping keeps this from running twice. When the guide is not attached it stays
        // set, and showAnimGuide clears it when it next adds a guide.
        if (!guideStopping) {
            guideStopping = true;
            if ((windowManager != null) && (this.animGuideView != null) &&
                    (this.animGuideView.getParent() != null)) {
                if (this.animGuideView.animating) {
                    SwipeAnimGuideView guide = this.animGuideView;
                    if (guide.animatorSet != null) {
                        guide.animatorSet.cancel();
                    }
                }
                // The animation is cancelled before the view is hidden and removed, so its
                // listeners do not act on a detached view.
                this.animGuideView.setVisibility(View.GONE);
                windowManager.removeView(this.animGuideView);
                guideStopping = false;
                guideShowing = false;
                this.animGuideView = null;
            }
        }
    }

    private static void resetAllMessages() {
        ArrayList<BaseFloatItem> contacts = SwipeAppManager.getInstance().recentApps;
        if (contacts != null) {
            // Every recent item is deactivated, contacts and apps alike.
            for (BaseFloatItem contact : contacts) {
                contact.setActive(false);
            }
        }
        // Groups to dismiss are collected first and dismissed in a second loop, so the store's
        // list is not walked while dismissMessage works on it. Groups with no messages are left.
        List<KMultiMessage> delMsg = new ArrayList<KMultiMessage>();
        List<KMultiMessage> messages = NotificationStore.getInstance().messages;
        if (messages != null) {
            for (KMultiMessage item : messages) {
                if ((item != null) && (item.getMessages() != null)
                        && (!(item.getMessages().isEmpty()))) {
                    delMsg.add(item);
                }
            }
            for (KMultiMessage msg : delMsg) {
                NotificationStore.getInstance().dismissMessage(msg);
            }
        }
    }

    /**
     * True as soon as any recent item is active. A null list counts as none active.
     */
    private static boolean hasActiveItems() {
        ArrayList<BaseFloatItem> contacts = SwipeAppManager.getInstance().recentApps;
        if (contacts != null) {
            for (BaseFloatItem contact : contacts) {
                if (contact.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clearNonContactMessages() {
        ArrayList<BaseFloatItem> contacts = SwipeAppManager.getInstance().recentApps;
        if (contacts != null) {
            for (BaseFloatItem contact : contacts) {
                // Contact items keep their active state. Every other recent item is cleared.
                if (!(contact instanceof ContactItem)) {
                    contact.setActive(false);
                }
            }
        }
        List<KMultiMessage> delMsg = new ArrayList<KMultiMessage>();
        List<KMultiMessage> messages = NotificationStore.getInstance().messages;
        if (messages != null) {
            for (KMultiMessage item : messages) {
                if ((item != null) && (item.getMessages() != null)
                        && (!(item.getMessages().isEmpty()))
                        && !SwipeAppManager.isSmsApp(item.getMessages().get(0).getPackageName())) {
                    delMsg.add(item);
                }
            }
            for (KMultiMessage msg : delMsg) {
                NotificationStore.getInstance().dismissMessage(msg);
            }
        }
    }

    private static void clearContactMessages() {
        ArrayList<BaseFloatItem> contacts = SwipeAppManager.getInstance().recentApps;
        if (contacts != null) {
            for (BaseFloatItem contact : contacts) {
                // Only contact items are deactivated here, the mirror of clearNonContactMessages.
                if ((contact instanceof ContactItem)) {
                    contact.setActive(false);
                }
            }
        }
        List<KMultiMessage> delMsg = new ArrayList<KMultiMessage>();
        List<KMultiMessage> messages = NotificationStore.getInstance().messages;
        if (messages != null) {
            for (KMultiMessage item : messages) {
                if ((item != null) && (item.getMessages() != null)
                        && (!(item.getMessages().isEmpty()))
                        && SwipeAppManager.isSmsApp(item.getMessages().get(0).getPackageName())) {
                    delMsg.add(item);
                }
            }
            for (KMultiMessage msg : delMsg) {
                NotificationStore.getInstance().dismissMessage(msg);
            }
        }
    }

    private void notifyItemsChanged() {
        // Only the tools page has its titles refreshed. The recent page is relabelled by
        // updateItemLabels.
        ArrayList<BaseFloatItem> items = getPageItems(1);
        if (items != null) {
            for (BaseFloatItem item : items) {
                if (item != null) {
                    item.refreshTitle();
                }
            }
        }
    }

    private void updateItemLabels() {
        PackageManager pm = SwipeAppManager.getInstance().packageManager;
        ArrayList<BaseFloatItem> contacts = SwipeAppManager.getInstance().recentApps;
        for (int i = 0; i < contacts.size(); i++) {
            try {
                // The item key is used as a package name. Keys that are not installed packages
                // throw NameNotFoundException, are skipped, and keep their old title.
                ApplicationInfo info = pm.getApplicationInfo(contacts.get(i).getKey(),
                        PackageManager.GET_META_DATA);
                // Selected items show the open-message tip in place of their app label.
                if (contacts.get(i).selected) {
                    contacts.get(i).setTitle(
                            getString(StringIds.swipe_open_message_tips));
                } else {
                    contacts.get(i).setTitle(info.loadLabel(pm).toString());
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The relabelled recent list is put back into page type 0.
        addPage(0, 0, SwipeAppManager.getInstance().recentApps);
    }

    private static void setLocale(String lang, String country, Context context) {
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            if (config != null) {
                // The Resources configuration is changed in place and pushed through
                // updateConfiguration with the current display metrics.
                config.locale = new Locale(lang, country);
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void showReddot() {
        // Does nothing while the panel is open. Otherwise the last type becomes 0, so the recent
        // page is current, and a red-dot corner is shown.
        if (!isSwiperVisible()) {
            setLastType(0);
            if (swiperView != null && (!isSwiperVisible())) {
                swiperView.goToPage(0);
            }
            showCorner(SwipeCorner.SWIPE_CORNER_TYPE.REDDOT);
        }
    }

    /**
     * The right corner is used when leftSide is set and the left side is disabled, or leftSide
     * is clear and the right side is enabled. Otherwise the left corner is used, and only in
     * portrait.
     */
    private void showCorner(SwipeCorner.SWIPE_CORNER_TYPE type) {
        if (!isSwiperVisible()) {
            if (leftSide) {
                if (!leftVisible) {
                    showRightCorner(type);
                    return;
                }
            } else if (rightVisible) {
                showRightCorner(type);
                return;
            }
            // The left corner is only built in portrait. It is created once, added hidden and then
            // made visible, and a detached one is added back with its saved parameters.
            if (portrait) {
                if (leftCorner == null) {
                    leftCorner = new SwipeCorner(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    leftCornerParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
                    // NOT_TOUCHABLE lets touches pass through the 35 dp corner window to whatever
                    // is below.
                    leftCornerParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    if (AppContextHolder.getInstance().isSdk23OrLater()) {
                        leftCornerParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                    }
                    leftCornerParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    leftCornerParams.format = PixelFormat.RGBA_8888;
                    leftCornerParams.width = DensityUtil.dpToPx(this, 35.0F);
                    leftCornerParams.height = DensityUtil.dpToPx(this, 35.0F);
                    leftCorner.setFlip(true);
                    ScreenUtils.setVisibilityIfChanged(leftCorner, View.GONE);
                    windowManager.addView(leftCorner, leftCornerParams);
                } else if ((leftCorner != null)
                        && (leftCorner.getParent() == null)
                        && (windowManager != null)
                        && (leftCornerParams != null)) {
                    windowManager.addView(leftCorner, leftCornerParams);
                }
                // Checked again because adding the window can happen while the panel opens.
                if (!isSwiperVisible()) {
                    ScreenUtils.setVisibilityIfChanged(leftCorner, View.VISIBLE);
                    leftCorner.setShowType(type);
                    if (type == SwipeCorner.SWIPE_CORNER_TYPE.CHRISTMAS_CAMERA) {
                        SwipeHelper.getInstance().swipeApi.onDestroy();
                    }
                    if (type == SwipeCorner.SWIPE_CORNER_TYPE.REDDOT) {
                        ModuleRegistry.getInstance().getModule();
                    }
                }
            }
        }
    }

    final void hideCornersIfShown() {
        // Both corners are removed if either one is showing, and nothing happens when neither is.
        boolean shown =
                ((leftCorner != null) && (leftCorner.isShowing()))
                        || ((rightCorner != null) && (rightCorner
                        .isShowing()));
        if (shown) {
            hideCornerViews();
        }
    }

    final void hideCornerViews() {
        removeLeftCorner();
        removeRightCorner();
    }

    @Override
    public final void accept(ArrayList<BaseFloatItem> pendingItems) {
        // Only applied while the panel is not visible. Each call removes the pending restore and
        // posts it again 200 ms on, so a burst of calls keeps only the last list.
        if ((swiperView == null) || (!swiperView.isVisible())) {
            this.pendingItems = pendingItems;
            handler.removeCallbacks(delayedRestoreTask);
            handler.postDelayed(delayedRestoreTask, 200L);
        }
    }

    private void syncItemVisibility() {
        // findPage looks up by page type, so pages must have types 0 to size - 1. Each gets its
        // base slot from mapPosition, which undoes earlier rotations.
        for (int i = 0; i < pages.size(); i++) {
            findPage(i).slot = BaseFloatItem.mapPosition(i);
        }
    }

    void setLastType(int type) {
        // Slots are reset before the new lastType is rotated in, so rotations never build up
        // across calls.
        syncItemVisibility();
        lastType = type;
        shiftPages();
    }

    private void removeLeftCorner() {
        // The reference is dropped even when the view is not attached, so showCorner builds a new
        // corner next time.
        if ((leftCorner != null) && (leftCorner.getParent() != null)) {
            windowManager.removeView(leftCorner);
        }
        leftCorner = null;
    }

    private void removeRightCorner() {
        if ((rightCorner != null) && (rightCorner.getParent() != null)) {
            windowManager.removeView(rightCorner);
        }
        rightCorner = null;
    }

    private void showRightCorner(SwipeCorner.SWIPE_CORNER_TYPE type) {
        // Mirrors the left corner at the bottom-right edge, only in portrait and without the flip
        // setting.
        if (portrait) {
            if (rightCorner == null) {
                rightCorner = new SwipeCorner(this);
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightCornerParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
                rightCornerParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                if (AppContextHolder.getInstance().isSdk23OrLater()) {
                    rightCornerParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                }
                rightCornerParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                rightCornerParams.format = PixelFormat.RGBA_8888;
                rightCornerParams.width = DensityUtil.dpToPx(this, 35.0F);
                rightCornerParams.height = DensityUtil.dpToPx(this, 35.0F);
                ScreenUtils.setVisibilityIfChanged(rightCorner, View.GONE);
                windowManager.addView(rightCorner, rightCornerParams);
            } else if ((rightCorner != null)
                    && (rightCorner.getParent() == null)
                    && (windowManager != null)
                    && (rightCornerParams != null)) {
                windowManager.addView(rightCorner, rightCornerParams);
            }
            if (!isSwiperVisible()) {
                ScreenUtils.setVisibilityIfChanged(rightCorner, View.VISIBLE);
                rightCorner.setShowType(type);
                SwipeCorner.SWIPE_CORNER_TYPE type2 = SwipeCorner.SWIPE_CORNER_TYPE.CHRISTMAS_CAMERA;
                if (type == SwipeCorner.SWIPE_CORNER_TYPE.REDDOT) {
                    ModuleRegistry.getInstance().getModule();
                }
            }
        }
    }

    final boolean isCornerVisible() {
        // True when either corner exists and is VISIBLE. Corners that were removed are null, so
        // they never count.
        return ((rightCorner != null) && (rightCorner.getVisibility() == View.VISIBLE))
                || ((leftCorner != null) && (leftCorner.getVisibility() == View.VISIBLE));
    }

    /**
     * Starts the service with the given source and action if swipe is enabled.
     */
    public static void startSwiper(Context context, int source, String action) {
        try {
            // The intent carries the source as ":source" and is sent only when swipe is enabled.
            // Any exception is caught and printed.
            Intent intent = new Intent();
            intent.putExtra(":source", source);
            intent.setClass(context, SwiperService.class);
            intent.setAction(action);
            SwipeHelper.getInstance();
            if (SwipeHelper.isSwipeEnabled()) {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CmTestRelativeLayout createLayout() {
        CmTestRelativeLayout layout = new CmTestRelativeLayout(this);
        // Each layout uses no extra drawing layer.
        layout.setLayerType(View.LAYER_TYPE_NONE, null);
        return layout;
    }

    private WindowManager.LayoutParams leftTopParams() {
        leftTopParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        leftTopParams.format = PixelFormat.RGBA_8888;
        leftTopParams.flags =
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        leftTopParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // Size example at 1080x1920 with itemCount 50: width 13.5 + (103.8 - 13.5) * 0.5 = 58 and
        // height 106.7 + (349.1 - 106.7) * 0.5 = 227. At itemCount 0 it is 13x106 and at 100 it is
        // 103x349.
        leftTopParams.width = (int) (screenWidth / 80.0F + (screenWidth / 10.4F
                - screenWidth / 80.0F) * itemCount / 100.0F);
        leftTopParams.height = (int) (screenHeight / 18.0F + (screenHeight
                / 5.5F - screenHeight / 18.0F) * itemCount / 100.0F);
        // Stacks this window above the middle window and strip. Both must be built first for the y
        // to use current heights, 232 + 44 = 276 in the example.
        leftTopParams.y = leftMiddleParams.height + leftStripParams.height;
        return leftTopParams;
    }

    private WindowManager.LayoutParams leftMiddleParams() {
        leftMiddleParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        leftMiddleParams.flags =
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        leftMiddleParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        leftMiddleParams.format = PixelFormat.RGBA_8888;
        // At 1080x1920 with itemCount 50: width 19.3 + (150 - 19.3) * 0.5 = 84 and height 160 +
        // (304.8 - 160) * 0.5 = 232.
        leftMiddleParams.width = (int) (screenWidth / 56.0F + (screenWidth / 7.2F - screenWidth / 56.0F) * itemCount / 100.0F);
        leftMiddleParams.height = (int) (screenHeight / 12.0F + (screenHeight / 6.3F - screenHeight / 12.0F) * itemCount / 100.0F);
        // Sits directly above the strip, so the strip parameters must be built first.
        leftMiddleParams.y = leftStripParams.height;
        return leftMiddleParams;
    }

    private WindowManager.LayoutParams leftStripParams() {
        leftStripParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        leftStripParams.flags =
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        leftStripParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        leftStripParams.format = PixelFormat.RGBA_8888;
        // At 1080x1920 with itemCount 50: width 54 + (348.4 - 54) * 0.5 = 201 and height 24 + (64
        // - 24) * 0.5 = 44. With y left at 0 it touches the bottom edge.
        leftStripParams.width = (int) (screenWidth / 20.0F + (screenWidth / 3.1F - screenWidth / 20.0F) * itemCount / 100.0F);
        leftStripParams.height = (int) (screenHeight / 80.0F + (screenHeight / 30.0F - screenHeight / 80.0F) * itemCount / 100.0F);
        return leftStripParams;
    }

    private WindowManager.LayoutParams rightTopParams() {
        rightTopParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        rightTopParams.format = PixelFormat.RGBA_8888;
        rightTopParams.flags =
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Same sizes as the left top window, mirrored to the right edge by gravity.
        rightTopParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightTopParams.width = (int) (screenWidth / 80.0F + (screenWidth / 10.4F
                - screenWidth / 80.0F) * itemCount / 100.0F);
        rightTopParams.height = (int) (screenHeight / 18.0F + (screenHeight
                / 5.5F - screenHeight / 18.0F) * itemCount / 100.0F);
        // Like the left side, this needs the right middle and strip parameters built first.
        rightTopParams.y = rightMiddleParams.height + rightStripParams.height;
        return rightTopParams;
    }

    private WindowManager.LayoutParams rightMiddleParams() {
        rightMiddleParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        rightMiddleParams.flags =
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Same sizes as the left middle window, aligned to the bottom-right.
        rightMiddleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightMiddleParams.format = PixelFormat.RGBA_8888;
        rightMiddleParams.width = (int) (screenWidth / 56.0F + (screenWidth / 7.2F - screenWidth / 56.0F) * itemCount / 100.0F);
        rightMiddleParams.height = (int) (screenHeight / 12.0F + (screenHeight / 6.3F - screenHeight / 12.0F) * itemCount / 100.0F);
        rightMiddleParams.y = rightStripParams.height;
        return rightMiddleParams;
    }

    private WindowManager.LayoutParams rightStripParams() {
        rightStripParams.type = AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        rightStripParams.flags =
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Same sizes as the left strip, on the bottom-right edge.
        rightStripParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightStripParams.format = PixelFormat.RGBA_8888;
        rightStripParams.width = (int) (screenWidth / 20.0F + (screenWidth / 3.1F
                - screenWidth / 20.0F) * itemCount / 100.0F);
        rightStripParams.height = (int) (screenHeight / 80.0F + (screenHeight / 30.0F - screenHeight / 80.0F) * itemCount / 100.0F);
        return rightStripParams;
    }

    /**
     * Matches on page type (index), not on the rotated slot, and returns null for a type never
     * added.
     */
    ArrayList<BaseFloatItem> getPageItems(int pageType) {
        for (CurlPage page : pages) {
            if (page.index == pageType) {
                return page.pages;
            }
        }
        return null;
    }

    final CurlPage findPage(int pageType) {
        for (CurlPage page : pages) {
            if (page.index == pageType) {
                return page;
            }
        }
        return null;
    }

    public static Notification buildNotification(Context context) {
        // A bare Notification with only an icon and a custom RemoteViews layout, shared by the
        // service and InnerService under id 1066.
        Notification notification = new Notification();
        notification.icon = DrawableIds.cmswipe_temp_notification_icone;
        notification.contentView = new RemoteViews(context.getPackageName(), LayoutIds.notification_view);
        return notification;
    }

    final void scheduleActiveReport() {
        Log.v(TAG, "scheduleActiveReport...");
        // The broadcast receiver is registered once and unregistered in onDestroy.
        if (!receiverRegistered) {
            Log.v(TAG, "receiver not registered, register it...");
            IntentFilter filter = new IntentFilter("swipe_action_active_report");
            registerReceiver(activeReportReceiver, filter);
            receiverRegistered = true;
        }
        SwipeApi swipeApi = SwipeHelper.getInstance().swipeApi;
        //we will report active when:
        //1, this is the first launch.
        //2, more than 4 hours after last report.
        if (System.currentTimeMillis() - swipeApi.getLastTime() >= TimeUnit.HOURS.toMillis(4L)) {
            //we will delay the report work one minute when is first launch.
            if (swipeApi.getLastTime() <= 0L) {
                // When there has never been a report, ManagerStartRunnable is posted one minute
                // later on a handler created here.
                Log.v(TAG, "first report, will delay it...");
                new Handler().postDelayed(new ManagerStartRunnable(this, swipeApi),
                        TimeUnit.MINUTES.toMillis(1L));
            } else {
                Log.v(TAG, "non-first report, report right now!");
                swipeApi.stopAnimation();
            }
            // The time is stamped when a report is made or scheduled, so the next 4 hour check
            // counts from this call. Example: a report 3 hours ago skips reporting, and the alarm
            // is still set.
            swipeApi.setLastTime(System.currentTimeMillis());
        } else {
            Log.v(TAG, "reported before in 4 hours, will not report...");
        }
        //the interval is 4 hours
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("swipe_action_active_report");
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmIntent == null) {
            // The PendingIntent is created once with request code 1 and FLAG_UPDATE_CURRENT.
            // Setting a new alarm with the same PendingIntent replaces the earlier one, so each
            // call leaves one alarm 4 hours ahead.
            alarmIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4L), alarmIntent);
        Log.v(TAG, "pending intent initialed...");
    }

    boolean isSmsBannerShowing() {
        // This evaluates as (SMS notifications enabled and banner present) ? showing : false, so a
        // missing banner reads as not showing.
        return SwipeHelper.getInstance().swipeApi.isSmsNotificationEnabled() && smsBanner != null ? smsBanner.animating : false;
    }

    void showAppPicker(int pageIndex) {
        // A snapshot of the current non-placeholder items (key, position, title) is handed to the
        // picker, so it knows which apps are already placed.
        if (SwipeAppManager.getInstance().getFavourites() != null) {
            ArrayList<PageEntry> currentItems = new ArrayList<PageEntry>();
            for (BaseFloatItem item : swiperView.getItems()) {
                if (!(item instanceof AddAppItem)) {
                    PageEntry pickerItem = new PageEntry();
                    pickerItem.packageName = item.getKey();
                    pickerItem.type = item.getColorIndex();
                    pickerItem.label = item.getTitle();
                    currentItems.add(pickerItem);
                }
            }
            // Only installed packages that PackageFilter marks as selectable are offered. With no
            // package list, the panel is neither reset nor bound.
            List<PackageInfo> installed = InstalledPackages.getInstance().provider.getAllPackages();
            if (installed != null) {
                ArrayList<PackageInfo> selectable = new ArrayList<PackageInfo>();
                for (PackageInfo info : installed) {
                    if (PackageFilter.getInstance(this).isSelectable(info.packageName)) {
                        selectable.add(info);
                    }
                }
                // The panel is reset before the picker view is bound into it. LoadCallback keeps
                // the page index and the snapshot for when the user picks.
                swiperView.reset();
                SwipeHelper.getInstance().swipeApi.bindAppView(swiperView.getView(), selectable,
                        new LoadCallback(this, pageIndex, currentItems), currentItems);
            }
        }
    }

    /**
     * Started with the service's foreground start: takes the same notification id into the
     * foreground and stops at once, which removes the notification the service keeps.
     */
    public static class InnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(1066, buildNotification(this));
            stopForeground(true);
            stopSelf();
            // START_NOT_STICKY keeps the system from restarting this helper after it has stopped
            // itself.
            return START_NOT_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
