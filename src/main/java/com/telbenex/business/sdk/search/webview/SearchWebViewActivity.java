/*
 * In-app browser for search results: a WebView under a search bar that shows the page address and
 * turns into an editable query field. onCreate builds the bar and the WebView, then loads the
 * intent's data URL; listener and web-client objects each receive this activity and call back into
 * its package-visible fields and methods. setSearchBarStatus applies each bar state to the bar's
 * views, and loading, reloading and searching all return the bar to NOT_EDIT. The close-dialogs
 * receiver is registered in onResume and unregistered in onPause, and the WebView is destroyed in
 * onDestroy.
 */
package com.telbenex.business.sdk.search.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.common.StatsReporter;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.views.SearchBtnBackgroundView;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.search.webview.bean.SearchProgressBar;
import com.telbenex.business.sdk.ui.CmPopupWindow;
import com.telbenex.business.sdk.ui.SearchUiHelper;
import com.telbenex.business.sdk.ui.TitleBar;
import com.telbenex.business.sdk.utils.ActivityTracker;
import com.telbenex.business.sdk.utils.DisplayUtils;

@SuppressLint("SetJavaScriptEnabled")
public class SearchWebViewActivity extends Activity {
    WebView webView;
    View alphaMask;
    EditText searchEdit;
    View clearBtn;
    SearchProgressBar progressBar;

    View errorPage;

    private View engineLayout;

    private View iconLayout;
    private SearchBtnBackgroundView iconBg;

    private View menuMoreBtn;
    private FrameLayout frameLayout;

    private CloseDialogReceiver closeReceiver;
    private IntentFilter closeFilter;

    CmPopupWindow menuPopup;
    private View menuView;
    /**
     * currentUrl is the last address given to loadUrl; lastInput, when not blank, is shown instead
     * of the page URL once the bar leaves edit mode.
     */
    String currentUrl;
    String lastInput;
    /**
     * Pixel width from measureMenuWidth, set when the menu is first built.
     */
    int menuWidth;

    /**
     * The intent's tag_from extra; while it is empty no open or close event is reported.
     */
    private String fromTag;

    private SearchBarStatus searchBarStatus = SearchBarStatus.NOT_EDIT;

    /**
     * Set by the web client when a load fails and cleared when the next page starts.
     */
    boolean hasError;
    long lastLoadTime;
    String title;
    /**
     * This browser shows the page's address in its search bar and has no title bar, so the web
     * clients' title updates have nothing to write to.
     */
    TitleBar titleBar;
    boolean isSearchWebView;

    static void updateTitle(SearchWebViewActivity activity, String title) {
        activity.titleBar.setTitle(title);
    }

    /**
     * A page without a title is named by its address.
     */
    static void handleEmptyTitle(SearchWebViewActivity activity) {
        if (activity.titleBar != null) {
            activity.titleBar.setTitle(activity.webView.getUrl());
        }
    }

    /**
     * The error page's refresh button: the failed page is loaded again.
     */
    static void retry(SearchWebViewActivity activity) {
        activity.reloadPage();
    }

    /**
     * The three strings fill the result, ufrom and target fields in that order; opening sends
     * {"4", fromTag, "2008"} and finishing sends {"5", "2008", fromTag}.
     */
    private void reportEvent(String[] strings) {
        if (!TextUtils.isEmpty(fromTag) && BusinessSdkEnv.ENABLE_REPORT) {
            StatsReporter.report(false, "launcher_search_webview", "result",
                    strings[0], "ufrom", strings[1], "target",
                    strings[2]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an SDK client the activity stops here with no content view, and onResume then
        // finishes it.
        if (BusinessSdkEnv.getInstance().getClient() == null) {
            return;
        }
        setContentView(R.layout.search_webview_activity);
        initSearchBar();
        initWebView();
        SearchController.sSearchShowing = true;
        closeReceiver = new CloseDialogReceiver(this);
        closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The URL comes from the intent's data; a null value leaves the WebView empty because
        // loadUrl skips null.
        String url = getIntent().getDataString();
        loadUrl(url);
        fromTag = getIntent().getStringExtra("tag_from");
        // fromTag has to be read before this call, since reportEvent drops the event when it is
        // empty.
        reportEvent(new String[]{"4", fromTag, "2008"});
        ActivityTracker.getInstance().addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void configureWebSettings() {
        // The overlay flag is set and then cleared, so the later call decides; horizontal bars are
        // disabled either way.
        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // A hardware layer is used only when the device id equals this one value.
        if (DeviceInfoSingleton.getInstance().getDeviceId()
                .equals("battery_doctor")) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        // Below KitKat the WebView database path is placed under the app's cache directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String databasePath = getApplicationContext().getCacheDir() + "/databases";
            settings.setDatabasePath(databasePath);
        }

        // From API 17 on, script in pages loaded from file URLs may not read other file URLs or
        // content from any other origin.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setGeolocationDatabasePath(getApplicationContext().getFilesDir().toString());
    }

    private void initWebView() {
        frameLayout = (FrameLayout) findViewById(R.id.search_frame_layout);
        webView = (WebView) findViewById(R.id.search_webview);
        errorPage = findViewById(R.id.search_webview_error_page);
        // The error page may have no refresh button, hence the null check.
        Button refreshBtn = (Button) errorPage.findViewById(R.id.refresh_button);
        if (refreshBtn != null) {
            refreshBtn.setOnClickListener(new RetryClickListener(this));
        }
        webView.setDownloadListener(new DownloadListenerImpl(this));
        configureWebSettings();
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setWebChromeClient(new ActivityWebChromeClient(this, (byte) 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BusinessSdkEnv.getInstance().getClient() == null) {
            finish();
            return;
        }
        // Registered on every resume and unregistered in onPause, so the receiver is active only
        // while the activity is resumed.
        registerReceiver(closeReceiver, closeFilter);
        loadEngineIcon();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BusinessSdkEnv.getInstance().getClient() == null) {
            return;
        }
        webView.onPause();
        unregisterReceiver(closeReceiver);
    }

    @Override
    public void onBackPressed() {
        SearchController.sSearchShowing = false;
        // Back first leaves edit mode, then walks WebView history, and only with no history left
        // stops loading and closes the activity.
        if (searchBarStatus == SearchBarStatus.EDIT) {
            setSearchBarStatus(SearchBarStatus.NOT_EDIT);
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (searchBarStatus == SearchBarStatus.EDIT) {
                    searchBarStatus = SearchBarStatus.NOT_EDIT;
                    setSearchBarStatus(searchBarStatus);
                } else {
                    webView.stopLoading();
                    finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (BusinessSdkEnv.getInstance().getClient() != null) {
            reportEvent(new String[]{"5", "2008", fromTag});
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
        ActivityTracker.getInstance().removeActivity(this);
    }

    private void releaseWebView() {
        if (webView != null) {
            // The WebView is taken out of its parent and emptied first, so destroy() runs on a
            // detached view.
            frameLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        closeReceiver = null;
    }

    private void initMenu() {
        // Built once, on the first switch to NOT_EDIT, and reused after that; the width is
        // measured with the open-in-browser item's text paint.
        if (menuView == null || menuPopup == null) {
            menuView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.search_webview_menu_layout, null);
            menuPopup = new CmPopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            TextView openMenuItem = (TextView) menuView.findViewById(R.id.open_by_browser);
            menuWidth = measureMenuWidth(openMenuItem);
            menuPopup.setOnDismissListener(new PopupDismissListener(this));
            menuView.findViewById(R.id.open_by_browser).setOnClickListener(
                    new OpenInBrowserClickListener(this));
            menuView.findViewById(R.id.copy_link).setOnClickListener(
                    new CopyLinkClickListener(this));
            menuView.findViewById(R.id.back_home).setOnClickListener(
                    new BackHomeClickListener(this));
        }
    }

    /**
     * ignoreTextChange is true only while code sets the search text, so a text-change callback run
     * during setText sees true; needSearch makes performSearch run a new query instead of
     * reloading the current page.
     */
    boolean ignoreTextChange = false;
    boolean needSearch = false;

    final void enterEditMode() {
        if (searchBarStatus == SearchBarStatus.NOT_EDIT) {
            searchBarStatus = SearchBarStatus.EDIT;
            setSearchBarStatus(searchBarStatus);
            searchEdit.setSelectAllOnFocus(true);
            // Clearing focus before requesting it makes the field gain focus afresh, so
            // select-all-on-focus selects the address even when the field already had focus.
            searchEdit.clearFocus();
            searchEdit.requestFocus();
            searchEdit.setCursorVisible(true);
        }
    }

    private void initSearchBar() {
        alphaMask = findViewById(R.id.alpha_view_mask);
        iconLayout = findViewById(R.id.search_icon_layout);
        searchEdit = (EditText) findViewById(R.id.search_webview_edit);
        // The cursor stays hidden until enterEditMode shows it.
        searchEdit.setCursorVisible(false);
        searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new EditorActionListener(this));
        progressBar = (SearchProgressBar) findViewById(R.id.search_browser_progress);

        initEngineLayout();
        initIconBg();
        initClearButton();
        menuMoreBtn = findViewById(R.id.search_webview_menu_more);
        menuMoreBtn.setOnClickListener(new MenuMoreClickListener(this));
    }

    private void initEngineLayout() {
        engineLayout = findViewById(R.id.search_webview_engine_layout);
        engineLayout.setOnClickListener(new EngineClickListener(this));
    }

    private void initIconBg() {
        iconBg = (SearchBtnBackgroundView) findViewById(R.id.search_webview_icon_bg);
        iconBg.setOnClickListener(new IconClickListener(this));
        iconBg.setWidthScale(1);
    }

    final void performSearch() {
        String keyword = null;
        errorPage.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        SearchEngineInfo engine = SearchEngineManager.getInstance().selectedEngine;
        if (needSearch) {
            Editable editable = searchEdit.getText();
            String text = editable.toString().trim();
            // An empty query falls back to the hint, unless the hint is absent or is the generic
            // search tip, in which case the empty text is searched; text "" with hint "weather"
            // searches "weather".
            if (TextUtils.isEmpty(text)) {
                if (searchEdit.getHint() != null) {
                    keyword = searchEdit.getHint().toString();
                }
                if (keyword == null || keyword.equals(SearchUiHelper.getSearchTips())) {
                    keyword = text;
                }
            } else {
                keyword = text;
            }
            // A blank resolved URL ends the method with no load and no report, and needSearch
            // stays set.
            String url = engine.resolveUrl(null, keyword);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            search(url, false);
            needSearch = false;
        } else {
            webView.getUrl();
            // With no pending query the shown page is reloaded, and the report below carries an
            // empty keyword.
            search(null, true);
        }

        if (BusinessSdkEnv.ENABLE_REPORT) {
            StatsReporter.report(false, "launcher_search_results", "result",
                    "7", "keyword",
                    (keyword == null ? "" : keyword), "url", engine.name);
        }
    }

    private void setSearchBarStatus(SearchBarStatus status) {
        searchBarStatus = status;
        switch (status) {
            case EDIT:
                engineLayout.setVisibility(View.VISIBLE);
                clearBtn.setVisibility(View.VISIBLE);
                menuMoreBtn.setVisibility(View.GONE);
                iconLayout.setVisibility(View.VISIBLE);
                break;
            case NOT_EDIT:
                engineLayout.setVisibility(View.GONE);
                clearBtn.setVisibility(View.GONE);
                menuMoreBtn.setVisibility(View.VISIBLE);
                iconLayout.setVisibility(View.GONE);
                searchEdit.clearFocus();
                // Leaving edit mode drops the typed text and shows lastInput if it is not blank,
                // otherwise the WebView's current URL.
                String url = lastInput;
                if (url == null || url.trim().isEmpty()) {
                    url = webView.getUrl();
                }
                ignoreTextChange = true;
                searchEdit.setText(url);
                ignoreTextChange = false;
                // Selection at 0 keeps the start of a long address in view.
                searchEdit.setSelection(0);
                searchEdit.setCursorVisible(false);
                initMenu();
                break;
        }
    }

    private void loadEngineIcon() {
        ImageView engineIcon = (ImageView) findViewById(R.id.search_webview_engine_icon);
        SearchEngineInfo engine = SearchEngineManager.getInstance().selectedEngine;
        Bitmap defaultIcon =
                ((BitmapDrawable) getResources().getDrawable(R.drawable.default_search_engine_logo))
                        .getBitmap();
        // No engine gives the bundled default; an engine with a cached icon uses it; an engine
        // without one shows the default while its icon is fetched.
        Bitmap logo = engine != null ? engine.icon : defaultIcon;

        if (engine != null && logo == null) {
            ImageRequest request =
                    new ImageRequest(engine.label, new EngineIconLoadListener(this, engineIcon, engine),
                            0, 0, Bitmap.Config.ARGB_8888, new EngineIconErrorListener(this));
            request.setTag("IMAGE_TAG");
            RequestQueueHolder.getRequestQueue(this).add(request);
            Bitmap icon = defaultIcon;
            engineIcon.setImageDrawable(SearchUiHelper.createIconDrawable(icon));
        } else {
            engineIcon.setImageDrawable(SearchUiHelper.createIconDrawable(logo));
        }
    }

    public void hideKeyboard() {
        if (searchEdit != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    private void initClearButton() {
        clearBtn = findViewById(R.id.search_webview_clear_btn);
        clearBtn.setOnClickListener(new ClearClickListener(this));
    }

    private void search(String url, boolean reloadCurrentPage) {
        hideKeyboard();
        // With reloadCurrentPage true the shown page is reloaded and url is ignored.
        if (reloadCurrentPage) {
            reloadPage();
        } else {
            loadUrl(url);
        }
    }

    /**
     * Called by the error page's retry and by performSearch; it hides the error page and restarts
     * the progress bar with no URL.
     */
    final void reloadPage() {
        errorPage.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        setSearchBarStatus(SearchBarStatus.NOT_EDIT);
        hideKeyboard();
        progressBar.startLoading(null);
        webView.reload();
    }

    private void loadUrl(String url) {
        setSearchBarStatus(SearchBarStatus.NOT_EDIT);
        hideKeyboard();
        // A null url only resets the bar and keyboard; currentUrl, the text and the page stay as
        // they were.
        if (url != null) {
            currentUrl = url;
            ignoreTextChange = true;
            searchEdit.setText(url);
            ignoreTextChange = false;
            clearBtn.setVisibility(View.GONE);
            progressBar.startLoading(url);
            webView.loadUrl(url);
        }
    }

    private int measureMenuWidth(TextView menu) {
        TextPaint paint = menu.getPaint();
        float browserWidth =
                paint.measureText(getResources().getString(
                        R.string.search_webview_open_with_browser));
        float copyLinkWidth = paint.measureText(getResources().getString(R.string.search_webview_copy_link));
        float backHomeWidth = paint.measureText(getResources().getString(R.string.search_webview_back_home));
        // Widest of the three item labels plus DisplayUtils.dpToPx(30); label widths 120, 90 and
        // 100 px with a conversion of 60 give 180, truncated to int.
        float maxWidth = Math.max(browserWidth, copyLinkWidth);
        maxWidth = Math.max(maxWidth, backHomeWidth);
        return (int) (maxWidth + DisplayUtils.dpToPx(30));
    }
}
