/*
 * Process-wide singleton that ties the SDK together. initialize copies the host's InitParams into
 * holder singletons, loads the search theme's attributes into StyleManager and sets up the bitmap
 * cache, search session, a deferred receiver registration and the DataManager. startup, run once,
 * registers TaskManager for events 2 and 3 and can start a trending loader. The activity callbacks
 * pass host lifecycle events to the SearchController held by the SearchBarInflater. Getters such
 * as getApplicationContext return null until initialize has run.
 */
package com.telbenex.business.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.alterel.bitmapcache.BitmapCache;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.config.AdProviderHolder;
import com.telbenex.business.sdk.config.AndroidIdProvider;
import com.telbenex.business.sdk.config.BusinessAdClientImpl;
import com.telbenex.business.sdk.config.ConfigHolder;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.config.GlobalConfigHolder;
import com.telbenex.business.sdk.config.ResourceProvider;
import com.telbenex.business.sdk.config.ZSingleton;
import com.telbenex.business.sdk.data_manage.DataManager;
import com.telbenex.business.sdk.prefs.PrefsStore;
import com.telbenex.business.sdk.search.SearchBarInflater;
import com.telbenex.business.sdk.search.StyleEntry;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.SearchSession;
import com.telbenex.business.sdk.search.model.TrendingRepository;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.task.PagedList;
import com.telbenex.business.sdk.task.Schedulable;
import com.telbenex.business.sdk.task.TaskManager;
import com.telbenex.business.sdk.c.trending.TrendingSearchLoader;
import com.telbenex.business.sdk.utils.ActivityTracker;
import com.telbenex.business.sdk.utils.BroadcastReceiverService;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.EventCenter;
import com.telbenex.business.sdk.utils.ReceiverRegistration;
import com.telbenex.business.sdk.utils.ScreenUtils;

public class BusinessSdkEnv {

    private static BusinessSdkEnv sSDKEnv = null;

    /**
     * The constructor is private, so this is the only way to get the instance; it is created on
     * the first call and reused after that.
     */
    public static BusinessSdkEnv getInstance() {
        if (BusinessSdkEnv.sSDKEnv == null) {
            BusinessSdkEnv.sSDKEnv = new BusinessSdkEnv();
        }
        return BusinessSdkEnv.sSDKEnv;
    }

    private static final String SDKVER = "1.14";
    /**
     * Passed with the application context to CacheDirectory.init when the bitmap cache is set up
     * in initialize.
     */
    private static final String DH_PATH = "business_sdk";

    public static String getSdkVer() {
        return SDKVER;
    }

    // 是否暂停activity
    private boolean mPaused = false;
    /**
     * Set by the first startup call so that later calls return at once; nothing here resets it.
     */
    private boolean mStartup;

    // 是否是主程序打包
    public static boolean LAUNCHER_BUILD = false;

    // 是否启用状态上报
    public static boolean ENABLE_REPORT = true;

    // 是否启用外部sd卡日志
    public static boolean ENABLE_SDCARD_LOG = false;

    // 是否启用外部sd卡日志
    public static boolean ENABLE_SDCARD_SEARCH_LOG = false;

    /**
     * Created in the constructor; lifecycle methods reach the SearchController through it, and
     * that controller can be null.
     */
    private SearchBarInflater mUIMan;
    /**
     * Set from params.client in initialize and replaced by setLauncher, so whichever call runs
     * last wins.
     */
    private SdkClient mClient;
    private SearchBarView2 mLauncher = null;
    // 必须是applicationContext
    private Context mApplicationContext;
    /**
     * Consulted by getTypeface and getContextWrapper, which both return null when it is absent.
     */
    private ResourceProvider mTypeface;
    private SearchOptionMarker mSearchAdProvider;

    /**
     * Builds the inflater and the ad client eagerly, so getSDKUIMan and getBusinessAdClient are
     * non-null even before initialize.
     */
    private BusinessSdkEnv() {
        mUIMan = new SearchBarInflater();
        mBusinessAdClient = new BusinessAdClientImpl();
    }

    public void initialize(InitParams params) {
        // Runs first so that DelayedTaskPoster is ready for the receiver registration posted later
        // in this method.
        DelayedTaskPoster.init();
        // With no data client supplied, falls back to a PrefsStore built on the given context.
        if (params.dataClient != null) {
            DataClientHolder.getInstance().client = params.dataClient;
        } else {
            DataClientHolder.getInstance().client = new PrefsStore(params.context);
        }

        this.mLauncher = params.launcher;
        this.mApplicationContext = params.context;
        this.mSearchAdProvider = params.searchAdProvider;
        this.mTypeface = params.typefaceProvider;
        this.mClient = params.client;

        StyleManager styleManager = StyleManager.getInstance();
        // Reads the field assigned just above, so it must stay after mApplicationContext is set.
        Context applicationContext = getApplicationContext();
        // The theme id is stored even when isStyleEnabled rejects it; in that case the existing
        // entries are left untouched.
        int searchThemeStyle = styleManager.mode = params.searchThemeStyle;
        // Only an enabled style clears and rebuilds the entries; otherwise the earlier entries
        // stay.
        if (styleManager.isStyleEnabled()) {
            styleManager.styles.clear();
            TypedArray array = applicationContext.obtainStyledAttributes(searchThemeStyle, AttrIds.SearchThemeAttr);
            // Counts only the attributes the theme actually defines, so undefined attributes get
            // no entry at all.
            int indexCount = array.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                // getIndex gives a position within AttrIds.SearchThemeAttr. That position,
                // not the attribute id, is the key stored in entries.
                int index = array.getIndex(i);
                StyleEntry entry = null;
                try {
                    if (array.hasValue(index)) {
                        entry = new StyleEntry();
                        TypedValue value = new TypedValue();
                        array.getValue(index, value);
                        Resources resources = array.getResources();
                        // entry.type: 0 color res, 1 drawable res, 2 raw data, 3 other res data,
                        // 4 dimension in px, 5 boolean data, 6 float kept as TypedValue
                        if (value.resourceId == 0) {
                            // No resource reference here, so the value is inline. A dimension
                            // becomes pixels and is truncated to int: 10.7 px is stored as 10.
                            if (value.type == TypedValue.TYPE_DIMENSION) {
                                entry.type = 4;
                                entry.value = (int) value.getDimension(resources.getDisplayMetrics());
                            } else if (value.type == TypedValue.TYPE_INT_BOOLEAN) {
                                entry.type = 5;
                                entry.value = value.data;
                            } else if (value.type == TypedValue.TYPE_FLOAT) {
                                entry.type = 6;
                                // Keeps the whole TypedValue because a float's data field holds
                                // raw bits. A new TypedValue is made for each index, so entries
                                // never share one.
                                entry.typedValue = value;
                            } else {
                                // Any other inline value, for example an integer or a literal
                                // color, keeps its raw data.
                                entry.type = 2;
                                entry.value = value.data;
                            }
                        } else {
                            // A referenced resource is classified by its type name. Color and
                            // drawable store the resource id and are resolved later by whoever
                            // reads the entry.
                            String resourceTypeName = resources.getResourceTypeName(value.resourceId);
                            if ("color".equals(resourceTypeName)) {
                                entry.type = 0;
                                entry.value = value.resourceId;
                            } else if ("drawable".equals(resourceTypeName)) {
                                entry.type = 1;
                                entry.value = value.resourceId;
                            } else if ("dimen".equals(resourceTypeName)) {
                                entry.type = 4;
                                // A dimen reference, unlike color and drawable, is resolved to
                                // pixels now.
                                entry.value = (int) value.getDimension(resources.getDisplayMetrics());
                            } else {
                                entry.type = 3;
                                entry.value = value.data;
                            }
                        }
                    }
                    if (entry != null) {
                        styleManager.styles.put(index, entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Released after the loop; the array must not be read after this.
            array.recycle();
        }

        com.alterel.bitmapcache.CacheDirectory.init(this.mApplicationContext, DH_PATH);
        BitmapCache.init(this.mApplicationContext);
        // These holders must be filled before _initSdkNews, which reads AdContextHolder, and
        // before the device id check below reads DeviceInfoSingleton.
        ZSingleton.getInstance().provider = params.zProvider;
        AdContextHolder.getInstance().provider = params.adContextProvider;
        DeviceInfoSingleton.getInstance().provider = params.deviceInfoProvider;
        ConfigHolder.getInstance().provider = params.configProvider;
        _initSdkNews(params);

        // A device id equal to "launcher" sets the static LAUNCHER_BUILD flag to true; nothing
        // here sets it back to false.
        if (DeviceInfoSingleton.getInstance()
                .getDeviceId().equals("launcher")) {
            BusinessSdkEnv.LAUNCHER_BUILD = true;
        }

        GlobalConfigHolder.client = params.globalConfigClient;
        AdProviderHolder.adProvider = params.adProvider;
        AndroidIdProvider.getInstance().context = this.mApplicationContext;

        SearchSession.getInstance().tag = params.sessionTag;
        SearchSession.getInstance().handle = params.sessionHandle;

        // The service gets its context now, but the ReceiverRegistration is handed to
        // DelayedTaskPoster instead of being run immediately.
        BroadcastReceiverService bcr = BroadcastReceiverService.getInstance();
        bcr.context = this.mApplicationContext;
        DelayedTaskPoster.post(7,
                             new ReceiverRegistration(bcr,
                                                      this.mApplicationContext));
        ScreenUtils.init(this.mApplicationContext);
        // DataManager starts here unless isIswipeApp is true; in that case the host can start it
        // later with startDataManager.
        if (!DeviceInfoSingleton.getInstance().isIswipeApp()) {
            DataManager.getInstance().init(this.mApplicationContext);
        }
    }

    public void startDataManager(){
        // Runs the same DataManager init with no isIswipeApp check; it needs initialize to have
        // stored the context first.
        DataManager.getInstance().init(this.mApplicationContext);
    }

    public void setLauncher(SearchBarView2 launcher) {
        this.mLauncher = launcher;
        // The same object becomes both launcher and client, replacing the client passed in
        // InitParams.
        this.mClient = launcher;
    }

    public SearchBarView2 getLauncher() {
        return mLauncher;
    }

    public SdkClient getClient() {
        return this.mClient;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public SearchOptionMarker getSearchAdProvider() {
        return this.mSearchAdProvider;
    }

    /**
     * The context argument is not used; the result comes only from the typeface provider, or is
     * null.
     */
    public Typeface getTypeface(Context context) {
        if (mTypeface != null) {
            return mTypeface.getTypeface();
        } else {
            return null;
        }
    }

    /**
     * The context argument is not used here either; returns null when no provider was given.
     */
    public ContextWrapper getContextWrapper(Context context) {
        if (mTypeface != null) {
            return mTypeface.getContextWrapper();
        } else {
            return null;
        }
    }

    /**
     * when is a bit mask. 3 & 2 is nonzero, so the trending loader starts; for 1, 1 & 2 is 0 and
     * it does not. Event registration is guarded by TaskManager.paused, which is set once
     * registration is done, so it runs at most once even though mStartup belongs to this instance.
     */
    public void startup(int when) {
        if (mStartup) {
            return;
        }

        TaskManager mgr = TaskManager.getInstance();
        // Called on the first startup whether or not the TaskManager guard below lets registration
        // run.
        DelayedTaskPoster.start();
        if (!mgr.paused) {
            EventCenter.getInstance().register(2, mgr);
            EventCenter.getInstance().register(3, mgr);
            mgr.paused = true;
            if ((when & 2) != 0) {
                // The page list and its loader share key 1 in the pagers and tasks maps. The
                // loader is started before it is stored.
                PagedList pl = new PagedList<>(1);
                mgr.pagers.put(1, pl);
                Schedulable sc = new TrendingSearchLoader<>(pl);
                sc.start();
                mgr.tasks.put(1, sc);
            }
        }

        mStartup = true;
    }

    public SearchBarInflater getSDKUIMan() {
        return mUIMan;
    }

    public SearchResultSource getHotKeyMan() {
        return TrendingRepository.getInstance();
    }

    public SdkUpdate getUpdate() {
        // Returns a new EnvUpdater on each call, each bound to this environment.
        return new EnvUpdater(this);
    }

    /**
     * Configures the builder supplied by the AdContextHolder provider, so it must run after that
     * provider is set. A standalone setup uses the fixed app id "11" and channel 0. Otherwise the
     * app id and source id come from the ad context provider and the channel from the device info
     * provider. The two branches use different secondary codes.
     */
    private void _initSdkNews(InitParams params) {
        SearchBuilder builder = AdContextHolder.getInstance().provider.getSearchBuilder();
        if (builder != null) {
            if (params.standalone) {
                builder.setContext(params.context);
                builder.setAppId("11");
                builder.setDefaults();
                builder.setPrimaryCode("0x41");
                builder.setSecondaryCode("0x06");
                builder.setChannel(0);
            } else {
                builder.setContext(params.context);
                builder.setAppId(params.adContextProvider.getAppId());
                builder.setDefaults();
                builder.setPrimaryCode("0x41");
                builder.setSecondaryCode("0x0f");
                builder.setSourceId(params.adContextProvider.getSourceId());
                try {
                    // "27" gives channel 27. A non-numeric id such as "abc" throws, the exception
                    // is swallowed, and setChannel is not called.
                    int channelid = Integer.parseInt(params.deviceInfoProvider.getAppId());
                    builder.setChannel(channelid);
                } catch (Exception e) {
                    
                }
            }
            // build runs only when a builder exists; with no builder this method does nothing.
            builder.build();
        }
    }

    private IBusinessAdClient mBusinessAdClient;

    public IBusinessAdClient getBusinessAdClient() {
        return mBusinessAdClient;
    }

    /**
     * 关掉全部Action Activity
     */
    public void destroyAllSearchActivities() {
        // Does nothing unless the tracker is enabled. Holding the tracker's lock keeps the list
        // from changing while it is walked. A throwing finish is ignored so the rest still finish,
        // and the list is then emptied.
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        if (activityTracker.enabled) {
            synchronized (activityTracker.lock) {
                for (Activity activity : activityTracker.activities) {
                    try{
                        activity.finish();
                    }catch (Exception e){

                    }
                }
                activityTracker.activities.clear();
            }
        }
    }
    /**
     * Returns true only when an active search was collapsed, telling the host to skip its own back
     * handling.
     */
    public boolean onBackPressed(){
        boolean handled = false;
        SearchController searchController= getSDKUIMan().searchController;
        if(searchController != null && searchController.isSearchActive){
            searchController.collapseResults();
            handled = true;
        }
        return handled;
    }
    /**
     * Request codes 12 and 13 are both passed on with their own code. Any other code, a RESULT_OK
     * with no controller, or a non-OK result returns false; for example 12 with RESULT_CANCELED
     * gives false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        boolean handled = false;
        if(requestCode == 12){
            SearchController searchController = getSDKUIMan().searchController;
            if(searchController != null && resultCode == Activity.RESULT_OK){
                searchController.onActivityResultSpeech(data,12);
                handled = true;
            }
        }else if (requestCode == 13) {
            SearchController searchController = getSDKUIMan().searchController;
            if(searchController != null && resultCode == Activity.RESULT_OK){
                searchController.onActivityResultSpeech(data,13);
                handled = true;
            }
        }
        return handled;
    }

    public void onActivityStart(){
        SearchController searchController = getSDKUIMan().searchController;
        if (searchController != null) {
            searchController.bindTextHint();
        }
    }

    /**
     * Resumes the search, if a controller exists, and clears the paused flag that onActivityPause
     * sets.
     */
    public void onActivityResume(){
        SearchController searchController= getSDKUIMan().searchController;
        if(searchController != null) {
            searchController.resumeSearch();
        }
        mPaused = false;
    }

    public void onActivityPause() {
        mPaused = true;
    }

    /**
     * Detaches the controller's layout listener; a missing controller is skipped.
     */
    public void onActivityStop(){
        SearchController searchController= getSDKUIMan().searchController;
        if (searchController != null) {
            searchController.unbindLayoutListener();
        }
    }
}
