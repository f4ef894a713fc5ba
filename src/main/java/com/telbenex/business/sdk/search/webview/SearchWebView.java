/*
 * WebView subclass used for search pages. Its constructor turns on JavaScript, DOM storage and
 * zoom, fits wide pages to the screen, blocks cross access from file URLs on newer API levels, and
 * installs the progress-forwarding chrome client, the web client and the download listener. It
 * also publishes a SearchDownloadListener through the prompt bridge under the name
 * 'AndroidWebview'. Visibility changes drive the page lifecycle: hiding stops loading and blanks
 * the page, and showing resumes it.
 */
package com.telbenex.business.sdk.search.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.telbenex.business.sdk.search.webview.bean.SearchProgressBar;

@SuppressLint({
        "NewApi"
})
@SuppressWarnings("deprecation")
public class SearchWebView extends CommonWebView {

    public String currentUrl;
    public SearchProgressBar progressBar;
    // Field initializers run after the CommonWebView constructor returns and before this
    // constructor's body, so both clients exist by the time they are installed below.
    private SearchWebChromeClient chromeClient = new ProgressChromeClient(this, (byte) 0);
    private ProgressWebViewClient webViewClient = new ProgressWebViewClient(this, (byte) 0);
    private SearchDownloadListener downloadListener;
    private SearchDownloadListener jsBridge;
    public boolean userTouched;
    Context context;
    boolean isSearchWebView = true;
    public boolean pendingLoad = false;
    private boolean touchActive = false;
    View errorPage;

    public SearchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            WebSettings webSetting = getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            jsBridge = new SearchDownloadListener(this, (byte) 0);
            // Goes through the overridden addJavascriptInterface, so the object is exposed through
            // prompt() stubs and the first injection script is loaded here.
            addJavascriptInterface(jsBridge, "AndroidWebview");
            setWebChromeClient(chromeClient);
            setWebViewClient(webViewClient);
            setHorizontalScrollbarOverlay(true);
            // 针对网页布局来设置，如果宽度大于屏幕就适应屏幕自动显示全部。
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);
            setHorizontalScrollBarEnabled(false);//禁用水平滚动条  
            setHorizontalScrollbarOverlay(false);//禁用覆盖在WEBVIEW上  
            webSetting.setDatabaseEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setDisplayZoomControls(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webSetting.setDatabasePath(context.getCacheDir() + "/databases");
            }
            // Above Jelly Bean, pages loaded from file URLs may not read other file URLs or
            // content from any other origin.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                webSetting.setAllowFileAccessFromFileURLs(false);
                webSetting.setAllowUniversalAccessFromFileURLs(false);
            }
            webSetting.setGeolocationDatabasePath(context.getFilesDir().toString());
            downloadListener = new SearchDownloadListener(this, (byte) 0);
            setDownloadListener(downloadListener);
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // userTouched records any touch since the last resetPage. A press asks the parent not to
        // intercept, so the page gets the gesture; the first move releases that request, so a
        // scrolling parent can take over.
        int action = ev.getAction();
        userTouched = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                touchActive = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touchActive = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @SuppressLint("NewApi")
    public void setSearchProgressBar(SearchProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void setSearchErrorPage(View errorPage) {
        this.errorPage = errorPage;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding a visible view stops loading, resets it to about:blank and pauses it; hiding also
        // hides the progress bar when one is set. Showing a view that was not visible resumes it.
        // getVisibility() is read before super updates it, so it still returns the old value.
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                if (progressBar != null) {
                    stopLoading();
                    progressBar.setVisibility(View.GONE);
                    progressBar.onReceivedError(null);
                }
                if (getVisibility() == View.VISIBLE) {
                    resetPage(false);
                    onPause();
                }
                break;
            default:
                if (getVisibility() != View.VISIBLE) {
                    onResume();
                }
                break;
        }
        super.setVisibility(visibility);
    }

    /**
     * method to determine two urls equality, ignoring a trailing slash
     */
    public static boolean urlsEqual(String url, String url2) {
        // Example: 'a/b' and 'a/b/' both become 'a/b/' and compare equal; a null argument gives
        // false.
        if (url != null && url2 != null) {
            if (!url.endsWith("/")) {
                url += '/';
            }
            if (!url2.endsWith("/")) {
                url2 += '/';
            }
            return url.equals(url2);
        }
        return false;
    }

    public void setIsSearchWebView(boolean isSearchWebView) {
        this.isSearchWebView = isSearchWebView;
    }

    // With true it only stops loading; with false it also loads about:blank. userTouched is
    // cleared either way.
    public final void resetPage(boolean shouldLoadUrl) {
        userTouched = false;
        stopLoading();
        if (!shouldLoadUrl) {
            loadUrl("about:blank");
        }
    }
}
