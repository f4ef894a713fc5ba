/*
 * Drives a page-curl swipe window whose pages are rendered from an ordinary view hierarchy and
 * handed to a curl view as textures. setHost and attachTo must come first, because most other
 * methods dereference host, floatPage, curlView and searchLayout without checks. openCurl draws
 * the float page into one reusable offscreen bitmap and loads it onto the curl pages. The touch
 * callbacks then feed the curl view, and setTouchable tears the session down, reports usage and
 * posts cleanup tasks. Flags such as openInProgress, editMode, cleanInProgress and the guide flags
 * are shared with the helper runnables and listeners built with this instance, which reach them
 * through the static accessors at the end.
 */
package com.cmcm.swiper.theme.flip;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.curlfloat.util.ui.ToastUtils;
import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.MemoryTool;
import com.alterel.ui.swipe.SwipeAngleGuide;
import com.alterel.ui.swipe.SwipeAngleGuideTouchListener;
import com.alterel.ui.swipe.SwipeFavoriteGuideTip;
import com.alterel.ui.swipe.SwipeFingerGuide;
import com.alterel.ui.swipe.SwipeGuideFan;
import com.alterel.ui.swipe.FanImageClickListener;
import com.alterel.ui.swipe.FanEnableClickListener;
import com.alterel.ui.swipe.FanCloseClickListener;
import com.alterel.ui.swipe.TipTextView;
import com.alterel.ui.swipe.WorkMonitor;
import com.alterel.ui.swipe.WorkMonitorTarget;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.KeyCatchView;
import com.cmcm.swiper.PageEntry;
import com.cmcm.swiper.SwiperView;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.ad.AdLoadListener;
import com.cmcm.swiper.ad.PopularGameAdView;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.cleanmemory.CircleImageView;
import com.cmcm.swiper.cleanmemory.UFOView;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.cmcm.swiper.notify.SwipeNotificationGLayout;
import com.cmcm.swiper.notify.SwipeNotifyController;
import com.cmcm.swiper.search.SearchLauncher;
import com.cmcm.swiper.search.SwipeSearchLayout;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeListener;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.flip.christmas.ChristmasTitleFlagView;
import com.cmcm.swiper.theme.flip.christmas.ChristmasView;
import com.cmcm.swiper.widget.SafeShowView;
import com.drarivik.notificationlib.notificationhelper.ui.SocialMaskGuideActivity;
import com.telbenex.business.sdk.SearchItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.alterel.curlfloat.util.checker.FloatRomChecker;

/**
 * Serves as the swiper view, the theme listener and the ad-load listener at once. Many fields are
 * package-private because companion tasks and listeners constructed with this instance read and
 * write them directly.
 */
public final class FlipTheme implements AdLoadListener ,SwiperView, ThemeListener
{
    /**
     * Static, so it affects every instance. When true, getOffscreenBitmap sizes the bitmap with
     * CurlView.nextPowerOfTwo and records the fraction of the bitmap the view covers in
     * CurlView.scaleX and scaleY.
     */
    public static boolean usePowerOfTwo = false;
    UFOView ufoView;
    CircleImageView circleImage;
    LinearLayout cleanResultLayout;
    TextView cleanResultText;
    WindowManager.LayoutParams ufoLayoutParams;
    /**
     * Cleared when a memory clean starts and passed to UFOView.start. It is not assigned anywhere
     * in this class, so both places must cope with it being null.
     */
    ArrayList<String> cleanedApps;
    PopularGameAdView popularGameAd;
    /**
     * Reset to 0 when a fresh clean starts. showCleanResult shows the formatted size only when
     * this ends up greater than 1, and shows the generic tip otherwise.
     */
    long cleanedSize;
    private boolean initialized;
    /**
     * These three are loaded from FlowPreferences in show(). hide() reloads the last two, and all
     * three gate showNotificationGuide.
     */
    boolean hasHibernateNewIcon;
    boolean pendingTouchEnd;
    boolean hasBeenOpen;
    private ViewStub fanStub;
    SwipeGuideFan guideFan;
    /**
     * Holds a start timestamp while the window is open. A reporting close in setTouchable
     * overwrites it with the elapsed milliseconds since that start.
     */
    long flipStartTime;
    SwipeAngleGuide angleGuide;
    private SwipeFingerGuide fingerGuide;
    TextView introText;
    long lastFlipTime;
    boolean flipRequested;
    /**
     * openCurl resets this to -1 at the start of every accepted open.
     */
    int pendingIndex;
    int pageIndex;
    TipTextView tipView;
    int tipState;
    public TextView resultText;
    SwipeFavoriteGuideTip favoriteTip;
    public boolean notificationGuideDone;
    ChristmasView christmasView;
    FloatPage floatPage;
    ImageView leftIcon;
    ImageView rightIcon;
    AbstractTitleFlagView titleFlag;
    public Context context;
    public int themeId;
    public SwiperHost host;
    public CurlView curlView;
    public ViewGroup container;
    public SwipeNotifyController notifyController;
    public SwipeSearchLayout searchLayout;
    public SwipeNotificationGLayout notifyLayout;
    public SearchItem searchItem;
    /**
     * Sent with reportSessionStats and zeroed right after. markExtraStat sets it to 1.
     */
    int extraStat = 0;
    public int statCount = 0;
    /**
     * Set by openCurl and checked there to refuse a second open. onTouchEnd acts only while this
     * is set. onTouchStart and clearOpenInProgress clear it.
     */
    public boolean openInProgress = false;
    /**
     * Guards startMemoryClean against overlapping runs. showCleanResult and clearCleanInProgress
     * clear it.
     */
    boolean cleanInProgress = false;
    /**
     * Returned by isVisible. It is toggled only through enterEditMode and exitEditMode.
     */
    boolean editMode = false;
    boolean page1Refreshed = false;
    boolean page2Refreshed = false;
    public boolean page0Refreshed = false;
    public boolean pendingRefresh = false;
    private boolean skipRedraw = false;
    /**
     * Set by destroy and cleared by attachTo. While it is set, openCurl and handleIntent do
     * nothing.
     */
    private boolean destroyed = false;
    /**
     * Set when a show-curl intent is handled and cleared on close. While set, it blocks
     * showNotificationGuide.
     */
    boolean intentHandled = false;
    /**
     * Records which side the curl opens from. openCurl stores its argument here, and intents with
     * source 4 or 10 reopen using the stored value.
     */
    boolean startFromLeft = false;
    boolean needsRefresh = false;
    public boolean curlTouchEnabled = false;
    public boolean lockedPages = false;
    /**
     * Returned by isThemeBusy. updateNotifyTop uses it to choose between GONE and INVISIBLE for
     * the notification top view.
     */
    public boolean notifyTopHidden = false;
    /**
     * Snapshot taken by enterEditMode: the encoded favourites for type 2, or the serialized tools
     * for type 1. exitEditMode compares the favourites against it to decide whether to save.
     */
    String lastCacheKey = "";
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the theme.
     */
    Handler handler = new Handler();
    boolean guideShowing = false;
    /**
     * Filled once by attachTo in the order recent, toolbox, apps. destroy recycles the bitmaps and
     * empties the list, so a later attachTo builds a new set.
     */
    ArrayList<MirroredBitmapDrawable> mirroredDrawables = new ArrayList<MirroredBitmapDrawable>();
    boolean refreshPending = false;
    boolean needsReport = false;
    /**
     * Posted 2800 ms after a show-curl intent with source 4.
     */
    Runnable resetRunnable = new ResetStateRunnable(this);
    private View.OnTouchListener touchListener = new FlipTouchListener(this);
    /**
     * The single capture target reused by every captureView call. It is recycled under its own
     * lock in destroy and in getOffscreenBitmap.
     */
    private Bitmap offscreenBitmap = null;
    boolean guideVisible = false;
    private WorkMonitorTarget workTarget = new FlipSwipeCallback(this);
    /**
     * Built from workTarget with 15000 as its second argument. openNotificationGuide stops it
     * before leaving for the system settings.
     */
    WorkMonitor workMonitor = new WorkMonitor(this.workTarget, 15000);
    View.OnClickListener clickListener = new FlipButtonClickListener(this);
    boolean waitingTouchInit = false;
    Handler messageHandler = new FlipMessageHandler(this);
    private ActionListener actionListener = new FlipActionBridge(this);
    boolean flipLocked = false;
    /**
     * Passed to reportShownItems and put back to 11 after each report.
     */
    int cleanTag = 11;
    /**
     * Starts at 2. markReportSource sets it to 1, and it goes back to 2 after each session report.
     */
    public int reportSource = 2;
    int reportExtra = 0;
    int reportStep = 0;
    private short elapsedSeconds = 0;
    /**
     * Set when openCurl accepts an open. setTouchable turns the gap since then into elapsedSeconds
     * and resets it to 0.
     */
    private long openStartTime = 0;
    /**
     * Posted 180000 ms (three minutes) after a close, and cancelled when the curl opens again.
     * destroy removes any pending copy and posts it for immediate running.
     */
    private Runnable hideRunnable = new ChristmasClearRunnable(this);
    /**
     * Both values go to updateAppList and are reset once the list has been sent.
     */
    int pendingCount = 0;
    String pendingText = "";
    int startStateId = 0;
    int tempPageIndex = 0;
    int animTarget = 0;
    /**
     * Page states start at 1. updatePageState treats 4 as final and lets 2 give way only to 4.
     * setNavState pins navState to 2 once it rises above 1.
     */
    int pageState0 = 1;
    int pageState1 = 1;
    int pageState2 = 1;
    int navState = 1;
    
    /**
     * Only stores the context and theme type. Views come from attachTo and the host from setHost,
     * which must both run before the theme is used.
     */
    public FlipTheme(Context ctx, int themeType) {
        super();
        this.context = ctx;
        this.themeId = themeType;
    }
    
    @Override
    public final void show() {
        // Reads three one-shot flags from FlowPreferences. The preferences are read again on every
        // call, so changes made elsewhere take effect the next time the window is shown.
        SwipeHelper.getInstance();
        this.initialized = false;
        this.hasHibernateNewIcon = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_HAS_HIBERNATE_NEW_ICON", false);
        this.notificationGuideDone = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_NOTIFICATION_GUIDE_DONE", false);
        this.hasBeenOpen = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_HAS_BEEN_OPEN", false);
    }
    
    final void clearImages() {
        // Posted rather than run inline, so the clearing happens after any handler work already
        // queued.
        this.handler.post(new ClearImagesTask(this));
    }
    
    public final void dismissFavoriteTip() {
        this.favoriteTip.hide();
        // Touch on the curl view is re-enabled together with hiding the tip.
        this.curlView.setDisableTouch(false);
    }
    
    @Override
    public final void destroy() {
        // Marked first so that openCurl and handleIntent ignore calls that arrive while teardown
        // runs.
        this.destroyed = true;
        if (this.offscreenBitmap != null && !this.offscreenBitmap.isRecycled()) {
            // captureView draws while holding this same bitmap's lock, so recycling waits for any
            // draw already in progress to finish.
            synchronized (this.offscreenBitmap) {
                this.offscreenBitmap.recycle();
            }
        }
        this.offscreenBitmap = null;
        if (this.curlView != null) {
            CurlView curl = this.curlView;
            // The curl view's blank bitmap is released the same way, under its own lock, and the
            // reference is dropped.
            if (curl.blankBitmap != null && !curl.blankBitmap.isRecycled()) {
                synchronized (curl.blankBitmap) {
                    curl.blankBitmap.recycle();
                }
            }
            curl.blankBitmap = null;
        }
        SearchLauncher.getInstance().parentView = null;
        this.host.getSettings();
        // Recycling the mirrored icons and emptying the list lets attachTo recreate them if the
        // theme is attached again.
        if (!this.mirroredDrawables.isEmpty()) {
            Iterator<MirroredBitmapDrawable> iterator = this.mirroredDrawables.iterator();
            while (iterator.hasNext()) {
                MirroredBitmapDrawable drawable = iterator.next();
                if (drawable.bitmap != null && !drawable.bitmap.isRecycled()) {
                    drawable.bitmap.recycle();
                }
                drawable.bitmap = null;
            }
            this.mirroredDrawables.clear();
        }
        // Removing before posting leaves exactly one pending copy, and it now runs right away
        // instead of after the three-minute delay.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.post(this.hideRunnable);
        // Only the Christmas title flag holds these four bitmaps. Other flag views are left
        // untouched.
        if (this.titleFlag != null && this.titleFlag instanceof ChristmasTitleFlagView) {
            ChristmasTitleFlagView flagView = (ChristmasTitleFlagView)this.titleFlag;
            if (flagView.recentBitmap != null && !flagView.recentBitmap.isRecycled()) {
                flagView.recentBitmap.recycle();
            }
            flagView.recentBitmap = null;
            if (flagView.favoritesBitmap != null && !flagView.favoritesBitmap.isRecycled()) {
                flagView.favoritesBitmap.recycle();
            }
            flagView.favoritesBitmap = null;
            if (flagView.toolboxBitmap != null && !flagView.toolboxBitmap.isRecycled()) {
                flagView.toolboxBitmap.recycle();
            }
            flagView.toolboxBitmap = null;
            if (flagView.currentBitmap != null && !flagView.currentBitmap.isRecycled()) {
                flagView.currentBitmap.recycle();
            }
            flagView.currentBitmap = null;
        }
        
    }
    
    /**
     * Leaves edit mode. Without force it does nothing unless edit mode is on. release
     * forces it.
     */
    public final void exitEditMode(boolean force) {
        if (this.editMode) {
        } else {
            if (!force) {
                return;
            }
        }
        
        this.editMode = false;
        // Type 2 is the favourites page and type 1 the tools page. Each saves its edited state
        // differently below.
        final int type = this.floatPage.getCurrentType();
        if (type == 2) {
            final String code = SwipeAppManager.getInstance().encodeItems(this.floatPage.getCurrentApps(), true);
            // Because && binds tighter than ||, this saves a non-null code when it differs from
            // the snapshot or when the snapshot is empty. For example, snapshot "a,b" and code
            // "a,b" skips the save, while snapshot "a,b" and code "b,a" saves it.
            if (code != null && !code.equals(this.lastCacheKey) || TextUtils.isEmpty(this.lastCacheKey) && code != null) {
                SwipeAppManager.getInstance().saveFavouriteOrder(code);
            }
            // What is stored now is what the next exit compares against (a picker add after a
            // removal back into the same slot must still be saved).
            if (code != null) {
                this.lastCacheKey = code;
            }
            // The host's favourites page, at its slot, is refilled from the stored favourites so
            // that later captures show the saved order.
            this.host.setPageItems(type, this.host.getPageInfo(type).slot, SwipeAppManager.getInstance().getFavourites());
        } else if (type == 1) {
            // Tools are serialized, saved and reloaded with 10101001 as the load argument. The
            // badges are dismissed in between.
            String tools = ToolsManager.getInstance(this.context.getApplicationContext()).serializeTools();
            ToolsManager.getInstance(this.context.getApplicationContext()).saveEditedTools(tools);
            ToolsManager.getInstance(this.context).dismissBadges();
            ToolsManager.getInstance(this.context.getApplicationContext()).loadTools(10101001);
        }
        
        // Every item of the page gets a fresh SafeShowView bound as its icon.
        if (this.host.getItemsOfPage(type) != null) {
            Iterator<BaseFloatItem> iterator = this.host.getItemsOfPage(type).iterator();
            while (iterator.hasNext()) {
                iterator.next().bindIcon(new SafeShowView(this.context));
            }
        }
        
        if (this.host.getPageInfo(type) != null) {
            // editMode is already false here, so this clears the checked state of the page's
            // items.
            this.host.getPageInfo(type).setItemsChecked(this.editMode);
        }
        
        FloatPage page = this.floatPage;
        page.editing = false;
        // The float page leaves editing, restores its normal background and is hidden again. It is
        // visible only while editing, which enterEditMode turns on.
        page.setBackgroundByType(page.currentType);
        this.setPage(type);
        this.curlView.setEditMode(this.editMode);
        ScreenUtils.setVisibilityIfChanged(this.floatPage, View.INVISIBLE);
        this.floatPage.setTouchable(true);
    }
    
    public final Bitmap getOffscreenBitmap() {
        // If usePowerOfTwo is set, the bitmap may be larger than the view. For example, a 720-wide
        // view with a 1024-wide bitmap gives CurlView.scaleX = 720 / 1024 = 0.703125.
        int width = FlipTheme.usePowerOfTwo ? CurlView.nextPowerOfTwo(this.curlView.getWidth()) : this.curlView.getWidth();
        int height = FlipTheme.usePowerOfTwo ? CurlView.nextPowerOfTwo(this.curlView.getHeight()) : this.curlView.getHeight();
        // The existing bitmap is reused unless it is missing or recycled, or its height differs
        // from the wanted height. The reuse test compares height only.
        if (this.offscreenBitmap == null || this.offscreenBitmap.isRecycled() || this.offscreenBitmap.getHeight() != height) {
            // If the view has not been laid out yet, the current bitmap is returned as is, which
            // may be null. captureView then skips drawing.
            if (width <= 0 || height <= 0) {
                return this.offscreenBitmap;
            }
            System.currentTimeMillis();
            if (this.offscreenBitmap != null && !this.offscreenBitmap.isRecycled()) {
                synchronized (this.offscreenBitmap) {
                    this.offscreenBitmap.recycle();
                }
            }
            // RGB_565 has no alpha channel and uses 2 bytes per pixel.
            this.offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            if (width != 0) {
                CurlView.scaleX = ((float)this.curlView.getWidth()) / ((float)width);
            }
            
            if (height != 0) {
                CurlView.scaleY = ((float)this.curlView.getHeight()) / ((float)height);
            }
        }
        
        return this.offscreenBitmap;
    }
    
    @Override
    public final void handleIntent(Intent intent) {
        // Intents are ignored after destroy. The show and close moon-corner actions are matched
        // exactly, the show-curl action is matched ignoring case, and only show-curl leads to
        // further work.
        if (intent != null && !this.destroyed) {
            String action = intent.getAction();
            if ("com.alterel.ACTION_SHOW_MOON_CORNER".equals(action)) {
            	ToolsManager.getInstance(this.context);
            } else if ("com.alterel.ACTION_CLOSE_MOON_CORNER".equals(action)) {
            } else if ("com.alterel.ACTION_SHOW_CURL".equalsIgnoreCase(action)) {
                handleShowCurl(intent);
            }
        }
    }
    
    public final boolean isFavoriteTipShowing() {
        return this.favoriteTip != null && this.favoriteTip.isShowing;
    }
    
    @Override
    public final boolean isShowing() {
        return this.container != null && this.container.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public final boolean isThemeBusy() {
        // The theme counts as busy exactly while the notification top view is hidden.
        return this.notifyTopHidden;
    }
    
    @Override
    public final void loadPage(int position, List<PageEntry> entries, ArrayList<PageEntry> savedEntries) {
        this.floatPage.setTouchable(true);
        // Each saved package that no longer appears in entries, compared ignoring case, is
        // reported with codes 2 and 1.
        for (PageEntry saved : savedEntries) {
            if (entries != null) {
                String packageName = saved.packageName;
                boolean contains = false;
                Iterator<PageEntry> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().packageName.equalsIgnoreCase(packageName)) {
                        contains = true;
                        break;
                    }
                }
                
                if (!contains) {
                    SwipeHelper.getInstance().swipeApi.reportPackage(2, 1, saved.packageName);
                }
            }
        }
        
        ArrayList<BaseFloatItem> items = new ArrayList<BaseFloatItem>();
        for (PageEntry saved : savedEntries) {
            // Saved entries are kept only when entries contains the exact package name. The saved
            // entry's type field is passed as its slot position.
            if (FlipTheme.containsPackage(saved.packageName, entries)) {
                addItem(items, saved.packageName, saved.type, saved.label);
            }
        }
        
        // The break means only the first entry not yet placed receives position. Every add here or
        // below is reported with codes 2 and 2.
        for (PageEntry entry : entries) {
            if (!FlipTheme.containsKey(entry.packageName, items)) {
                addItem(items, entry.packageName, position, entry.label);
                SwipeHelper.getInstance().swipeApi.reportPackage(2, 2, entry.packageName);
                break;
            }
        }
        
        for (PageEntry entry : entries) {
            if (!FlipTheme.containsKey(entry.packageName, items)) {
                // firstFreeSlot is computed over the list as it grows, so each remaining entry
                // sees the slots taken by the ones added just before it.
                addItem(items, entry.packageName, SwipeAppManager.firstFreeSlot(items), entry.label);
                SwipeHelper.getInstance().swipeApi.reportPackage(2, 2, entry.packageName);
            }
        }
        
        // Fill every slot that has no item with an "add app" placeholder.
        for (int slot = 0; slot < SwipeAppManager.maxFavouriteCount; ++slot) {
            // A slot counts as used when any item's colour index equals it. For example, with
            // items at slots 0 and 2, slot 1 and the slots after 2 up to maxFavouriteCount - 1
            // each get an AddAppItem.
            boolean used = false;
            for (BaseFloatItem item : items) {
                if (slot == item.getColorIndex()) {
                    used = true;
                }
            }
            
            if (!used) {
                items.add(new AddAppItem(slot, 2));
            }
        }
        
        this.floatPage.showApps(items);
        // DelayedFlipTask runs 100 ms after the new items are handed to the float page.
        this.handler.postDelayed(new DelayedFlipTask(this), 100L);
    }
    
    private void addItem(ArrayList<BaseFloatItem> items, String packageName, int position, String label) {
        // The two special package constants become the all-apps and memory-clean entries with
        // localized labels. The label passed in is used only for ordinary packages.
        if ("APPLICATION_ALL_APP_PKG".equals(packageName)) {
            items.add(SwipeAppManager.newSecondaryAppItem("APPLICATION_ALL_APP_PKG", position,
                    this.context.getString(StringIds.swipe_all_apps), 2));
        } else if ("APPLICATION_CLEAN_APP_PKG".equals(packageName)) {
            items.add(SwipeAppManager.newAppItem("APPLICATION_CLEAN_APP_PKG", position,
                    this.context.getString(StringIds.notif_memory_txt), 2));
        } else {
            items.add(SwipeAppManager.newAppEntry(packageName, position, label, 2));
        }
    }
    
    @Override
    public final void onAdClicked() {
        this.setTouchable(true);
    }
    
    @Override
    public final void onAdLoaded() {
        // When a non-null ad goes through the last branch, exposure is tracked exactly once
        // whether or not it is stale. It counts as stale once 172800000 ms (48 hours) have passed
        // since lastShowTime.
        if (!this.openInProgress) {
            this.popularGameAd.trackAdExposure();
        } else if (ScreenUtils.isVisible(this.notifyLayout)) {
            if (this.popularGameAd != null) {
                this.popularGameAd.trackAdExposure();
            }
        } else {
            PopularGameAdView adView = this.popularGameAd;
            if (adView.ad != null) {
                boolean expired = false;
                if (System.currentTimeMillis() - adView.lastShowTime >= 172800000L) {
                    expired = true;
                } else {
                    adView.trackAdExposure();
                }
                
                if (expired && !adView.clicked) {
                    SwipeHelper.getInstance();
                    SwipeHelper.getInstance();
                }
                
                if (expired && adView.clicked) {
                    adView.trackAdExposure();
                } else if (expired) {
                    SwipeHelper.getInstance();
                    adView.trackAdExposure();
                }
            }
        }
    }
    
    @Override
    public final void onThemeError() {
        // Shows the intro text and opens from the left. The text then fades from alpha 1 to 0 over
        // 4000 ms, and the finger guide is taken out of the window if it is attached.
        this.introText.setVisibility(View.VISIBLE);
        this.openCurl(true);
        ObjectAnimator objectAnimator =  ObjectAnimator.ofFloat(this.introText, "alpha", new float[]{1f,0f});
		objectAnimator.setDuration(4000L);
		objectAnimator.addListener(new AnimationEndListener(this));
		objectAnimator.start();
		if(host.getWindowManager() != null && fingerGuide != null && fingerGuide.getParent() != null) {
			host.getWindowManager().removeView(fingerGuide);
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
    
    @Override
    public final void onThemeUpdate() {
        // Closing sequence: clear the intent flag, hide the guides and the ad, and remember the
        // current page type through the host. Only then does the curl run its close animation from
        // 0, 0.
        this.intentHandled = false;
        this.hideAngleGuide();
        this.onThemeReset();
        this.hideIntroText();
        this.host.setLastType(this.floatPage.getCurrentType());
        this.host.saveLastType(this.host.getLastType());
        this.host.setLastTypeAndShiftPages(this.host.getLastType());
        this.titleFlag.reset();
        this.curlView.setClosing(true);
        this.curlView.setCloseInavalidate(true);
        this.curlView.startFlipAnimation(null, 0.0F, 0.0F, false);
    }
    
    @Override
    public final void onTouchEnd(MotionEvent event) {
        // While curl touch is not yet enabled, the end of the gesture is only noted in
        // pendingTouchEnd. Otherwise it finishes the flip from this event.
        if (this.openInProgress) {
            if (!this.curlTouchEnabled) {
                this.pendingTouchEnd = true;
            } else {
                this.curlView.startFlipFromTouch(event, true);
            }
        }
    }
    
    @Override
    public final void onTouchMove(MotionEvent event) {
        // A move that arrives while curl touch is disabled closes the session with a usage report
        // instead of moving the curl.
        if (this.curlTouchEnabled) {
            this.curlView.startFlipFromTouch(event, false);
        } else {
            this.setTouchable(true);
        }
    }
    
    @Override
    public final void onTouchStart(MotionEvent event) {
        // A new touch ends the opening phase. The down coordinates are stored on the curl view for
        // the flip that follows.
        this.openInProgress = false;
        if (this.curlView != null) {
        	CurlView curlView = this.curlView;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                curlView.downX = event.getX();
                curlView.downY = event.getY();
            }
        }
    }
    
    public final void openCurl(boolean open) {
        // A request is refused while an open is running, after destroy, or while the host is
        // animating.
        if (this.openInProgress || this.destroyed || (this.host != null && this.host.isAnimating())) {
        } else {
            this.flipRequested = true;
            this.openStartTime = System.currentTimeMillis();
            this.startFromLeft = open;
            this.pendingIndex = -1;
            this.needsReport = false;
            this.openInProgress = true;
            this.needsRefresh = false;
            if (this.christmasView != null) {
            	ChristmasView christmas = this.christmasView;
                // Rewinds the Christmas animation so it plays again from its start for this open.
                christmas.currentIndex = -1;
                christmas.targetIndex = -1;
                christmas.animProgress = 0f;
                christmas.started = false;
            }
            
            // Opening cancels the pending auto-hide that the last close scheduled.
            this.handler.removeCallbacks(this.hideRunnable);
            if (this.host.isLocked()) {
                ModuleRegistry.getInstance().getModule();
            }

            notifyController.updateClearMargins();
            if (this.searchItem == null) {
                this.searchItem = SwipeHelper.getInstance().swipeApi.getSearchItem();
            }
            
            // Textures and guides are prepared only when the window is not already visible. Making
            // the container visible below means a second call skips this block.
            if (!this.isShowing()) {
                this.floatPage.setMirrored(open);
                this.curlView.setCurrentLeftPage(open);
                this.host.hideCornerViews();
                this.host.setShown(false);
                this.host.setLocked(false);
                this.refreshFloatItems(true);
                // When the first page shows favourites (index 2), its items are reloaded from the
                // stored favourites before it is captured.
                if (this.host.getPage(0).index == 2) {
                    this.host.setPageItems(2, 0, SwipeAppManager.getInstance().getFavourites());
                }
                
                this.floatPage.updateItems(this.host.getPageItems(0), this.host.getPage(0).index, open);
                // captureView returns the shared offscreen bitmap, so this page bitmap is the same
                // object that later captures draw over.
                this.host.getPage(0).bitmap = this.captureView(this.floatPage);
                CurlView curlView = this.curlView;
                int type = this.host.getPage(0).index;
                Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
                curlView.getTitleForTag(type);
                Bitmap bitmap = curlView.getBackgroundMap();
                // Background colour choice: the Christmas view gets opaque red (238, 70, 56). A
                // remote-only theme gets its own image and override colour. Otherwise it is black
                // at alpha 216.
                int backgroundColor = -1;
                Bitmap background = null;
                if (curlView.christmasView != null) {
                    backgroundColor = Color.argb(255, 238, 70, 56);
                } else if (currentTheme.isRemoteOnly()) {
                    background = currentTheme.loadImage("fliper_bg_front_color");
                    backgroundColor = currentTheme.getOverrideColor("fliper_bg_front_color", 0);
                } else {
                    backgroundColor = Color.argb(216, 0, 0, 0);
                }
                
                curlView.getTitleForTag(type);
                bitmap = curlView.getBackgroundMap();
                // Page 0 gets the curl view's background map tinted white in texture slot 2, and
                // the chosen colour plus the optional theme image in slot 1.
                curlView.pages[0].getTextureInfo().setBitmap(bitmap, 2);
                curlView.pages[0].getTextureInfo().setColor(Color.argb(255, 255, 255, 255), 2);
                curlView.pages[0].getTextureInfo().setColor(backgroundColor, 1);
                curlView.pages[0].getTextureInfo().setBitmap(background, 1);
                int i = 1;
                // Every other page has both texture slots reset to plain white with no bitmap, so
                // nothing from a previous session remains on them.
                for(;i < curlView.pages.length; ++i) {
                    curlView.pages[i].getTextureInfo().setColor(Color.argb(255, 255, 255, 255), 1);
                    curlView.pages[i].getTextureInfo().setBitmap(null, 1);
                    curlView.pages[i].getTextureInfo().setColor(Color.argb(255, 255, 255, 255), 2);
                    curlView.pages[i].getTextureInfo().setBitmap(null, 2);
                }
                
                curlView = this.curlView;
                Bitmap pageBitmap = this.host.getPage(0).bitmap;
                // The captured float page goes onto page 1's slot 1, but only when a capture was
                // produced.
                if (pageBitmap != null) {
                	curlView.pages[1].getTextureInfo().setBitmap(pageBitmap, 1);
                    curlView.pages[1].getTextureInfo().setColor(Color.argb(255, 255, 255, 255), 1);
                }
                
                this.startStateId = this.host.getLastTypeIndex();
                // The finish callback is registered before onResume, so it is in place when the
                // curl view loads its GL textures. It receives the open side.
                this.curlView.setOnLoadGlTextureListener(new FlipFinishCallback(this, open));
                this.curlView.onResume();
                this.curlView.setClosing(false);
                lastFlipTime = System.currentTimeMillis();
                flipStartTime = System.currentTimeMillis();
                ScreenUtils.setVisibilityIfChanged(container, View.VISIBLE);
                this.host.getHolder();
                // Cleared just before the test, so !refreshPending is true in the check that
                // follows.
                this.refreshPending = false;
                // If the swipe API accepts the container and no ROM permission is needed, its
                // guide is shown unless the notification guide is up. Otherwise the fan guide is
                // used, if the angle guide is hidden and the preferences allow it.
                if (SwipeHelper.getInstance().swipeApi.canSwipe(container) && !FloatRomChecker.needsRomPermission() && !refreshPending) {
                    if (!guideVisible) {
                        SwipeHelper.getInstance().swipeApi.showGuide(container, this);
                    }
                } else if (!ScreenUtils.isVisible(angleGuide) && SwipeGuideFan.shouldShowGuide(context)) {
                    // The fan is inflated from its stub only once. Later opens reuse the inflated
                    // view and just rewire its buttons.
                    if (guideFan == null && fanStub != null) {
                        guideFan = (SwipeGuideFan)fanStub.inflate();
                    }
                    
                    if (guideFan != null) {
                        guideFan.setICloseSwipe(new SwipeCancelListener(this));
                        SwipeGuideFan fan = guideFan;
                        fan.fanImage = (ImageView) fan.findViewById(ViewIds.swipe_guide_fan_light);
                        fan.fanImage.setOnClickListener(new FanImageClickListener(fan));
                        fan.enableButton = (Button) fan.findViewById(ViewIds.swipe_guide_fan_apply);
                        fan.enableButton.setOnClickListener(new FanEnableClickListener(fan));
                        fan.arrowImage = (ImageView) fan.findViewById(ViewIds.swipe_guide_fan_close);
                        fan.arrowImage.setOnClickListener(new FanCloseClickListener(fan));
                        fadeOutTip();
                        SwipeGuideFan shownFan = guideFan;
                        FlowPreferences preferences = FlowPreferences.getInstance(context);
                        // Records that the fan was shown and bumps its counter, which
                        // SwipeGuideFan.shouldShowGuide reads through the same preferences.
                        preferences.markGuideFanShown();
                        preferences.increaseGuideFanCount();
                        shownFan.setVisibility(View.VISIBLE);
                        ModuleRegistry.getInstance().getModule();
                        guideShowing = true;
                        // onThemeReset hides the popular-game ad so it does not sit under the fan.
                        onThemeReset();
                    }
                }
                
                if (this.pendingRefresh && this.host.getSettings() != null) {
                    this.host.getSettings();
                }
            }
            
            // The search title is refreshed on every accepted open, even when the window was
            // already showing.
            if (this.resultText != null && this.searchItem != null && !TextUtils.isEmpty(this.searchItem.getTitle())) {
                this.resultText.setText(this.searchItem.getTitle());
                this.resultText.setTag(this.searchItem);
            }
        }
    }
    
    @Override
    public final void setAnimating(boolean fromLeft) {
        this.startFromLeft = fromLeft;
    }
    
    @Override
    public final void pause() {
        SwipeHelper.getInstance();
        // Pausing drops any refresh that was asked for earlier.
        this.pendingRefresh = false;
    }
    
    final void refreshFloatItems(boolean immediate) {
        // The pages are handled in the order 1, 0, 2, and only the first MemoryTool on each page
        // is touched. Its icon is cleared and regenerated, and page 1 also updates its memory
        // figures.
        for(BaseFloatItem pitem : host.getItemsOfPage(1)) {
            if(pitem instanceof MemoryTool) {
                pitem.clearIcon();
                ((MemoryTool) pitem).updateMemoryInfo(immediate);
                pitem.getIconDrawable();
                page1Refreshed = true;
                if(!immediate) {
                    // When not immediate, a per-page task is posted so the refreshed page is
                    // redrawn after the current work.
                    handler.post(new FlipStateOneRunnable(this));
                }
                
                break;
            }
        }
        
        for(BaseFloatItem pitem : host.getItemsOfPage(0)) {
            if(pitem instanceof MemoryTool) {
                pitem.clearIcon();
                pitem.getIconDrawable();
                page0Refreshed = true;
                if(!immediate) {
                    handler.post(new FlipStateZeroRunnable(this));
                }
                
                break;
            }
        }
        
        for(BaseFloatItem pitem : host.getItemsOfPage(2)) {
            if(pitem instanceof MemoryTool) {
                pitem.clearIcon();
                pitem.getIconDrawable();
                page2Refreshed = true;
                if(!immediate) {
                    handler.post(new FlipStateTwoRunnable(this));
                }
                
                break;
            }
        }
    }
    
    @Override
    public final void refresh() {
        if (this.searchLayout != null) {
            this.searchLayout.updateSearchTips();
        }
        
        if (this.notifyController != null) {
            this.notifyController.refreshClearText();
        }
    }
    
    private void updateNotifyTop() {
        if (this.container != null) {
            // A hidden notification top uses GONE so it takes no space. Otherwise it uses
            // INVISIBLE, which keeps its space.
            if (this.notifyTopHidden) {
                this.container.findViewById(ViewIds.swipe_notification_top).setVisibility(View.GONE);
            } else {
            	this.container.findViewById(ViewIds.swipe_notification_top).setVisibility(View.INVISIBLE);
            }
        }
    }
    
    @Override
    public final void update() {
        this.updateNotifyTop();
        this.searchLayout.updateVisibility();
        // The notification area is updated only on page type 0 with notifications enabled. The
        // search layout is dimmed when messages are present.
        if (this.host.getLastType() == 0 && this.host.isNotificationEnabled()) {
            this.notifyController.updateVisibility();
            if (this.notifyController.hasMessages()) {
                this.searchLayout.dim();
            }
        }
    }
    
    @Override
    public final boolean isVisible() {
        return this.editMode;
    }
    
    @Override
    public final void resume() {
        if (this.searchLayout != null) {
            // The top is shown again only when the swipe API exists. The search layout is updated
            // either way.
            if (SwipeHelper.getInstance().swipeApi != null) {
                this.notifyTopHidden = false;
            }
            
            this.searchLayout.updateVisibility();
        }
    }
    
    @Override
    public final void setHost(SwiperHost host) {
        this.host = host;
    }
    
    @Override
    public final boolean isThemeReady() {
        return this.isShowing();
    }
    
    /**
     * Exact, case-sensitive match on package name. containsKey below does the same against item
     * keys.
     */
    private static boolean containsPackage(String packageName, List<PageEntry> entries) {
        Iterator<PageEntry> iterator = entries.iterator();
        while(iterator.hasNext()) {
            if(packageName.equals(iterator.next().packageName)) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public final void animateToPage(int target) {
        this.animTarget = target;
    }
    
    private static boolean containsKey(String key, List<BaseFloatItem> items) {
        Iterator<BaseFloatItem> iterator = items.iterator();
        while(iterator.hasNext()) {
            if(key.equals(iterator.next().getKey())) {
                return true;
            }
        }
        
        return false;
    }
    
    private void handleShowCurl(Intent intent) {
        // Does nothing until page 0 has items. Source 4 opens and resets after 2800 ms, 10 opens,
        // and 9 shows the angle guide and opens from the left. Sources 2, 3, 5, 6 and 7 add the
        // finger guide, and any other source only sets the flags.
        if (this.host.getItemsOfPage(0) != null && this.host.getItemsOfPage(0).size() > 0) {
            this.intentHandled = true;
            // Both flags are set as soon as page 0 has items, even when the intent has no source
            // extra. showCurl relies on this by passing null.
            this.pendingTouchEnd = true;
            if (intent != null && intent.hasExtra(":source")) {
            	int source = intent.getIntExtra(":source", 0);
            	if (source == 4) {
                    openCurl(this.startFromLeft);
                    handler.postDelayed(this.resetRunnable, 2800L);
            	}
            	
                if (source == 10) {
                    openCurl(this.startFromLeft);
                } else if (source != 3 && source != 5 && source != 2 && source != 6 && source != 7) {
                    if (source == 9) {
                        if (this.container != null) {
                            try {
                                // The stub id is looked up and inflated once per container. Any failure
                                // while inflating or wiring the guide is logged and swallowed, and
                                // the curl still opens below.
                                View angleStub = this.container.findViewById(ViewIds.swipe_angle_guide_view);
                                if (angleStub instanceof ViewStub) {
                                    this.angleGuide = ((SwipeAngleGuide)((ViewStub)angleStub).inflate());
                                }
                                // If the id no longer resolves to a ViewStub, the guide kept from
                                // the earlier inflation is reused and wired again.
                                this.angleGuide.setIThemeLayout(this);
                                this.angleGuide.setVisibility(View.VISIBLE);
                                SwipeAngleGuide angleGuide = this.angleGuide;
                                if (angleGuide.angleGuideListener != null) {
                                    angleGuide.angleGuideListener.onShow();
                                }
                                
                                Looper mainLooper = angleGuide.getContext().getMainLooper();
                                // The guide's handler is bound to the main looper, whatever thread
                                // this runs on.
                                angleGuide.handler = new Handler(mainLooper);
                                angleGuide.guideLayout = (LinearLayout)angleGuide.findViewById(ViewIds.swipe_angle_guide_alert);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)angleGuide.guideLayout.getLayoutParams();
                                // Moves the guide's alert below the status bar.
                                layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
                                angleGuide.guideLayout.setLayoutParams(layoutParams);
                                angleGuide.areaLayout = (RelativeLayout)angleGuide.findViewById(ViewIds.swipe_angle_guide_rv);
                                angleGuide.fingerImage = (ImageView)angleGuide.findViewById(ViewIds.swipe_angle_guide_hand_iv);
                                angleGuide.cleanLayout = (LinearLayout)angleGuide.findViewById(ViewIds.swipe_angle_alterel);
                                angleGuide.directionImage = (ImageView)angleGuide.findViewById(ViewIds.swipe_angle_guide_direction);
                                angleGuide.hintText = (TextView)angleGuide.findViewById(ViewIds.swipe_angle_on_thanks);
                                angleGuide.thanksText = (TextView)angleGuide.findViewById(ViewIds.swipe_angle_great);
                                AppContextHolder.getInstance();
                                Context appContext = AppContextHolder.getContext();
                                int swipeAngleGuideLeft = DrawableIds.swipe_angle_guide_left;
                                // The right-hand hint reuses the left drawable, mirrored.
                                MirroredBitmapDrawable mirroredDrawable = new MirroredBitmapDrawable(appContext, swipeAngleGuideLeft, 1);
                                mirroredDrawable.setMirrored(true);
                                ((ImageView)angleGuide.findViewById(ViewIds.swipe_angle_guide_right_iv)).setImageDrawable(mirroredDrawable);
                                angleGuide.hintText.setOnClickListener(angleGuide);
                                angleGuide.thanksText.setOnClickListener(angleGuide);
                                angleGuide.areaLayout.setOnTouchListener(new SwipeAngleGuideTouchListener(angleGuide));
                                this.angleGuide.setIAngleGuideInterface(new SwipeFlagListener(this));
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    	openCurl(true);
                    }
                } else if (this.host.getWindowManager() != null && this.fingerGuide != null && this.fingerGuide.getParent() == null) {
                    this.host.getWindowManager().addView(this.fingerGuide, this.fingerGuide.getLayoutParams());
                    this.fingerGuide.playEntranceAnimation();
                }
            }
        }
    }
    
    private Bitmap captureView(View view) {
        System.currentTimeMillis();
        // The view's current size drives both the measure specs and the layout.
        int height = view.getHeight();
        int width = view.getWidth();
        Bitmap bitmap = getOffscreenBitmap();
        if (bitmap != null) {
            synchronized (bitmap) {
                Canvas canvas = new Canvas(bitmap);
                if (view != null) {
                    // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so the view is measured to fit
                    // within its current width and height.
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE),
                            View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
                    view.layout(0, 0, width, height);
                    // Drawing is skipped if destroy recycled the bitmap before the lock was taken.
                    if (!bitmap.isRecycled()) {
                        view.draw(canvas);
                    }
                }
            }
        }
        return bitmap;
    }
    
    @Override
    public final void hide() {
        // Re-reads the flags so that a guide completed while the window was shown is respected at
        // the next open.
        this.notificationGuideDone = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_NOTIFICATION_GUIDE_DONE", false);
        this.hasBeenOpen = FlowPreferences.getInstance(this.context).getBoolean("SWIPE_HAS_BEEN_OPEN", false);
    }
    
    @Override
    public final void showEmpty() {
        this.searchLayout.updateVisibility();
        this.floatPage.setTouchable(true);
    }
    
    @Override
    public final void goToPage(int page) {
    }
    
    @Override
    public final void start() {
        this.updateNotifyTop();
        this.searchLayout.updateVisibility();
        // With a notification controller present, its views are hidden and the search layout's
        // alpha is restored.
        if (this.notifyController != null) {
            this.notifyController.hideViews();
            this.searchLayout.restoreAlpha();
        }
    }
    
    final void fadeOutTip() {
        if (this.container != null && this.tipView != null) {
            boolean visible = this.tipView.getVisibility() == View.VISIBLE;
            if (visible) {
                this.tipView.fadeOut();
            }
        }
    }
    
    public final void setNavState(int state) {
        // Once navState rises above 1 it is pinned to 2. For example, from 1 a call with 3 gives
        // 3, and any later call gives 2.
        this.navState = this.navState > 1 ? 2 : state;
    }
    
    final void hideIntroText() {
        ScreenUtils.setVisibilityIfChanged(this.introText, View.GONE);
    }
    
    public final void forceOpen(boolean open) {
        this.pendingTouchEnd = true;
        this.openCurl(open);
    }
    
    @Override
	public final void attachWindow(WindowManager manager) {
        // Detaches the UFO clean animation from the given window manager and hides the fan guide.
        if (this.ufoView != null && this.ufoView.getParent() != null) {
            manager.removeView(this.ufoView);
        }
    	if (this.guideFan != null) {
    		this.guideFan.setVisibility(View.GONE);
    		this.guideShowing = false;
    	}
	}

	@Override
	public final void reset() {
        // Stops touch on the float page and hides search. Nothing happens before attachTo.
        if (this.floatPage != null) {
            this.floatPage.setTouchable(false);
            this.searchLayout.setVisibility(View.GONE);
        }
    }

	@Override
	public final View getView() {
		return this.container;
	}

	@Override
	public final int getType() {
		return this.themeId;
	}
	
	@Override
	public final void setTouchable(boolean report) {
		// Despite its name, this is the close routine. It bumps the guide count, clears the intent
		// flag and posts the callback and curl cleanup tasks.
		FlowPreferences.getInstance(this.context).incrementMessageGuideCount();
	    this.intentHandled = false;
	    this.handler.post(new CallbackRunnable(this));
	    this.handler.post(new CurlCleanupRunnable(this));
	    if(report && this.container != null && this.container.getVisibility() == View.VISIBLE) {
	        // Seconds the swipe window stayed open.
	        this.elapsedSeconds = (short) (int) ((System.currentTimeMillis() - this.openStartTime) / 1000L);
	        // The theme is reported one-based (themeId + 1), and every counter is reset after the
	        // report.
	        SwipeHelper.getInstance().swipeApi.reportSessionStats(this.reportSource, this.reportExtra, this.host.getLastTypeIndex(), this.reportStep, this.themeId + 1, this.elapsedSeconds, this.extraStat, this.statCount);
	        this.reportSource = 2;
	        this.reportExtra = 0;
	        this.reportStep = 0;
	        this.openStartTime = 0;
	        this.elapsedSeconds = 0;
	        this.extraStat = 0;
	        this.statCount = 0;
	        // From here flipStartTime holds the elapsed milliseconds of the session rather than a
	        // timestamp.
	        this.flipStartTime = System.currentTimeMillis() - this.flipStartTime;
	        if(this.needsReport) {
	            // The extra statistics go to a background thread only when markNeedsReport was
	            // called during the session.
	            BackgroundThread.post(new StatsReportRunnable(this));
	        }
	    }
	    
	    if(this.container != null) {
	        this.handler.post(new FlipResetRunnable(this, report));
	        if(this.notifyLayout != null && this.notifyLayout.showGuide) {
	            FlowPreferences.getInstance(context).markNotificationGuideDone();
	        }
	        
	        this.clearImages();
	        // Posted 50 ms later than the tasks around it, so the close invalidation runs after
	        // those already queued.
	        this.handler.postDelayed(new CloseInvalidateRunnable(this), 50L);
	        this.handler.post(new FlipRefreshRunnable(this));
	        this.handler.post(new EmptyTask(this));
	        this.searchItem = SwipeHelper.getInstance().swipeApi.getSearchItem();
	        // Replaces any earlier auto-hide with one three minutes after this close.
	        this.handler.removeCallbacks(this.hideRunnable);
	        this.handler.postDelayed(this.hideRunnable, 180000L);
	    }
	    
	    SwipeHelper.getInstance();
	}

	@Override
	public final ArrayList<BaseFloatItem> getItems() {
		return this.floatPage.getCurrentApps();
	}

	@Override
	public final void attachTo(ViewGroup group) {
	    // A null group is ignored. A non-null one reattaches the theme and clears the destroyed
	    // flag.
	    if(group != null){
	        this.destroyed = false;
	        this.container = group;
	        this.christmasView = (ChristmasView)this.container.findViewById(ViewIds.flip_christmas_anti);
	        this.leftIcon = (ImageView)group.findViewById(ViewIds.flip_left_icon);
	        this.rightIcon = (ImageView)group.findViewById(ViewIds.flip_right_icon);
	        // Both corner icons share one touch listener.
	        this.leftIcon.setOnTouchListener(this.touchListener);
	        this.rightIcon.setOnTouchListener(this.touchListener);
	        this.curlView = (CurlView)group.findViewById(ViewIds.fc_curl);
	        this.curlView.setThemeFliper(this);
	        this.floatPage = (FloatPage)group.findViewById(ViewIds.my_view);
	        this.favoriteTip = new SwipeFavoriteGuideTip(this.context);
	        this.titleFlag = (AbstractTitleFlagView)group.findViewById(ViewIds.title_flag);
	        this.fanStub = ((ViewStub)this.container.findViewById(ViewIds.swipe_stub_guide_fan_view));
	        this.circleImage = (CircleImageView)group.findViewById(ViewIds.circle_image_view);
	        this.cleanResultLayout = (LinearLayout)group.findViewById(ViewIds.clean_memory_result_layout);
	        this.cleanResultText = (TextView)group.findViewById(ViewIds.clean_memory_result_tv);
	        this.popularGameAd = (PopularGameAdView)group.findViewById(ViewIds.swipe_popular_game_ad);
	        // This theme receives the ad's load and click callbacks.
	        this.popularGameAd.setLoadAdListener(this);
	        this.fingerGuide = new SwipeFingerGuide(this.context);
	        this.fingerGuide.setThemeSwipeFingerGuide(this);
	        this.introText = (TextView)group.findViewById(ViewIds.swipe_finger_guide_introductions);
	        this.curlView.setViewMode(1);
	        this.curlView.setChristmasView(this.christmasView);
	        this.floatPage.setBackgroundColor(-13212533);
	        // The float page stays invisible and is only drawn into bitmaps, except during edit
	        // mode.
	        ScreenUtils.setVisibilityIfChanged(this.floatPage, View.INVISIBLE);
	        // The icons are created only once per theme, even across reattaches. List order is
	        // recent, toolbox, apps, matching the third constructor argument 0, 1, 2.
	        // updateFlipIcons indexes this list with the page type, 0 to 2.
	        if(this.mirroredDrawables.isEmpty()) {
	            MirroredBitmapDrawable recentIcon = new MirroredBitmapDrawable(this.context, DrawableIds.fl_flip_recently, 0);
	            MirroredBitmapDrawable appsIcon = new MirroredBitmapDrawable(this.context, DrawableIds.fl_flip_apps, 2);
	            MirroredBitmapDrawable toolboxIcon = new MirroredBitmapDrawable(this.context, DrawableIds.fl_flip_toolbox, 1);
	            this.mirroredDrawables.add(recentIcon);
	            this.mirroredDrawables.add(toolboxIcon);
	            this.mirroredDrawables.add(appsIcon);
	        }
	        
	        ((KeyCatchView)group).setOnBackListener(new SwipeActionHandler(this));
	    }
	}

	@Override
	public final void onThemeReset() {
		// Only a visible ad is reset. Its four queued message types are removed, the animation
		// count zeroed, the view hidden, and every frame bitmap recycled before the list is
		// dropped.
		if(ScreenUtils.isVisible(this.popularGameAd)) {
			PopularGameAdView popularGameAdView = this.popularGameAd;
		    if(popularGameAdView.handler.hasMessages(0)) {
		    	popularGameAdView.handler.removeMessages(0);
		    }
		    
		    if(popularGameAdView.handler.hasMessages(1)) {
		    	popularGameAdView.handler.removeMessages(1);
		    }
		    
		    if(popularGameAdView.handler.hasMessages(2)) {
		    	popularGameAdView.handler.removeMessages(2);
		    }
		    
		    if(popularGameAdView.handler.hasMessages(3)) {
		    	popularGameAdView.handler.removeMessages(3);
		    }
		    
		    popularGameAdView.playedAnimCount = 0;
		    popularGameAdView.setVisibility(View.GONE);
		    if(popularGameAdView.frames != null && !popularGameAdView.frames.isEmpty()) {
		        Iterator<Bitmap> iterator = popularGameAdView.frames.iterator();
		        while(iterator.hasNext()) {
		            Bitmap bitmap = iterator.next();
		            if(bitmap != null) {
		                bitmap.recycle();
		            }
		        }
		        
		        popularGameAdView.frames.clear();
		        popularGameAdView.frames = null;
		    }
		    
		    popularGameAdView.frameAnimation = null;
		}
	}

	/**
	 * Closes the window with a usage report, recording why it closed.
	 */
	final void dismiss(int reason) {
		// The reason is stored before setTouchable(true) sends the session report.
		this.reportExtra = reason;
		this.setTouchable(true);
	}

	/**
	 * Draws the items of the page of this type again into its curl texture, for example after a
	 * tool changed its state.
	 */
	final void showPageContent(int type) {
		if (this.host.getPageInfo(type) != null) {
			this.floatPage.updateItems(this.host.getItemsOfPage(type), type, true);
			// The capture is the shared offscreen bitmap. It is stored on the host page and pushed
			// to that page's curl slot.
			this.host.getPageInfo(type).bitmap = this.captureView(this.floatPage);
			this.curlView.setPageBitmap(this.host.getPageInfo(type).bitmap, this.host.getPageInfo(type).slot, true);
		}
	}

	public final void resetCloseInvalidate() {
		this.curlView.setCloseInavalidate(false);
	}

	@Override
	public final void setPage(int page) {
		// Page changes are handled on the handler. Page 1 fades the tip at once, and every other
		// page also posts OtherPageRunnable.
		this.pageIndex = page;
		this.handler.post(new PageChangedRunnable(this, page));
		if (page == 1) {
			this.fadeOutTip();
		}
		if (page != 1) {
			this.handler.post(new OtherPageRunnable(this));
		}
	}

	final void hideAngleGuide() {
		if (ScreenUtils.isVisible(this.angleGuide)) {
			this.angleGuide.setVisibility(View.GONE);
		}
	}

	@Override
	public final void release() {
		// A forced exit, so favourites or tools are saved even when edit mode is already off.
		this.exitEditMode(true);
	}

	static void reportModuleEvent() {
		ModuleRegistry.getInstance().getModule();
	}

	static void notifySwipeApi() {
		SwipeHelper.getInstance().swipeApi.refreshState();
	}

	/**
	 * Each clear or mark helper here stores one constant in a single field and returns that same
	 * constant for the companion classes.
	 */
	static boolean clearFlipRequested(FlipTheme theme) {
		theme.flipRequested = false;
		return false;
	}

	static boolean markNeedsReport(FlipTheme theme) {
		theme.needsReport = true;
		return true;
	}

	static void showNotificationGuide(FlipTheme theme) {
		// The guide needs social apps, a prior open, the guide not yet done, preference approval
		// and notifications off. It also needs no fan or API guide, no visible angle guide, ad or
		// intro text, and no handled intent.
		if (theme.notifyLayout != null && theme.notifyLayout.hasSocialApps && theme.hasBeenOpen && !theme.notificationGuideDone
				&& SwipeNotificationGLayout.shouldShowMessageGuide(theme.context) && !theme.host.isNotificationEnabled() && !theme.guideShowing
				&& !theme.refreshPending && (theme.angleGuide == null || !theme.angleGuide.isShown())
				&& (theme.popularGameAd == null || !theme.popularGameAd.isShown())
				&& (theme.introText == null || !theme.introText.isShown()) && !theme.intentHandled) {
			theme.notifyLayout.showGuide = true;
			theme.onThemeReset();
			theme.searchLayout.setVisibility(View.GONE);
			theme.hideIntroText();
			ScreenUtils.setVisibilityIfChanged(theme.notifyLayout, View.VISIBLE);
			ModuleRegistry.getInstance().getModule();
			// The guide's OK button uses the shared button listener, and guideVisible then blocks
			// the API guide in openCurl.
			theme.notifyLayout.findViewById(ViewIds.ok).setOnClickListener(theme.clickListener);
			theme.guideVisible = true;
		}
	}

	static boolean clearPage2Refreshed(FlipTheme theme) {
		theme.page2Refreshed = false;
		return false;
	}

	static boolean clearPage1Refreshed(FlipTheme theme) {
		theme.page1Refreshed = false;
		return false;
	}

	static int markReportStep(FlipTheme theme) {
		theme.reportStep = 1;
		return 1;
	}

	static int markExtraStat(FlipTheme theme) {
		theme.extraStat = 1;
		return 1;
	}

	static void postCurlTask(FlipTheme theme) {
		theme.curlView.post(new CurlPostRunnable(theme));
	}

	static void showCurl(FlipTheme theme) {
		theme.handleShowCurl(null);
	}

	static Bitmap capture(FlipTheme theme, View view) {
		return theme.captureView(view);
	}

	static void startMemoryClean(FlipTheme theme, int position, Rect from, Rect to) {
		// Ignored while a clean runs. Curl touch is disabled until showCleanResult re-enables it.
		if (!theme.cleanInProgress) {
			theme.curlView.setDisableTouch(true);
			theme.cleanInProgress = true;
			// A fresh clean starts only when no result is on screen. It zeroes the size, empties
			// the app list and registers the result callback. Otherwise the visible result is
			// hidden.
			if (theme.cleanResultLayout != null && !theme.cleanResultLayout.isShown()) {
				theme.cleanedSize = 0L;
				theme.waitingTouchInit = false;
				if (theme.cleanedApps != null) {
					theme.cleanedApps.clear();
				}
				SwipeHelper.getInstance().swipeApi.setResultCallback(new FlipDataListener(theme));
			}
			if (theme.circleImage.isAnimating()) {
				theme.circleImage.clearAnimation();
			}
			if (theme.cleanResultLayout != null && theme.cleanResultLayout.isShown()) {
				ScreenUtils.setVisibilityIfChanged(theme.cleanResultLayout, View.GONE);
			}
			// The circle is placed at the tapped position and animates between the two rectangles.
			theme.circleImage.updateLayout(position, from);
			theme.circleImage.startAnimation(new CircleAnimationListener(theme, from, to));
		}
	}

	/**
	 * Pivots are relative to the view itself (type 1): the left or right edge, at the bottom. The
	 * 600 ms grow to 1.3× is followed by the 600 ms shrink, and fill-after keeps the final scale. The set
	 * composes its children, so the shrink scales the grown 1.3× down to 0. The end task runs after
	 * 1200 ms, which is 600 + 600.
	 */
	static void playScaleAnimation(FlipTheme theme, View view, boolean fromLeft) {
		ScaleAnimation growAnimation = new ScaleAnimation(0.0F, 1.3F, 0.0F, 1.3F, 1, fromLeft ? 0.0F : 1.0F, 1, 1.0F);
		growAnimation.setDuration(600L);
		ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, fromLeft ? 0.0F : 1.0F, 1, 1.0F);
		shrinkAnimation.setDuration(600L);
		shrinkAnimation.setStartOffset(600L);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(growAnimation);
		set.addAnimation(shrinkAnimation);
		set.setFillEnabled(true);
		set.setFillAfter(true);
		// The image-clearing task fires at 1200 ms, when both halves of the scale have finished.
		theme.handler.postDelayed(new ClearImagesTask(theme), 1200L);
		set.setAnimationListener(new TouchEnableAnimationListener(theme));
		view.startAnimation(set);
	}

	static void updateFlipIcons(FlipTheme theme, boolean opened, int page) {
		if (!theme.mirroredDrawables.isEmpty()) {
			for (MirroredBitmapDrawable drawable : theme.mirroredDrawables) {
				// Every icon is mirrored when the curl is closed and unmirrored when it is open.
				drawable.setMirrored(!opened);
			}
			// The page indexes the list built in attachTo, with 0 recent, 1 toolbox and 2 apps.
			MirroredBitmapDrawable current = theme.mirroredDrawables.get(page);
			if (opened) {
				if (theme.leftIcon != null) {
					theme.handler.post(new ShowFrontImageTask(theme, current));
				}
			} else {
				theme.handler.post(new ShowBackImageTask(theme, current));
			}
		}
	}

	static int resetPageState0(FlipTheme theme) {
		theme.pageState0 = 1;
		return 1;
	}

	static int resetPageState1(FlipTheme theme) {
		theme.pageState1 = 1;
		return 1;
	}

	static int resetPageState2(FlipTheme theme) {
		theme.pageState2 = 1;
		return 1;
	}

	static int resetNavState(FlipTheme theme) {
		theme.navState = 1;
		return 1;
	}

	static long clearLastFlipTime(FlipTheme theme) {
		theme.lastFlipTime = 0L;
		return 0L;
	}

	static void openNotificationGuide(FlipTheme theme) {
		// If notification access is off, the settings intent is posted after 100 ms on a new
		// handler for this thread, and the mask guide is shown. The session then closes without a
		// usage report. If access is on, the swipe API is told and a toast confirms.
		if (!DefaultNotificationPackages.isNotificationEnabled(theme.context)) {
			Intent intent = DefaultNotificationPackages.getNotificationIntent();
			new Handler().postDelayed(new NotificationSettingsRunnable(theme, intent), 100L);
			SocialMaskGuideActivity.showWithDelay(theme.context);
			theme.workMonitor.stop();
			theme.setTouchable(false);
		} else {
			SwipeHelper.getInstance().swipeApi.setNotificationEnabled(true);
			ToastUtils.showToast(theme.context,
					theme.context.getString(StringIds.swipe_result_open_notification_success_toast));
		}
	}

	static SwipeNotificationGLayout clearNotifyLayout(FlipTheme theme) {
		theme.notifyLayout = null;
		return null;
	}

	static void showCleanResult(FlipTheme theme) {
		theme.cleanInProgress = false;
		theme.curlView.setDisableTouch(false);
		// A formatted, HTML-styled result is shown only when more than 1 was cleaned. Otherwise a
		// plain tip is shown.
		if (theme.cleanedSize > 1L) {
			String size = SwipeHelper.getInstance().swipeApi.formatSize(theme.cleanedSize);
			String text = String.format(theme.context.getString(StringIds.swipe_onetap_clean_result), size);
			theme.cleanResultText.setText(Html.fromHtml(text));
		} else {
			theme.cleanResultText.setText(theme.context.getString(StringIds.swipe_onetap_clean_result_tip));
		}
		if (!theme.cleanResultLayout.isShown()) {
			ScreenUtils.setVisibilityIfChanged(theme.cleanResultLayout, View.VISIBLE);
			// The result stays up for 3000 ms. It is not rescheduled while already visible.
			theme.handler.postDelayed(new HideCleanResultRunnable(theme), 3000L);
		}
	}

	static boolean clearCleanInProgress(FlipTheme theme) {
		theme.cleanInProgress = false;
		return false;
	}

	static boolean markWaitingTouchInit(FlipTheme theme) {
		theme.waitingTouchInit = true;
		return true;
	}

	static void refreshFloatItemsLater(FlipTheme theme) {
		theme.refreshFloatItems(false);
	}

	static int clearStartStateId(FlipTheme theme) {
		theme.startStateId = 0;
		return 0;
	}

	static int clearTempPageIndex(FlipTheme theme) {
		theme.tempPageIndex = 0;
		return 0;
	}

	static void markPageVisited(FlipTheme theme, int page) {
		FlowPreferences preferences = FlowPreferences.getInstance(theme.context);
		// Each of pages 0 to 2 sets its own visited preference. Other values do nothing.
		switch (page) {
			case 0:
				preferences.putBoolean("PAGE_ZERO", true);
				break;
			case 1:
				preferences.putBoolean("PAGE_FIRST", true);
				break;
			case 2:
				preferences.putBoolean("PAGE_SECOND", true);
				break;
			default:
				break;
		}
	}

	static boolean clearIntentHandled(FlipTheme theme) {
		theme.intentHandled = false;
		return false;
	}

	static void enterEditMode(FlipTheme theme, int type) {
		if (!theme.editMode) {
			theme.editMode = true;
			if (type == 2) {
				// Snapshots the current state so exitEditMode can compare against it.
				theme.lastCacheKey = SwipeAppManager.getInstance().encodeItems(theme.floatPage.getCurrentApps(), true);
			} else if (type == 1) {
				theme.lastCacheKey = ToolsManager.getInstance(theme.context.getApplicationContext()).serializeTools();
			}
			// Captures the page with no items, then shows the real items on the visible float
			// page. The curl page for this type gets that empty capture.
			theme.floatPage.updateItems(new ArrayList<BaseFloatItem>(), theme.floatPage.getCurrentType(), true);
			theme.host.getPageInfo(type).bitmap = theme.captureView(theme.floatPage);
			theme.host.getPageInfo(type).setItemsChecked(theme.editMode);
			ArrayList<BaseFloatItem> items = theme.host.getItemsOfPage(type);
			theme.host.updateItems(items, type);
			theme.floatPage.updateItems(items, type, true);
			ScreenUtils.setVisibilityIfChanged(theme.floatPage, View.VISIBLE);
			theme.floatPage.enterEditMode();
			theme.curlView.setEditMode(theme.editMode);
			theme.curlView.setPageBitmap(theme.host.getPageInfo(type).bitmap, theme.host.getPageInfo(type).slot, true);
			try {
				// A 50 ms vibration confirms edit mode. Any failure is printed and ignored, so
				// entering edit mode still completes.
				if (theme.host.getVibrator() != null) {
					theme.host.getVibrator().vibrate(50L);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ModuleRegistry.getInstance().getModule();
		}
	}

	static boolean clearPendingTouchEnd(FlipTheme theme) {
		theme.pendingTouchEnd = false;
		return false;
	}

	static boolean clearOpenInProgress(FlipTheme theme) {
		theme.openInProgress = false;
		return false;
	}

	static boolean clearGuideShowing(FlipTheme theme) {
		theme.guideShowing = false;
		return false;
	}

	static void hideNotificationGuide(FlipTheme theme) {
		if (theme.notifyLayout != null) {
			ScreenUtils.setVisibilityIfChanged(theme.notifyLayout, View.GONE);
			theme.searchLayout.updateVisibility();
			theme.host.getLastType();
			theme.guideVisible = false;
		}
	}

	static int markReportSource(FlipTheme theme) {
		theme.reportSource = 1;
		return 1;
	}

	static void updatePageState(FlipTheme theme, int page, int state) {
		switch (page) {
			case 0:
				// A state of 4 is final, and 2 gives way only to 4. For example, from 1, setting 2
				// then 3 leaves 2, and then 4 sticks.
				if (theme.pageState0 != 4 && (theme.pageState0 != 2 || state == 4)) {
					theme.pageState0 = state;
				}
				break;
			case 1:
				if (theme.pageState1 != 4 && (theme.pageState1 != 2 || state == 4)) {
					theme.pageState1 = state;
				}
				break;
			case 2:
				if (theme.pageState2 != 4 && (theme.pageState2 != 2 || state == 4)) {
					theme.pageState2 = state;
				}
				break;
			default:
				break;
		}
	}

	static void reportCurrentApps(FlipTheme theme) {
		// Exactly ten slots are always sent. The first ten item keys fill them, and the rest keep
		// their empty values.
		String[] packages = {"", "", "", "", "", "", "", "", "", ""};
		ArrayList<BaseFloatItem> currentApps = theme.floatPage.getCurrentApps();
		if (currentApps != null && !currentApps.isEmpty()) {
			for (int i = 0; i < currentApps.size() && i < 10; i++) {
				packages[i] = currentApps.get(i).getKey();
			}
			if (theme.host != null) {
				SwipeHelper.getInstance().swipeApi.reportShownItems(theme.themeId, theme.host.getLastTypeIndex(), theme.cleanTag,
						packages[0], packages[1], packages[2], packages[3], packages[4], packages[5], packages[6],
						packages[7], packages[8], packages[9]);
			}
			// Reset whenever the list was non-empty, even if no report was sent because host was
			// null.
			theme.cleanTag = 11;
		}
	}

	static void reportCurrentAppList(FlipTheme theme) {
		List<String> packages = new ArrayList<>();
		ArrayList<BaseFloatItem> currentApps = theme.floatPage.getCurrentApps();
		if (currentApps != null && !currentApps.isEmpty()) {
			// Unlike reportCurrentApps, every key is sent with no cap of ten.
			for (int i = 0; i < currentApps.size(); i++) {
				packages.add(currentApps.get(i).getKey());
			}
			SwipeHelper.getInstance().swipeApi.updateAppList(1, theme.themeId + 1, theme.pendingCount, packages, theme.pendingText);
			theme.pendingCount = 0;
			theme.pendingText = "";
		}
	}

	static void showUfo(FlipTheme theme, Rect from, Rect to) {
		if (from != null) {
			// A null start rectangle does nothing. The first call creates the view and keeps its
			// layout params. Later calls remove the old view from the window and reuse those first
			// params for a new one.
			if (theme.ufoView == null) {
				theme.ufoView = new UFOView(theme.context);
				theme.ufoLayoutParams = theme.ufoView.getUFOLayoutParams();
			} else {
				if (theme.host.getWindowManager() != null && theme.ufoView != null && theme.ufoView.getParent() != null) {
					theme.host.getWindowManager().removeView(theme.ufoView);
				}
				theme.ufoView = new UFOView(theme.context);
			}
			theme.ufoView.applyAnimTimes();
			theme.host.getWindowManager().addView(theme.ufoView, theme.ufoLayoutParams);
			theme.ufoView.start(theme.cleanedApps, from, to, new UfoAnimationListener(theme));
		}
	}
	
}
