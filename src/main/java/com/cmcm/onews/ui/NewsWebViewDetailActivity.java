/*
 * Shows one news article's original page in a WebView and reports how it was read. onCreate styles
 * the action bar, configures the WebView, attaches helper listeners that call back into the static
 * hooks here, schedules a timeout message and starts loading. Load progress flows through
 * showProgress into progressState and the bar, while DetailHandler on the main looper hides the
 * bar or files bad-URL reports. onPause reports the stay time and resets it, and onDestroy
 * computes the read percent and sends it with the share flag.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.DetailsPageStyle;
import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsOpenParams;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.service.LocalServiceSdk;
import com.cmcm.onews.transport.BaseUrlBuilder;
import com.cmcm.onews.ui.report.ReportHelper;
import com.cmcm.onews.ui.widget.NewsDetailActivityErrView;
import com.cmcm.onews.util.NetworkUtil;

public class NewsWebViewDetailActivity extends NewsBaseActivity {
    /**
     * Static, so every instance shares it; onResume clears it.
     */
    public static boolean sReturning = false;
    WebView webView = null;
    String url;
    ONews news;
    private ONewsScenario scenario;
    ProgressBar progressBar;
    /**
     * Bound to the main looper, so delayed messages touch the views on the UI thread.
     */
    Handler handler = new DetailHandler(this, Looper.getMainLooper());
    /**
     * Holds the last raw and shown progress values and a finished flag.
     */
    ScrollState progressState = new ScrollState(this, (byte) 0);
    /**
     * Stays -1 until computeReadPercent stores a value; onDestroy recomputes while it is 0 or
     * below.
     */
    private int readPercent = -1;
    /**
     * Set to 1 by markShared when the page is shared, and sent as the share flag of the destroy
     * report.
     */
    int shareFlag = 0;
    /**
     * Private and never changed here, so the destroy report always gets 0.
     */
    private int extraFlag = 0;
    private String referer;
    private String reportTag;
    private String reportExtra;
    NewsDetailActivityErrView errorView;

    // Maps the raw WebView progress to the shown progress, which never goes backwards
    static void showProgress(NewsWebViewDetailActivity activity, int progress) {
        int shown = 40;
        // Progress that does not exceed the last raw value is ignored, so repeated or late
        // callbacks cannot move the bar.
        if (activity.progressState.rawProgress < progress) {
            activity.progressState.rawProgress = progress;
            if (progress < 0) {
                shown = -1;
            } else {
                if (progress < 100) {
                    // Up to 33 the value is scaled by 1.2 (20 gives 24, 33 gives 39); 34 to 50
                    // pass through unchanged; 51 to 99 are scaled by 1.1 and capped (80 gives 88,
                    // 95 gives 104 and then 100).
                    if (progress <= 33) {
                        int scaled = (int) (progress * 1.2F);
                        if (scaled <= 40) {
                            shown = scaled;
                        }
                    } else if (33 >= progress || progress > 50) {
                        shown = (int) (progress * 1.1F);
                    } else {
                        shown = progress;
                    }
                } else {
                    shown = progress;
                }
                if (shown > 100) {
                    shown = 100;
                }
                // Keeps the bar from moving back: after 33 shows 39, a raw 34 maps to 34, but the
                // bar stays at 39.
                if (activity.progressState.shownProgress > shown) {
                    shown = activity.progressState.shownProgress;
                } else {
                    activity.progressState.shownProgress = shown;
                }
            }
            if (shown >= 0) {
                activity.progressBar.setProgress(shown);
                // Reaching 100 schedules message 0 to hide the bar 100 ms later and pins both
                // values at 100, so no later progress passes the first check.
                if (shown >= 100) {
                    Message message = new Message();
                    message.what = 0;
                    activity.handler.sendMessageDelayed(message, 100L);
                    ScrollState state = activity.progressState;
                    state.finished = true;
                    state.rawProgress = 100;
                    state.shownProgress = 100;
                } else if (!activity.progressState.finished) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds a bad-URL report from the page state: the current WebView URL, the bar progress as
     * type, network type info, a base URL string as title and message arg1 as position. A null
     * message sends nothing.
     */
    static void reportLoadFailure(NewsWebViewDetailActivity activity, Message message) {
        if (message != null) {
            NewsOpenParams params = new NewsOpenParams();
            params.news = activity.news;
            params.url = activity.webView.getUrl();
            params.type = activity.progressBar.getProgress();
            params.ids = NetworkUtil.getNetworkTypeInfo(NewsSdk.INSTAMCE.getAppContext());
            params.title = new BaseUrlBuilder().toUrl();
            params.position = message.arg1;
            // When obj holds a String array, element 0 becomes the source and element 1 replaces
            // the URL; a wrong type or a short array throws, the exception is ignored, and the
            // fields set before the failing step are kept.
            if (message.obj != null) {
                try {
                    String[] bothUrl = (String[]) message.obj;
                    params.source = bothUrl[0];
                    params.url = bothUrl[1];
                } catch (Exception e) {
                }
            }
            NewsSdk.INSTAMCE.reportBadUrl(params);
        }
    }

    /**
     * Passes true so the SDK back listener may veto leaving the page.
     */
    static void exitAskingListener(NewsWebViewDetailActivity activity) {
        activity.exitPage(true);
    }

    /**
     * Marks the page as shared for the destroy report; always returns 1.
     */
    static int markShared(NewsWebViewDetailActivity activity) {
        activity.shareFlag = 1;
        return 1;
    }

    /**
     * Launches the page with the article, the scenario and source type 1 as extras; a null
     * context, news or scenario only logs and returns.
     */
    public static void start(Context context, ONews news, ONewsScenario scenario, int flag) {
        if (context == null || news == null || scenario == null) {
            NewsLog.log("有空指针异常");
            return;
        }
        Intent intent = new Intent(context, NewsWebViewDetailActivity.class);
        intent.putExtra(":news", news);
        intent.putExtra(":scenario", scenario);
        intent.putExtra(":from", 1);
        // A non-activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK;
        // the caller's flags are added on top.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(flag);
        NewsSdk.INSTAMCE.getOnewsDetailAcitivityListener();
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.onews_sdk_inter_weview_detail);
        RelativeLayout rl = (RelativeLayout)findViewById(ViewIds.rl_actionbar);
        if (NewsSdk.INSTAMCE.getONewsDetailsPageStyle() != null) {
            DetailsPageStyle style = NewsSdk.INSTAMCE.getONewsDetailsPageStyle();
            // A background resource id wins over a color, and a color of 0 counts as unset and
            // leaves the layout's own background.
            if (style.actionBarBgRes > 0) {
                rl.setBackgroundResource(style.actionBarBgRes);
            } else if (style.actionBarBgColor != 0) {
                rl.setBackgroundColor(style.actionBarBgColor);
            }
            if (style.shareIconRes > 0) {
                ImageView imageView = (ImageView)findViewById(ViewIds.rl_share_img);
                imageView.setBackgroundResource(style.shareIconRes);
            }
            if (style.backIconRes > 0) {
                ImageView imageView = (ImageView)findViewById(ViewIds.rl_back_img);
                imageView.setBackgroundResource(style.backIconRes);
            }
        }
        progressBar = (ProgressBar) findViewById(ViewIds.progressbar_Horizontal);
        webView = (WebView) findViewById(ViewIds.inter_web);
        errorView = (NewsDetailActivityErrView)findViewById(ViewIds.detail_err_view);
        WebSettings ws = webView.getSettings();
        if (ws != null) {
            // A fixed suffix is appended to the default user agent instead of replacing it.
            ws.setUserAgentString(ws.getUserAgentString() + " Liebao");
            ws.setJavaScriptEnabled(true); // 设置js可用
            ws.setBuiltInZoomControls(true); // 设置缩放工具
            ws.setLoadWithOverviewMode(true);
            ws.setUseWideViewPort(true);
            ws.setDefaultTextEncodingName("UTF-8"); // 设置默认编码
            ws.setUseWideViewPort(true);
            ws.setDomStorageEnabled(true);
            // From API 17, pages loaded from file URLs may not read other files or other origins.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ws.setAllowUniversalAccessFromFileURLs(false);
                ws.setAllowFileAccessFromFileURLs(false);
            }
            // From API 11, pinch zoom stays enabled but the on-screen zoom buttons are hidden.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ws.setDisplayZoomControls(false);
            }
        }
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setWebChromeClient(new DetailChromeClient(this));
        findViewById(ViewIds.rl_back).setOnClickListener(new NavClickListener(this));
        findViewById(ViewIds.rl_share).setOnClickListener(new WebViewShareClickListener(this));
        webView.getViewTreeObserver().addOnScrollChangedListener(
            new ScrollChangeListener(this));
        errorView.setContentIdErrBackBtnListener(new ReloadClickListener(this));
        Intent intent = getIntent();
        // Without an intent, or with no article or an empty original URL, the page finishes
        // without loading anything.
        if (intent == null) {
            finish();
        } else {
            try {
                scenario = intent.getParcelableExtra(":scenario");
                news = (ONews) intent.getSerializableExtra(":news");
                fromType = intent.getIntExtra(":from", 1);
                if (news == null || TextUtils.isEmpty(news.originalurl())) {
                    finish();
                } else {
                    // The url field keeps the article's url() value, while the page itself loads
                    // originalurl().
                    url = news.url();
                    // message 1 reports the page as timed out
                    handler.removeMessages(1);
                    // Any earlier timeout message is removed first so only one is pending; this
                    // one fires after the SDK's open timeout.
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, NewsSdk.INSTAMCE.getNewsOpenTimeout());
                    webView.loadUrl(news.originalurl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registration happens even when finish was called above, so onDestroy's unRegister is
        // paired with it.
        NewsSdk.INSTAMCE.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NewsWebViewDetailActivity.sReturning = false;
        NewsSdk.INSTAMCE.getOnewsDetailAcitivityListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Source type 99 skips all pause reporting, including reportStats.
        if (fromType == 99) {
            return;
        }
        reportStats();
        // The branch order decides the report: type 4 first, then any page with both tag and
        // extra, then type 56, else a plain impression; a type 56 page with both strings set goes
        // to reportWithPack.
        if (stayTimer != null && news != null && scenario != null) {
            NewsSdk.INSTAMCE.detailReadTime(stayTimer.getStayTime(), news, scenario);
            if (fromType == 4) {
                ReportHelper.reportNewsAction(news, stayTimer.getStayTime(), referer);
            } else if (!TextUtils.isEmpty(reportTag) && !TextUtils.isEmpty(reportExtra)) {
                ReportHelper.reportWithPack(news, scenario, stayTimer.getStayTime(), reportTag, reportExtra);
            } else if (fromType == 56) {
                ReportHelper.reportAsync(news, scenario, stayTimer.getStayTime(), reportTag);
            } else {
                ReportHelper.reportImpression(news, scenario, stayTimer.getStayTime());
            }
            // Reset after reporting, so the next pause measures from 0.
            stayTimer.stayTime = 0L;
        }
        NewsSdk.INSTAMCE.getOnewsDetailAcitivityListener();
    }
    
    @Override
    public void onBackPressed() {
        // A listener that returns true consumes the back press; the page stays and exitPage is not
        // reached.
        if (NewsSdk.INSTAMCE.getOnBackClickListener() != null
            && NewsSdk.INSTAMCE.getOnBackClickListener().onBackClicked()) {
            return;
        }
        // Default back handling runs before exitPage, which then opens the SDK's back-to intent if
        // one is set and finishes.
        super.onBackPressed();
        exitPage(false);
    }

    final void exitPage(boolean waitForListener) {
        // With waitForListener true, the SDK back listener may cancel the exit; onBackPressed
        // passes false because it has already asked the listener.
        if (waitForListener && NewsSdk.INSTAMCE.getOnBackClickListener() != null
            && NewsSdk.INSTAMCE.getOnBackClickListener().onBackClicked()) {
               return;
        }
        if (NewsSdk.INSTAMCE.getDetailsBackTo() != null) {
            // A back-to intent that cannot be started is printed, and the page still finishes.
            try {
                startActivity(NewsSdk.INSTAMCE.getDetailsBackTo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewsSdk.INSTAMCE.unRegister(this);
        // Computed here only when no positive percent was recorded earlier; otherwise the stored
        // value is sent.
        if (readPercent <= 0) {
            computeReadPercent();
        }
        // Sent on every destroy, with news and scenario possibly null if the page finished early
        // in onCreate.
        LocalServiceSdk.startReportDetailPercent(NewsSdk.INSTAMCE.getAppContext(), news, scenario,
            fromType, readPercent, referer, shareFlag, extraFlag, reportTag, reportExtra);
    }

    final void computeReadPercent() {
        if (readPercent >= 100) {
            return;
        }
        int hcontent = webView.getContentHeight();
        float scale = webView.getScale();
        int webheight = webView.getHeight();
        int webScrollY = webView.getScrollY();
        // Content height is in CSS pixels, so multiplying it by the scale gives a rendered height
        // comparable with the view height and the scroll offset.
        float webcontent = hcontent * scale;
        float screenBottomHeight = webheight + webScrollY;
        // With no content yet, the stored percent is left unchanged.
        if (webcontent == 0) {
            return;
        }
        // Example: content of 2000 at scale 1.5 is 3000 px; a 1200 px view scrolled by 600 reaches
        // 1800, giving 60. The value is not capped, so a view taller than the content yields more
        // than 100.
        int percent = (int) (screenBottomHeight * 100 / webcontent);
        if (readPercent == 100) {
            if (progressState.rawProgress < 80) {
                readPercent = progressState.rawProgress;
            }
        } else {
            readPercent = percent;
        }
    }
}
