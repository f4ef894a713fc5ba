package com.telbenex.business.sdk.search.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.search.SearchTestEnv;
import com.telbenex.business.sdk.search.views.SearchEngineManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SearchWebViewActivityTest {

    private SearchWebViewActivity activity;
    private WebView webView;

    @Before
    public void openPage() throws Exception {
        SearchTestEnv.start();
        SearchEngineManager.getInstance();
        SearchTestEnv.drain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchWebViewActivity.class);
        intent.setData(Uri.parse("http://news.example/story?id=7"));
        intent.putExtra("tag_from", "2007");
        activity = Robolectric.buildActivity(SearchWebViewActivity.class, intent).setup().get();
        webView = (WebView) activity.findViewById(R.id.search_webview);
    }

    @Test
    public void loadsTheUrlItIsOpenedWith() {
        assertEquals("http://news.example/story?id=7", shadowOf(webView).getLastLoadedUrl());
        assertEquals("http://news.example/story?id=7",
                ((EditText) activity.findViewById(R.id.search_webview_edit)).getText().toString());
    }

    @Test
    public void searchesATypedWordWithTheCurrentEngine() {
        SearchEngineManager.getInstance().selectEngine(3);
        EditText edit = (EditText) activity.findViewById(R.id.search_webview_edit);
        edit.requestFocus();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_webview_engine_layout).getVisibility());

        edit.setText("weather today");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("https://duckduckgo.com/?q=weather+today", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void showsItsErrorPageWhenALoadFailsAndRetries() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host not found",
                "http://news.example/story?id=7");

        View errorPage = activity.findViewById(R.id.search_webview_error_page);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        errorPage.findViewById(R.id.refresh_button).performClick();

        assertEquals(View.GONE, errorPage.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void backGoesBackInThePageHistoryThenClosesTheBrowser() {
        // the page it opened with, then a link tapped in it, which the WebView loads in place
        ShadowWebView page = shadowOf(webView);
        page.pushEntryToHistory("http://news.example/story?id=7");
        page.pushEntryToHistory("http://news.example/story?id=8");
        activity.findViewById(R.id.search_webview_edit).requestFocus();

        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.search_webview_engine_layout).getVisibility());
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals("http://news.example/story?id=7", webView.getOriginalUrl());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
