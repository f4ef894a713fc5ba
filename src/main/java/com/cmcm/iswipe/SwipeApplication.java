/*
 * Application startup that initialises the libraries the app uses, in a fixed order inside
 * onCreate: crash reporting, cloud configuration with receivers for locale and data-change
 * broadcasts, analytics, overlay and context holders, first-run defaults in SwipeSettings, the
 * news SDK, and last the business SDK through one InitParams. attachBaseContext stores the base
 * context in a static field, and onCreate reads it through getAttachedBaseContext throughout. The
 * method is public, so other code can reach the same context.
 */
package com.cmcm.iswipe;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.base.crash.CrashHandlerSDK;
import com.alterel.base.crash.util.system.CrashProductConfig;
import com.alterel.base.crash.util.system.ProductId;
import com.alterel.base.util.BaseApplication;
import com.alterel.bitloader.AppContext;
import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.swipe.SwipeHelper;
import com.cm.kinfoc.base.InfocEnv;
import com.cm.kinfoc.base.InfocServerControllerBase;
import com.cm.kinfoc.impl.InfocContextProvider;
import com.cm.kinfoc.impl.InfocServerControllerImpl;
import com.cmcm.iswipe.cloud.CloudConfigProvider;
import com.cmcm.iswipe.cloud.CloudIntentService;
import com.cmcm.iswipe.news.NewsSdkFactory;
import com.cmcm.iswipe.news.NewsSdkOptions;
import com.cmcm.iswipe.news.SwipeNewsSdkConfig;
import com.cmcm.iswipe.settings.PromoTimeWindow;
import com.cmcm.iswipe.settings.PrefsStore;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.onews.a.CoreHolder;
import com.cmcm.onews.bitmapcache.ImageLoaderManager;
import com.cmcm.onews.sdk.DetailsPageStyle;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.search.SearchLauncher;
import com.drarivik.cloudconfig.api.ConfigManager;
import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigLoader;
import com.drarivik.cloudconfig.deepcloudconfig.CloudDataChangeReceiver;
import com.drarivik.cloudconfig.deepcloudconfig.ConfigRepository;
import com.drarivik.cloudconfig.deepcloudconfig.EnvChangeReceiver;
import com.drarivik.cloudconfig.env.CloudConfigEnv;
import com.ixvatra.security.AppEnv;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.InitParams;

import java.util.Locale;
import com.alterel.curlfloat.util.checker.FloatRomChecker;

public class SwipeApplication extends BaseApplication {
    public static String logTag = "SwipeApplication";
    public static String packageName = "com.cmcm.iswipe";
    /**
     * Null until attachBaseContext runs, which the platform does before onCreate.
     */
    private static Context baseContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        baseContext = base;
    }

    public static Context getAttachedBaseContext() {
        return baseContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandlerSDK.INSTANCE.init(SwipeApplication.getAttachedBaseContext(), "14");
        CrashHandlerSDK.INSTANCE.setChannelIdString("1111");//渠道号
        CrashHandlerSDK.INSTANCE.setDataVersionInt(1);//版本号
        CrashProductConfig.setProductId(ProductId.CN);
        // Registered at runtime, so SwipeEventReceiver hears this action only while the process is
        // alive.
        SwipeApplication.getAttachedBaseContext().registerReceiver(new SwipeEventReceiver(),
                new IntentFilter("com.cmplay.activesdk.cloud_cfg.update"));

        // Environment init must come before configure, and both before getProduct is checked
        // below.
        CloudConfigEnv.init(SwipeApplication.getAttachedBaseContext());
        CloudConfigEnv.configure("1111", getPackageName());
        ConfigManager.setProvider(new CloudConfigProvider());
        CloudConfigLoader cloudConfigLoader = CloudConfigLoader.getInstance();
        // An empty product aborts startup with an Error, not a checked exception.
        if (TextUtils.isEmpty(CloudConfigEnv.getProduct())) {
            throw new IllegalAccessError("PullCloudConfig init error, the prodect is empty, please check...");
        }
        // The loader's fields are filled in by hand here and must all be set before initialized is
        // flagged and init() runs.
        cloudConfigLoader.context = CloudConfigEnv.getContext();
        EnvChangeReceiver envChangeReceiver = new EnvChangeReceiver();
        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction("android.intent.action.LOCALE_CHANGED");
        // If registering on the loader's context throws, the receiver is registered on its
        // application context instead.
        try {
            cloudConfigLoader.context.registerReceiver(envChangeReceiver, localeFilter);
        } catch (Exception e) {
            cloudConfigLoader.context.getApplicationContext().registerReceiver(envChangeReceiver, localeFilter);
        }
        // The data-change receiver is registered only when the environment asks for it.
        if (CloudConfigEnv.shouldListenDataChange()) {
            CloudDataChangeReceiver dataChangeReceiver = new CloudDataChangeReceiver();
            IntentFilter dataChangeFilter = new IntentFilter();
            dataChangeFilter.addAction("com.drarivik.krcmd.deepcloudconfig.CloudDataChangeReceiver.datachange");
            try {
                cloudConfigLoader.context.registerReceiver(dataChangeReceiver, dataChangeFilter);
            } catch (Exception e) {
                cloudConfigLoader.context.getApplicationContext().registerReceiver(dataChangeReceiver, dataChangeFilter);
            }
        }
        // The key is prefix + product + suffix; String.valueOf turns a null prefix into the text
        // "null".
        cloudConfigLoader.configKey = String.valueOf(cloudConfigLoader.keyPrefix)
                + CloudConfigEnv.getProduct() + cloudConfigLoader.keySuffix;
        cloudConfigLoader.initialized = true;
        CloudConfigEnv.onInitFinished();
        CloudConfigLoader.getInstance().init();
        ConfigRepository.getInstance().load();
        CloudIntentService.scheduleUpdate();
        // A zero install time means none is stored yet, so the current time is recorded once and
        // later starts leave it alone.
        if (com.cmcm.iswipe.settings.SwipeSettings.getInstance(
                SwipeApplication.getAttachedBaseContext()).getInstallTime() == 0) {
            com.cmcm.iswipe.settings.SwipeSettings.getInstance(
                    SwipeApplication.getAttachedBaseContext()).putLong(
                    "swipe_install_time", System.currentTimeMillis());
        }

        ImageLoaderManager.setAppContext(SwipeApplication.getAttachedBaseContext());
        SwipeHelper.getInstance().swipeApi = com.cmcm.iswipe.settings.SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext());
        InfocEnv.init(new InfocContextProvider(this));
        InfocServerControllerBase.setInstance(new InfocServerControllerImpl());
        // API 14 (ICE_CREAM_SANDWICH) and above only; below that, none of these holders are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            AppContext.getInstance().context = this.getApplicationContext().getApplicationContext();
            AppContextHolder contextHolder = AppContextHolder.getInstance();
            AppContextHolder.appContext = getApplicationContext();
            boolean isAllow = false;
            // allowOverride is true when overlay permission is granted and the ROM needs no
            // permission of its own; otherwise only on KitKat or later with a manufacturer name
            // containing "oneplus", in any case.
            if (!FloatPermissionChecker.isOverlayGranted(this) ||
                    FloatRomChecker.needsRomPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String deviceInfo = Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(deviceInfo)) {
                        // Locale.ENGLISH keeps lower-casing independent of the device language,
                        // such as Turkish dotted and dotless i.
                        if (deviceInfo.toLowerCase(Locale.ENGLISH).contains("oneplus")) {
                            isAllow = true;
                        }
                    }
                }
            } else {
                isAllow = true;
            }
            contextHolder.allowOverride = isAllow;

            AppEnv.setAppContext(this);
            SwipeHelper.getInstance().swipeApi = com.cmcm.iswipe.settings.SwipeSettings.getInstance(
                    SwipeApplication.getAttachedBaseContext());
        }
        // A guide flag that is not yet set marks a new user and stores the default theme style;
        // otherwise the user is marked as not new.
        if (!PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext())
                .getBoolean("cm_swipe_guide_showed", false)) {

            SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext()).putBoolean("is_new_user", true);

            SwipeSettings.getInstance(this);
            PromoTimeWindow.getInstance();

            SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext()).putInt(
                    "swipe_theme_style",
                    20303001);
        } else {

            com.cmcm.iswipe.settings.SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext()).putBoolean("is_new_user", false);
        }
        // current_theme is rewritten from getThemeStyle on every start.
        SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext()).putInt("current_theme", SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext()).getThemeStyle());
        SearchLauncher searchLauncher = SearchLauncher.getInstance();
        searchLauncher.context = SwipeApplication.getAttachedBaseContext();
        searchLauncher.parentView = null;
        InitParams initParams = new InitParams();
        initParams.context = SwipeApplication.getAttachedBaseContext();
        initParams.adProvider = new EmptySdkCallback();
        // dataClient is set to null here but replaced by a SwipePreferenceStore further down,
        // which is the value initialize receives.
        initParams.dataClient = null;
        initParams.globalConfigClient = null;
        initParams.sessionHandle = null;
        initParams.sessionTag = new EmptyStub();
        initParams.client = SearchLauncher.getInstance();
        initParams.zProvider = new ApplicationEnabledCheck(this);
        initParams.configProvider = null;
        initParams.searchAdProvider = new SdkListenerImpl();
        initParams.typefaceProvider = null;
        initParams.dataClient = new SwipePreferenceStore();
        initParams.deviceInfoProvider = new SwipeAppInfo(this);

        SwipeNewsSdkConfig swipeNewsSdkConfig = new SwipeNewsSdkConfig(initParams.standalone, new NewsSdkOptions());
        NewsSdkFactory newsSdkFactory = new NewsSdkFactory();

        // The locale string is language_country, e.g. "zh" and "CN" give "zh_CN"; an empty country
        // gives just the language, and an empty language gives "en_US".
        String locale = "";
        String language = Locale.getDefault().getLanguage();
        String country = "";
        try {
            // The country comes from the system "android" package's resource configuration,
            // falling back to the default locale if that lookup throws.
            country = SwipeApplication.getAttachedBaseContext().getPackageManager().getResourcesForApplication("android")
                    .getConfiguration().locale.getCountry();

        } catch (Exception e) {
            country = Locale.getDefault().getCountry();
        }

        if (!TextUtils.isEmpty(language)) {
            if (TextUtils.isEmpty(country)) {
                locale = language;
            } else {
                locale = String.format("%s_%s", language, country);
            }
        } else {
            locale = "en_US";// default locale
        }

        initParams.adContextProvider = new SwipeSdkConfig(this, locale, swipeNewsSdkConfig, newsSdkFactory);

        DetailsPageStyle newsPageStyle = new DetailsPageStyle();
        newsPageStyle.titleBackground = R.color.news_details_title_background;

        NewsSdk.INSTAMCE.setONewsDetailsPageStyle(newsPageStyle);

        NewsSdk.INSTAMCE.setChannelId(100008);
        CoreHolder coreHolder = CoreHolder.getInstance();
        NewsAdProvider newsAdProvider = new NewsAdProvider();
        if (NewsLog.enabled) {
            NewsLog.log("NativeAdProvider init");
        }
        coreHolder.data = newsAdProvider;

        NewsSdk.INSTAMCE.setContext(getAttachedBaseContext());
        ImageLoaderManager.setAppContext(getAttachedBaseContext());
        // 3 × 1024 × 1024 = 3,145,728 bytes.
        int memoryLimit = 3 * 1024 * 1024;// limit 3m memory cache size

        NewsSdk.INSTAMCE.setVolleyMemCache(memoryLimit);

        NewsSdk.INSTAMCE.setInfocReportCallback(new NewsSdkCallback());

        // The business SDK is initialised last, once every InitParams field is filled; the hot-key
        // and data-manager calls run after initialize.
        BusinessSdkEnv.getInstance().initialize(initParams);
        BusinessSdkEnv.getInstance().getHotKeyMan().init();
        BusinessSdkEnv.getInstance().startDataManager();
    }

}
