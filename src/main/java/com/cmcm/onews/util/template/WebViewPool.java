/*
 * Lazily builds one shared detail web view, turns on JavaScript with a native bridge, and loads a
 * bundled HTML template into it. PoolWebViewClient and PoolTouchListener hold this pool and write
 * its hasSocialApp and touchState fields. Template script calls back through JSInterface, whose
 * methods read the static webView, so getInstance must have run first.
 */
package com.cmcm.onews.util.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.cmcm.onews.api.ApiBase;
import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.c.DetailActionReport;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.util.share.ShareHelper;

public class WebViewPool {

	/**
	 * Values for touchState: PoolTouchListener sets ACTIVE on primary events and UNSET on
	 * secondary ones, while NORMAL is only the starting value.
	 */
	final int	STATE_NORMAL	= 0;
	final int	STATE_ACTIVE	= 1;
	final int	STATE_UNSET		= -1;

	public int	touchState		= STATE_NORMAL;
	boolean		hasSocialApp	= false;

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed pool to
	 * other threads.
	 */
	private static volatile WebViewPool instance = null;

	/**
	 * Static, so there is one view per process, and each run of initWebView replaces it.
	 */
	public static DetailWebview webView;

	private static JSInterface jsInterface = null;

	private final String	templateName	= "onews__template_old";

	private WebViewPool() {
		initWebView();
	}

	public static WebViewPool getInstance() {

		// The first check skips the lock once the pool exists; the second, under the lock, stops
		// two threads that both saw null from each building a web view.
		if (instance == null) {
			synchronized (WebViewPool.class) {
				if (instance == null) {
					instance = new WebViewPool();
				}
			}
		}

		return instance;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public final void initWebView() {
		try {
			webView = new DetailWebview(NewsSdk.INSTAMCE.getAppContext(), null);
			webView.setWebViewClient(new PoolWebViewClient(this));

			jsInterface = new JSInterface();

			// Template script reaches the JSInterface methods as the global object news.
			webView.addJavascriptInterface(jsInterface, "news");

			final WebSettings webSettings = webView.getSettings();
			if (webSettings != null) {
				webSettings.setUserAgentString(webSettings.getUserAgentString() + " Liebao");

				webSettings.setJavaScriptEnabled(true);
				webSettings.setBuiltInZoomControls(true);
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setUseWideViewPort(true);
				webSettings.setDefaultTextEncodingName("UTF-8");
				webSettings.setUseWideViewPort(true);
				webSettings.setDomStorageEnabled(true);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					webSettings.setAllowUniversalAccessFromFileURLs(false);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					webSettings.setDisplayZoomControls(false);
				}
			}

			webView.setWebChromeClient(new WebViewChromeClient(this));

			webView.setOnDetailWebviewTouchListener(new PoolTouchListener(this));

			webView.loadUrl(String.format("file:///android_asset/%s", templateName + ".html"));

		} catch (Exception e) {
			NewsLog.log("init WebView Pool fail !");
			e.printStackTrace();
		}
	}

	/**
	 * Returns whether the package is installed; when it is not, it tells the page script to delete
	 * the named button.
	 */
	static boolean removeSocialButton(String buttonName, String packageName) {
		boolean hasApp = isPackageInstalled(NewsSdk.INSTAMCE.getAppContext(), packageName);
		if (!hasApp) {
			NewsLog.log("[setSocialBtn] deleteUnuseSocialAppBtn");
			webView.loadUrl("javascript:deleteUnuseSocialAppBtn('" + buttonName + "')");
		}
		return hasApp;
	}

	private static boolean isPackageInstalled(Context context, String packagename) {
		// A null context or name counts as not installed, and so does any lookup failure, such as
		// an unknown package.
		if (context == null || packagename == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_GIDS);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Bridge exposed to page script; each method either reads the static webView or posts an
	 * event.
	 */
	public final class JSInterface extends ApiBase {

		// getArticle() shortens image sources from "http..." to "p...", so the prefix is restored here
		@JavascriptInterface
		public final void setImgbyVolley(String imgSrc, String callBackDom) {
			NewsLog.log("[Js : setImgbyVolley] imgSrc : " + imgSrc + " - callBackDom : " + callBackDom);
			EventPoster.postSetImage("htt" + imgSrc, callBackDom, false);
		}

		@JavascriptInterface
		public final void setImgbyVolleyCache(String imgSrc, String callBackDom) {
			NewsLog.log("[Js : setCacheImgbyVolley] imgSrc : " + imgSrc + " - callBackDom : " + callBackDom);
			EventPoster.postSetImage("htt" + imgSrc, callBackDom, true);
		}

		@JavascriptInterface
		public final String getArticle() {
			NewsLog.log("[JavascriptInterface - getArticle] : " + WebViewPool.webView.getArticle() + "[article end]");
			// Both quote styles are rewritten; an https source becomes "ps..." and returns as
			// "https..." once the htt prefix is added.
			return WebViewPool.webView.getArticle().replaceAll("img src=\"http", "img src=\"p").replaceAll("img src='http", "img src='p");
		}

		@JavascriptInterface
		public final void shareNewsby(String packageName) {
			// The action 4 report is sent only when the article has a content id; the share runs
			// either way.
			if (WebViewPool.webView.getONews().contentid() != null) {
				DetailActionReport detailActionReport = new DetailActionReport();
				detailActionReport.setAction(4);
				detailActionReport.setNewsId(WebViewPool.webView.getONews().contentid());
				detailActionReport.report();
			}
			NewsOnePageDetailActivity.isResumedFromBackground = true;
			ShareHelper.shareToApp(NewsSdk.INSTAMCE.getAppContext(), packageName, WebViewPool.webView.getONews().title(), WebViewPool.webView.getShareUrl(), "");
		}

		@JavascriptInterface
		public final void openOriginal() {
			if (WebViewPool.webView.getONews().contentid() != null) {
				DetailActionReport detailActionReport = new DetailActionReport();
				detailActionReport.setAction(2);
				detailActionReport.setNewsId(WebViewPool.webView.getONews().contentid());
				detailActionReport.report();
			}
			NewsLog.log("[JavascriptInterface - openOriginal] : " + WebViewPool.webView.getOrignalNewsUrl() + "[Url end]");
			NewsOnePageDetailActivity.isResumedFromBackground = true;
			EventPoster.postOpenBrowser(WebViewPool.webView.getOrignalNewsUrl());
		}

		@JavascriptInterface
		public final void goRelatedNews(String url) {
			NewsLog.log("[JavascriptInterface - goRelatedNews] : " + url + "[end]");
			EventPoster.postStartRelatedNews(url);
		}

		@JavascriptInterface
		public final void setWebViewHeight(int height) {
			NewsLog.log("[JavascriptInterface - setWebViewHeight] : " + height + "[end]");
			EventPoster.postSetWebViewHeight(height);
		}

	}

}
