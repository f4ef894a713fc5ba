/*
 * Single-instance enum holding the news SDK's process-wide configuration and its entry points. A
 * host app picks an environment with one of the use* presets, which store the context, set the
 * news and report hosts, and prepare the image cache and provider URIs. It then chains setters and
 * calls setBaseDependence, which attaches the stored context and may send an interest report.
 * Opening an item goes through the openOnews overloads: the hex action is parsed, a custom
 * listener gets first call, and the action code then picks a detail activity or an external view
 * intent, after which the item is marked read. Builder objects, when set, override the plain
 * ctype, action and display values. Open detail activities are tracked in a locked list so that
 * finishDetails can close them together.
 */
package com.cmcm.onews.sdk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.cm.kinfoc.TracerLog;
import com.cmcm.onews.bitmapcache.ImageCacheDir;
import com.cmcm.onews.bitmapcache.ImageLoaderManager;
import com.cmcm.onews.c.ScenarioReporter;
import com.cmcm.onews.loader.ONewsInterestReport;
import com.cmcm.onews.model.DetailResponse;
import com.cmcm.onews.model.GroupListParser;
import com.cmcm.onews.model.HexFormatter;
import com.cmcm.onews.model.HexUtils;
import com.cmcm.onews.model.NewsResponse;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ProtocolConstants;
import com.cmcm.onews.service.LocalServiceSdk;
import com.cmcm.onews.storage.ConfigPrefs;
import com.cmcm.onews.storage.NewsDatabase;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.storage.ONewsProvider;
import com.cmcm.onews.transport.NewsRequest;
import com.cmcm.onews.transport.NewsTransport;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.util.NewsConfig;

import java.util.ArrayList;
import java.util.List;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public enum NewsSdk {
    /**
     * The only constant, so every field below is one shared configuration that all setters and
     * getters act on.
     */
    INSTAMCE;
    
    public static final String APP_LAN = "en";
    public static final boolean DEBUG_OPT = false;
    public static final String SDK_VERSION = "0.3.20";
    private static String domesticHost = "http://news-domestic.example/";
    private static String domesticReportHost = "http://news-domestic.example/news/report";
    /**
     * Set through setInfocCallBack; detailReadTime forwards to it only when it is non-null.
     */
    private ScenarioReporter infoc;
    private InfocReportCallback mInfocReportCallback;
    private String uuid;
    private String mAPI_REFRESH = "news/fresh?";
    private String mAPI_DETAILS = "news/detail?";
    private String mAPI_RELATED = "news/recommend?";
    private String mAPI_INTEREST = "news/interest?";
    private String mAPI_ALBUM = "news/album?";
    private String mAPI_VIDEO = "video/url?";
    private String mAPI_CITY = "location/city?";
    private SystemInfo system = new SystemInfo();
    /**
     * Default source value used by the openOnews overloads that take no source, and always written
     * into the extras by getOpenNewsIntent.
     */
    private int SDK_SOURCE = 500;
    /**
     * Plain ctype, action and display defaults; getSupportedCType, getSupportedAction and display
     * return them only while the matching builder field is null.
     */
    String mSupportedCType = ProtocolConstants.defaultHex;
    int mSupportedAction = 38;
    String mSupportedDisplay = "0x18b";
    /**
     * Both hosts stay empty until a use* preset runs; getNewsHost and getNewsReportHost start from
     * these values.
     */
    String mONewsHost = "";
    String mONewsReportHost = "";
    int mLogLevel = 0;
    int mChannelId = 0;
    String mProductId = "";
    String app_lan = "";
    Context mAppContext = null;
    private NewsDependence dependence = null;
    /**
     * Starts with every scenario from ONewsScenario.getAllScenarios(); setSupportedScenario
     * replaces it with a copy.
     */
    List<ONewsScenario> scenarios = ONewsScenario.getAllScenarios();
    CustomOpenNewsListener CustomOpenNews = null;
    BackClickListener onBackClickListener = null;
    BrowserListener openBrowserListener = null;
    /**
     * Flags ORed in by addCustomIntentFlag. They are passed to the web view and one-page detail
     * starts and added to the action-16 view intent, but getOpenNewsIntent does not apply them.
     */
    int mCustomIntentFlag = 0;
    Intent mIntent = null;
    String mInterest = "";
    /**
     * Returned by getExtraRequestParamsBuilder for callers to fill; getOnewsRequestParams reads
     * from NewsConfig instead of this object.
     */
    ExtraRequestParams mExReqParamsBuilder = new ExtraRequestParams();
    SupportActionBuilder mSupportActionBuilder = null;
    SupportedCTypeBuilder mSupportedCTypeBuilder = null;
    SupportedDisplayBuilder mSupportedDisplayBuilder = null;
    /**
     * Created with this instance. mOnDetailCloseListener starts as this listener, and
     * unregisterONewsDetailAcitivityFinish puts it back.
     */
    DetailCloseListener defaultListener = new DefaultDetailCloseListener(this);
    DetailCloseListener mOnDetailCloseListener = this.defaultListener;
    DetailsPageStyle mONewsDetailsPageStyle = null;
    /**
     * Detail activities currently held. Each read and write of this list below happens inside
     * synchronized (mLocker), so register, unRegister and finishDetails may run on different
     * threads.
     */
    private List<Activity> details = new ArrayList();
    private Object mLocker = new Object();
    PushMessageBehavior mPushMessageBehavior = null;
    BadNewsReport mBadNewsReport = null;
    private long mNewsOpenTimeout = 30000;

    /**
     * Stores the context as given, not its application context. It also sets the provider
     * authority that clearNews builds its content URIs from.
     */
    public final void onAppAttached(Context context, String authority) {
        this.mAppContext = context;
        ONewsProvider.authority = authority;
    }

    /**
     * Stores the context only. Unlike the use* presets it sets no hosts, cache or provider URIs,
     * so the hosts stay as they were, empty if no preset has run.
     */
    public final NewsSdk setContext(Context context) {
        this.mAppContext = context;
        return this;
    }

    /**
     * The presets share one shape: store the context, set both hosts, then initialize the image
     * loader, the "news_v3" image cache directory and the provider URIs. Only this preset also
     * sets the language, to "zh_CN"; the others leave app_lan as it was.
     */
    public final NewsSdk useDomestic(Context context) {
        this.mAppContext = context;
        this.mONewsHost = domesticHost;
        this.mONewsReportHost = domesticReportHost;
        ImageLoaderManager.setAppContext(this.mAppContext);
        ImageCacheDir.init(this.mAppContext, "news_v3");
        ONewsProvider.initUris(context);
        setONewsLanguage("zh_CN");
        return this;
    }

    public final NewsSdk useOverseasIN(Context context) {
        this.mAppContext = context;
        this.mONewsHost = "http://news-in.example/";
        this.mONewsReportHost = "http://news-in.example/news/report";
        ImageLoaderManager.setAppContext(this.mAppContext);
        ImageCacheDir.init(this.mAppContext, "news_v3");
        ONewsProvider.initUris(context);
        return this;
    }

    public final NewsSdk useOverseas(Context context) {
        this.mAppContext = context;
        this.mONewsHost = "http://news-overseas.example/";
        this.mONewsReportHost = "http://news-overseas.example/news/report";
        ImageLoaderManager.setAppContext(this.mAppContext);
        ImageCacheDir.init(this.mAppContext, "news_v3");
        ONewsProvider.initUris(context);
        return this;
    }

    public final NewsSdk useDevelop(Context context) {
        this.mAppContext = context;
        this.mONewsHost = "http://news-staging.example/";
        this.mONewsReportHost = "http://news-staging.example/news/report";
        ImageLoaderManager.setAppContext(this.mAppContext);
        ImageCacheDir.init(this.mAppContext, "news_v3");
        ONewsProvider.initUris(context);
        return this;
    }

    /**
     * Uses the same report host as useDevelop but a different news host.
     */
    public final NewsSdk useAlbumDevelop(Context context) {
        this.mAppContext = context;
        this.mONewsHost = "http://10.60.82.130/";
        this.mONewsReportHost = "http://news-staging.example/news/report";
        ImageLoaderManager.setAppContext(this.mAppContext);
        ImageCacheDir.init(this.mAppContext, "news_v3");
        ONewsProvider.initUris(context);
        return this;
    }

    public final Context getAppContext() {
        return this.mAppContext;
    }

    /**
     * With a builder set, its int value is rendered as lowercase hex with a 0x prefix and
     * zero-padded only up to two digits. For example, 5 gives "0x05", 26 gives "0x1a" and 300
     * gives "0x12c". Without a builder, the string from setSupportedCType is returned unchanged.
     */
    public final String getSupportedCType() {
        if (this.mSupportedCTypeBuilder != null) {
            String hexString = Integer.toHexString(this.mSupportedCTypeBuilder.value);
            if (hexString.length() == 1) {
                hexString = String.format("0x0%s", new Object[]{hexString});
            } else {
                hexString = String.format("0x%s", new Object[]{hexString});
            }
            return hexString;
        }
        return this.mSupportedCType;
    }

    /**
     * Takes effect only while no SupportedCTypeBuilder is set, because the builder wins in
     * getSupportedCType.
     */
    public final NewsSdk setSupportedCType(String ctype) {
        this.mSupportedCType = ctype;
        return this;
    }

    @Deprecated
    public final NewsSdk setSupportedAction(int action) {
        this.mSupportedAction = action;
        return this;
    }

    public final NewsSdk setSupportedDisplay(String display) {
        this.mSupportedDisplay = display;
        return this;
    }

    /**
     * A set SupportActionBuilder wins over the deprecated int set through setSupportedAction(int).
     */
    public final int getSupportedAction() {
        if (this.mSupportActionBuilder != null) {
            return this.mSupportActionBuilder.value;
        }
        return this.mSupportedAction;
    }

    public final String getProductId() {
        return this.mProductId;
    }

    public final int getChannelId() {
        return this.mChannelId;
    }

    /**
     * Precondition: a context must already be stored through setContext, onAppAttached or a use*
     * preset. attachContext calls getApplicationContext on it, so a null context throws. Set the
     * interest before this call so that the reportInterests call here can send it.
     */
    public final NewsSdk setBaseDependence(NewsDependence newsDependence) {
        newsDependence.attachContext(this.mAppContext);
        this.dependence = newsDependence;
        reportInterests();
        return this;
    }

    public final NewsDependence getDependence() {
        return this.dependence;
    }

    /**
     * Starts an ONewsInterestReport task with the interest string only when all three conditions
     * hold: a context is stored, the "onews_interest_report" preference is false or absent, and
     * the interest is non-empty. If any one fails, this does nothing.
     */
    public final void reportInterests() {
        if (getAppContext() != null && !ConfigPrefs.getInstance(getAppContext()).preferences.getBoolean("onews_interest_report", false) && !TextUtils.isEmpty(getSupportInterest())) {
            ONewsInterestReport oNewsInterestReport = new ONewsInterestReport();
            String[] strArr = new String[1];
            strArr[0] = getSupportInterest();
            oNewsInterestReport.execute(strArr);
        }
    }

    @Deprecated
    public final List<ONewsScenario> scenarios() {
        return this.scenarios;
    }

    /**
     * A null list keeps the current scenarios. Otherwise the list is copied, so later changes to
     * the caller's list do not reach the SDK.
     */
    public final NewsSdk setSupportedScenario(List<ONewsScenario> list) {
        if (list != null) {
            this.scenarios = new ArrayList();
            this.scenarios.addAll(list);
        }
        return this;
    }

    /**
     * Parses the item's action as hex with or without a 0x prefix; "0x10" and "10" both give 16.
     * It then delegates with the given source. A null item, a null action, non-hex text or any
     * exception from the delegate makes it return false.
     */
    public final boolean openOnewsWithSource(Context context, ONewsScenario oNewsScenario, ONews oNews, int from) {
        try {
            return openOnews(context, oNewsScenario, oNews, oNews.action().startsWith("0x") ? Integer.parseInt(oNews.action().substring(2), 16) : Integer.parseInt(oNews.action(), 16), from);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same parsing as openOnewsWithSource, with SDK_SOURCE as the source.
     */
    public final boolean openOnews(Context context, ONewsScenario oNewsScenario, ONews oNews) {
        try {
            return openOnews(context, oNewsScenario, oNews, oNews.action().startsWith("0x") ? Integer.parseInt(oNews.action().substring(2), 16) : Integer.parseInt(oNews.action(), 16), this.SDK_SOURCE);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The action code is used as given, with no parsing, and the source defaults to SDK_SOURCE.
     */
    public final boolean openOnews(Context context, ONewsScenario oNewsScenario, ONews oNews, int action) {
        return openOnews(context, oNewsScenario, oNews, action, this.SDK_SOURCE);
    }

    public final NewsSdk addCustomOpenNews(CustomOpenNewsListener customOpenNewsListener) {
        this.CustomOpenNews = customOpenNewsListener;
        return this;
    }

    public final NewsSdk setOnBackClickListener(BackClickListener backClickListener) {
        this.onBackClickListener = backClickListener;
        return this;
    }

    public final BackClickListener getOnBackClickListener() {
        return this.onBackClickListener;
    }

    public final NewsSdk setOpenBrowserListener(BrowserListener browserListener) {
        this.openBrowserListener = browserListener;
        return this;
    }

    /**
     * Returns the listener's open() result, or false when no listener is set.
     */
    public final boolean openBrowser(String url) {
        if (this.openBrowserListener != null) {
            return this.openBrowserListener.open();
        }
        return false;
    }

    /**
     * Flags accumulate by OR and no method here clears them, so a flag once added applies to all
     * later opens.
     */
    public final void addCustomIntentFlag(int flag) {
        this.mCustomIntentFlag |= flag;
    }

    public final int getCustomIntentFlag() {
        return this.mCustomIntentFlag;
    }

    /**
     * The custom open listener gets first call. If it returns true, nothing else happens, not even
     * the read marking below; a false return falls through to the built-in handling by action
     * code.
     */
    public final boolean openOnews(Context context, ONewsScenario oNewsScenario, ONews oNews, int action, int from) {
        if (this.CustomOpenNews != null) {
            boolean open = this.CustomOpenNews.open();
            if (open) {
                return open;
            }
        }
        // Action 1 opens the web view detail, and 2 or 8 open the one-page detail; only the
        // one-page detail receives the source value. Action 16 hands the original URL to an
        // external VIEW intent with NEW_TASK added. Actions 1 and 16 return false when the
        // original URL is empty, and any other code returns false.
        switch (action) {
            case 1:
                if (TextUtils.isEmpty(oNews.originalurl())) {
                    return false;
                }
                NewsWebViewDetailActivity.start(context, oNews, oNewsScenario, this.mCustomIntentFlag);
                break;
            case 2:
                NewsOnePageDetailActivity.start(context, oNews, oNewsScenario, from, this.mCustomIntentFlag);
                break;
            case 8:
                NewsOnePageDetailActivity.start(context, oNews, oNewsScenario, from, this.mCustomIntentFlag);
                break;
            case 16:
                if (TextUtils.isEmpty(oNews.originalurl())) {
                    return false;
                }
                Uri uri = Uri.parse(oNews.originalurl());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(this.mCustomIntentFlag);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityLauncher.startActivity(context, intent);
                INSTAMCE.getOnewsDetailAcitivityListener();
                break;
            default:
                return false;
        }
        // Reached only after a built-in open succeeds. An unread item is flagged read in memory
        // and its stored copy is updated through LocalServiceSdk; an item already read skips the
        // service call.
        if (!oNews.isRead()) {
            oNews.isread(1);
            LocalServiceSdk.startUpdateOnewsRead(context, oNews.contentid(), oNewsScenario);
        }
        return true;
    }

    /**
     * When NewsConfig's totalCheckEnabled is set, the preset host is passed through
     * NewsConfig.getRequestHost and that result is returned; otherwise the preset host is returned
     * as is.
     */
    public final String getNewsHost() {
        String host = this.mONewsHost;
        NewsConfig instance = NewsConfig.getInstance();
        if (instance.totalCheckEnabled) {
            return instance.getRequestHost(host);
        }
        return host;
    }

    /**
     * Same switch as getNewsHost, using getReportHost for the report host.
     */
    public final String getNewsReportHost() {
        String host = this.mONewsReportHost;
        NewsConfig instance = NewsConfig.getInstance();
        if (instance.totalCheckEnabled) {
            return instance.getReportHost(host);
        }
        return host;
    }

    public final NewsSdk setProductId(String productId) {
        this.mProductId = productId;
        return this;
    }

    public final NewsSdk setChannelId(int channelId) {
        this.mChannelId = channelId;
        return this;
    }

    @Deprecated
    public final String getSupportedActionAsString() {
        return HexUtils.formatHex(this.mSupportedAction);
    }

    public final String API_RELATED() {
        return this.mAPI_RELATED;
    }

    public final String API_FESRSH() {
        return this.mAPI_REFRESH;
    }

    public final String API_DETAILS() {
        return this.mAPI_DETAILS;
    }

    public final String API_INTEREST() {
        return this.mAPI_INTEREST;
    }

    public final String API_ALBUM() {
        return this.mAPI_ALBUM;
    }

    public final String API_VIDEO() {
        return this.mAPI_VIDEO;
    }

    public final String API_CITY() {
        return this.mAPI_CITY;
    }

    public final SystemInfo OS() {
        return this.system;
    }

    public final NewsSdk setTracerLogEnabled(boolean enabled) {
        TracerLog.setEnabled(enabled);
        return this;
    }

    public final NewsSdk setLogLevel(int level) {
        this.mLogLevel = level;
        NewsLog.setLevel(this.mLogLevel);
        return this;
    }

    /**
     * Writes the configuration straight to android.util.Log at info level, so setLogLevel does not
     * affect it. It prints the plain ctype and action fields rather than any builder values, and
     * the database version lines are fixed text.
     */
    public final NewsSdk dump() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("======================= [ ONEWS SDK] =======================\n");
        stringBuilder.append("  HOST.news    : ").append(this.mONewsHost).append("\n");
        stringBuilder.append("     * RELATED : ").append(this.mAPI_RELATED).append("\n");
        stringBuilder.append("     * REFRESH : ").append(this.mAPI_REFRESH).append("\n");
        stringBuilder.append("     * DETAILS : ").append(this.mAPI_DETAILS).append("\n");
        stringBuilder.append("     * INTEREST: ").append(this.mAPI_INTEREST).append("\n");
        stringBuilder.append("  HOST.report  : ").append(this.mONewsReportHost).append("\n");
        stringBuilder.append("------------------------------------------------------------\n");
        stringBuilder.append("  PRODUCT ID   : ").append(this.mProductId).append("\n");
        stringBuilder.append("  CTYPE        : ").append(this.mSupportedCType).append("\n");
        stringBuilder.append("  ACTION       : ").append(this.mSupportedAction).append("\n");
        stringBuilder.append("  LOG_LEVEL    : ").append(this.mLogLevel).append("\n");
        stringBuilder.append("  SCENARIOS    : ").append(this.scenarios).append("\n");
        stringBuilder.append("  Onews DB ver             : 16\n");
        stringBuilder.append("  ResponseHeader DB ver    : 4\n");
        Log.i("onews", stringBuilder.toString() + "\n");
        return this;
    }

    public final void onReceive(Context context, Intent intent) {
    }

    /**
     * With a display builder set, its value is formatted by HexFormatter. Otherwise the string
     * from setSupportedDisplay is returned, "0x18b" by default.
     */
    public final String display() {
        if (this.mSupportedDisplayBuilder != null) {
            return HexFormatter.formatHex(this.mSupportedDisplayBuilder.value);
        }
        return this.mSupportedDisplay;
    }

    /**
     * Only records the language and leaves stored news untouched; compare changeNewsLanguage.
     */
    public final NewsSdk setONewsLanguage(String language) {
        this.app_lan = language;
        return this;
    }

    public final String getONewsLanguage() {
        return this.app_lan;
    }

    /**
     * Unlike setONewsLanguage, this also deletes all stored news through NewsStorage, so items
     * stored under the old language are not kept.
     */
    public final void changeNewsLanguage(String language) {
        this.app_lan = language;
        NewsStorage.getInstance();
        NewsStorage.deleteAllNews();
    }

    public final NewsSdk setDetailsBackTo(Intent intent) {
        this.mIntent = intent;
        return this;
    }

    public final Intent getDetailsBackTo() {
        return this.mIntent;
    }

    @Deprecated
    public final String getUUID() {
        return this.uuid;
    }

    @Deprecated
    public final NewsSdk setUUID(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public final NewsSdk setSupportInterest(String interest) {
        this.mInterest = interest;
        return this;
    }

    public final String getSupportInterest() {
        return this.mInterest;
    }

    /**
     * Returns false only when the database cannot be opened. The scenario's table is passed to
     * ONews.onCreateTable before rows matching the contentid are deleted. Because the check is a
     * row count >= 0, a delete that removes zero rows also returns true.
     */
    public final boolean deleteSingleONews(ONewsScenario oNewsScenario, ONews oNews) {
        SQLiteDatabase openDatabase = NewsDatabase.getInstance().openDatabase();
        if (openDatabase == null) {
            return false;
        }
        if (openDatabase != null) {
            ONews.onCreateTable(openDatabase, oNewsScenario);
        }
        if (openDatabase.delete(ONews.TABLE_NAME(oNewsScenario), "contentid=?", new String[]{oNews.contentid()}) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Requests related items for one content id. The request scenario is built from the fixed
     * bytes 5 and 5 plus the given scenario's getByte1(), and is sent as its hex string; a null
     * ctype falls back to ProtocolConstants.defaultHex. The response already carries that related
     * scenario when it is handed to NewsTransport.httpGet with the transport's dependence, and it
     * is returned afterwards.
     */
    public final NewsResponse getRecommandNews(ONewsScenario oNewsScenario, String contentId, String ctype) {
        NewsTransport instance = NewsTransport.getInstance();
        ONewsScenario relatedScenario = ONewsScenario.fromBytes((byte) 5, (byte) 5, oNewsScenario.getByte1());
        NewsRequest request = NewsRequest.forRelated();
        if (ctype == null) {
            ctype = ProtocolConstants.defaultHex;
        }
        request.setCtype(ctype);
        request.setScenario(relatedScenario.getHexString());
        request.setContentId(contentId);
        NewsResponse newsResponse = new NewsResponse();
        newsResponse.scenario = relatedScenario;
        NewsTransport.httpGet(request, newsResponse, instance.dependence);
        return newsResponse;
    }

    /**
     * Reads the extra parameters string from NewsConfig, not from mExReqParamsBuilder.
     */
    public final String getOnewsRequestParams() {
        return NewsConfig.getInstance().requestExtraParams;
    }

    public final ExtraRequestParams getExtraRequestParamsBuilder() {
        return this.mExReqParamsBuilder;
    }

    /**
     * A non-null builder overrides the plain value returned by getSupportedAction,
     * getSupportedCType or display; passing null goes back to the plain value.
     */
    public final NewsSdk setSupportedAction(SupportActionBuilder supportActionBuilder) {
        this.mSupportActionBuilder = supportActionBuilder;
        return this;
    }

    public final NewsSdk setSupportedCType(SupportedCTypeBuilder supportedCTypeBuilder) {
        this.mSupportedCTypeBuilder = supportedCTypeBuilder;
        return this;
    }

    public final NewsSdk setSupportedDisplay(SupportedDisplayBuilder supportedDisplayBuilder) {
        this.mSupportedDisplayBuilder = supportedDisplayBuilder;
        return this;
    }

    /**
     * Replaces the current close listener; there is one slot, not a list.
     */
    public final void registerONewsDetailAcitivityFinish(DetailCloseListener detailCloseListener) {
        this.mOnDetailCloseListener = detailCloseListener;
    }

    /**
     * Whichever listener is passed, the default listener is restored.
     */
    public final void unregisterONewsDetailAcitivityFinish(DetailCloseListener detailCloseListener) {
        this.mOnDetailCloseListener = this.defaultListener;
    }

    public final DetailCloseListener getOnewsDetailAcitivityListener() {
        return this.mOnDetailCloseListener;
    }

    public final NewsSdk setONewsDetailsPageStyle(DetailsPageStyle detailsPageStyle) {
        this.mONewsDetailsPageStyle = detailsPageStyle;
        return this;
    }

    public final DetailsPageStyle getONewsDetailsPageStyle() {
        return this.mONewsDetailsPageStyle;
    }

    /**
     * Holds at most three activities. When three are held, the next registration first clears the
     * list without finishing them; with A, B and C held, registering D leaves only D. The
     * duplicate check runs after that clear, so re-registering A with three held also leaves just
     * A.
     */
    public final void register(Activity activity) {
        synchronized (this.mLocker) {
            if (this.details.size() > 2) {
                this.details.clear();
            }
            if (!this.details.contains(activity)) {
                this.details.add(activity);
            }
        }
    }

    /**
     * Removing an activity that is not held leaves the list unchanged.
     */
    public final void unRegister(Activity activity) {
        synchronized (this.mLocker) {
            if (this.details != null) {
                this.details.remove(activity);
            }
        }
    }

    public final DetailResponse getVideoUrl(String contentId, String url) {
        NewsTransport.getInstance();
        return NewsTransport.requestVideoUrl(contentId, url);
    }

    public final GroupListParser getCitys() {
        NewsTransport.getInstance();
        return NewsTransport.requestCity();
    }

    /**
     * Finishes each held activity and ignores an exception from any single finish, so the rest
     * still get finished; the list is then emptied. With nothing held, it does nothing.
     */
    public final void finishDetails() {
        synchronized (this.mLocker) {
            if (!(this.details == null || this.details.isEmpty())) {
                for (Activity activity : this.details) {
                    try {
                        activity.finish();
                    } catch (Exception e) {
                    }
                }
                this.details.clear();
            }
        }
    }

    public final void setInfocCallBack(ScenarioReporter infocCallback) {
        this.infoc = infocCallback;
    }

    /**
     * Only the read time and scenario reach the reporter, and only after setInfocCallBack has set
     * one.
     */
    public final void detailReadTime(long readTime, ONews oNews, ONewsScenario oNewsScenario) {
        if (this.infoc != null) {
            this.infoc.reportScenario(readTime, oNewsScenario);
        }
    }

    /**
     * Both calls use mAppContext, so a context must be stored first. The image cache directory is
     * initialized again before the loader is created with the given size.
     */
    public final void setVolleyMemCache(int size) {
        ImageCacheDir.init(this.mAppContext, "news_v3");
        ImageLoaderManager.initWithSize(this.mAppContext, size);
    }

    public final void setVolleyImageCache(ImageLoader.ImageCache imageCache) {
        ImageLoaderManager.initWithListener(this.mAppContext, imageCache);
    }

    public final NewsSdk setPushMessageBehavior(PushMessageBehavior pushMessageBehavior) {
        this.mPushMessageBehavior = pushMessageBehavior;
        return this;
    }

    public final void reportPushMessageBehavior(int action, String pushId) {
    }

    /**
     * Reads the city from the scenario's stored header. Any exception, including a null
     * dereference from a missing header or city, yields null.
     */
    public final String getServiceCityName(ONewsScenario oNewsScenario) {
        String cityName = null;
        try {
            cityName = NewsDatabase.getInstance().queryHeader(oNewsScenario).city.displayName;
        } catch (Exception e) {
        }
        return cityName;
    }

    /**
     * Same lookup as getServiceCityName, returning the city id or null.
     */
    public final String getServiceCityId(ONewsScenario oNewsScenario) {
        String cityId = null;
        try {
            cityId = NewsDatabase.getInstance().queryHeader(oNewsScenario).city.id;
        } catch (Exception e) {
        }
        return cityId;
    }

    /**
     * Stored only and returned by getNewsOpenTimeout, which gives 30000 until this is called.
     */
    public final NewsSdk setNewsOpenTimeout(long timeout) {
        this.mNewsOpenTimeout = timeout;
        return this;
    }

    public final NewsSdk setBadNewsReport(BadNewsReport badNewsReport) {
        this.mBadNewsReport = badNewsReport;
        return this;
    }

    public final void reportBadUrl(NewsOpenParams newsOpenParams) {
    }

    public final long getNewsOpenTimeout() {
        return this.mNewsOpenTimeout;
    }

    /**
     * Deletes through the content provider in two steps, each keyed by the scenario's hex string
     * in a "table" query parameter: first the items at path news/user, then the scenario header at
     * news/scenario/deleteheader. Both URIs use ONewsProvider.authority, which onAppAttached sets,
     * and NewsStorage.checkSdkContext runs before either delete.
     */
    public final void clearNews(ONewsScenario oNewsScenario) {
        NewsStorage.getInstance();
        NewsStorage.checkSdkContext();
        ContentResolver contentResolver = INSTAMCE.getAppContext().getContentResolver();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.path("news/user");
        builder.authority(ONewsProvider.authority);
        builder.appendQueryParameter("table", oNewsScenario.getHexString());
        contentResolver.delete(builder.build(), null, null);
        ContentResolver contentResolver2 = INSTAMCE.getAppContext().getContentResolver();
        Uri.Builder builder2 = new Uri.Builder();
        builder2.scheme("content");
        builder2.path("news/scenario/deleteheader");
        builder2.authority(ONewsProvider.authority);
        builder2.appendQueryParameter("table", oNewsScenario.getHexString());
        contentResolver2.delete(builder2.build(), null, null);
    }

    /**
     * Builds the intent for an item without starting it. A null context or item logs an error and
     * returns null. The action string is compared exactly with HexUtils.formatHex of 2 and 8 for
     * the one-page detail and of 1 for the web view; any other action, 16 included, returns null.
     * Unlike openOnews, no custom flags are applied and the source is always SDK_SOURCE.
     */
    public final Intent getOpenNewsIntent(Context context, ONewsScenario oNewsScenario, ONews oNews, String infocTable, Bundle bundle) {
        Intent intent = null;
        if (context == null || oNews == null) {
            NewsLog.error("\u83b7\u53d6\u65b0\u95fb\u5217\u8868\u9875intent, \u6709\u7a7a\u6307\u9488\u5f02\u5e38");
            return intent;
        }
        if (!HexUtils.formatHex(2).equals(oNews.action()) && !HexUtils.formatHex(8).equals(oNews.action())) {
            if (HexUtils.formatHex(1).equals(oNews.action())) {
                intent = new Intent(context, NewsWebViewDetailActivity.class);
            } else {
                return intent;
            }
        } else {
            intent = new Intent(context, NewsOnePageDetailActivity.class);
        }
        // The extras carry the item, its scenario, the source, and the caller's report table name
        // and data bundle under colon-prefixed keys.
        intent.putExtra(":news", oNews);
        intent.putExtra(":scenario", oNewsScenario);
        intent.putExtra(":from", this.SDK_SOURCE);
        intent.putExtra(":tab_infoc_table", infocTable);
        intent.putExtra(":tab_infoc_data", bundle);
        if (!(context instanceof Activity)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is added only when the context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public final void setInfocReportCallback(InfocReportCallback infocReportCallback) {
        this.mInfocReportCallback = infocReportCallback;
    }

    public final InfocReportCallback getInfocReportCallback() {
        return this.mInfocReportCallback;
    }
}
