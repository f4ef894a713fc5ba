package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.cmcm.iswipe.news.NewsDataSource;
import com.cmcm.onews.OnewsTestSupport;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.util.SdkPreferences;
import com.cmcm.onews.util.template.WebViewPool;
import com.telbenex.business.sdk.ResultCallback;
import com.telbenex.business.sdk.SearchResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.DownloadEndpoint;
import standin.NewsEndpoint;
import standin.NewsReportEndpoint;
import standin.StandInRule;

/**
 * The article pages as the app's news list opens them (NewsDataSource.openDetail, through
 * NewsSdk.openOnews), filled from the news server (the stand-in).
 * Robolectric's WebView runs no JavaScript: the page's calls into the template are recorded, and
 * the template's calls back into the app are made on its bridge ("news").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewsArticlePageTest.RecordingWebView.class)
public class NewsArticlePageTest {

    /** Keeps every URL a WebView is asked to load, javascript: calls included. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> loaded = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    @Rule
    public final StandInRule standIn = new StandInRule();

    private final ONewsScenario scenario = ONewsScenario.fromType((byte) 0x1d);
    private Application app;
    private final NewsDataSource source = new NewsDataSource(true, null, null, null);

    @Before
    public void setUp() throws Exception {
        OnewsTestSupport.resetSingletons();
        RecordingWebView.loaded.clear();
        app = RuntimeEnvironment.getApplication();
        NewsSdk.INSTAMCE.useOverseas(app);
        standIn.server().endpoint(DownloadEndpoint.class).put("/img/head_a_b_640_480.png",
                Files.readAllBytes(Paths.get("src/main/res/drawable/onews_sdk_btn_try.png")));
        List<JSONObject> items = new ArrayList<>();
        for (int i = 5; i >= 1; i--) {
            items.add(OnewsTestSupport.newsItem(i).put("headimage", "http://dl.example/img/head_a_b_640_480.png"));
        }
        standIn.server().endpoint(NewsEndpoint.class).addNews(scenario.getHexString(), items.toArray(new JSONObject[0]));
    }

    private static boolean called(String prefix) {
        synchronized (RecordingWebView.loaded) {
            for (String url : RecordingWebView.loaded) {
                if (url.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Loads the feed and opens its newest item as the app's news list does (its NewsDataSource). */
    private ActivityController<NewsOnePageDetailActivity> openNewest() throws Exception {
        final List<SearchResult> results = Collections.synchronizedList(new ArrayList<SearchResult>());
        source.load(new ResultCallback() {
            @Override
            public void onResult(SearchResult result) {
                results.add(result);
            }
        });
        OnewsTestSupport.await("the first page", () -> results.size() == 2);
        source.openDetail(app, ((com.telbenex.business.sdk.NewsItem) results.get(1).items.get(0)).extra);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<NewsOnePageDetailActivity> page =
                Robolectric.buildActivity(NewsOnePageDetailActivity.class, opened).setup();
        // the template page finishes loading in the shared WebView
        WebView template = WebViewPool.webView;
        shadowOf(template).getWebViewClient().onPageFinished(template, "file:///android_asset/onews__template_old.html");
        OnewsTestSupport.await("the article", () -> called("javascript:setArticle("));
        return page;
    }

    private static WebViewPool.JSInterface bridge() {
        return (WebViewPool.JSInterface) shadowOf(WebViewPool.webView).getJavascriptInterface("news");
    }

    @Test
    public void openedItemShowsTitleBodyAndImageFromTheServer() throws Exception {
        openNewest();

        assertTrue(called("javascript:setTitleDiv('Headline5', 'Wire', "));
        // the template takes the body through the bridge
        assertEquals("<p>Body of story 5</p>", bridge().getArticle());
        assertTrue(standIn.server().endpoint(NewsEndpoint.class).requests().toString().contains("/news/detail?"));
        OnewsTestSupport.await("the header image", () -> called("javascript:setDomImg('imgTitle_img', 'data:image/jpeg;base64,"));
    }

    @Test
    public void shareSendsTheLink() throws Exception {
        NewsOnePageDetailActivity page = openNewest().get();

        page.findViewById(ViewIds.rl_share).performClick();

        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://share.example/n5", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fontSizeChangesTheTemplateStyle() throws Exception {
        NewsOnePageDetailActivity page = openNewest().get();

        page.findViewById(ViewIds.rl_font).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.ll_large).performClick();
        OnewsTestSupport.await("the large style", () -> called("javascript:setFontStyle('large')"));
        dialog.findViewById(ViewIds.btn_done).performClick();

        assertEquals(3, SdkPreferences.getInstance(app).getFontSize());
    }

    @Test
    public void relatedItemOpensItsPage() throws Exception {
        NewsOnePageDetailActivity page = openNewest().get();
        OnewsTestSupport.await("related news", () -> called("javascript:setRelatedNews("));

        bridge().goRelatedNews("n4");
        OnewsTestSupport.await("the related page", () -> page.isFinishing());

        Intent related = shadowOf(page).getNextStartedActivity();
        assertEquals("n4", ((ONews) related.getSerializableExtra(":news")).contentid());
        assertEquals(55, related.getIntExtra(":from", 0));
    }

    @Test
    public void leavingThePageReportsItsDwellTime() throws Exception {
        ActivityController<NewsOnePageDetailActivity> page = openNewest();
        Thread.sleep(1100);

        page.pause();

        NewsReportEndpoint reports = standIn.server().endpoint(NewsReportEndpoint.class);
        OnewsTestSupport.await("the dwell-time report", () -> !reports.events("4").isEmpty());
        JSONObject event = reports.events("4").get(0);
        assertEquals("n5", event.getString("contentid"));
        assertTrue(event.getInt("dwelltime") >= 1);
        assertEquals(NewsStorage.queryHeader(scenario).upack, event.getString("upack"));
    }

    @Test
    public void aPageOpenedOnTopLeavesTheFirstPagesSource() throws Exception {
        ActivityController<NewsOnePageDetailActivity> first = openNewest();
        NewsReportEndpoint reports = standIn.server().endpoint(NewsReportEndpoint.class);
        first.pause();
        OnewsTestSupport.await("the first dwell-time report", () -> reports.events("4").size() == 1);
        // a page from the debug entry (which reports no dwell time) is opened on top, then closed
        NewsOnePageDetailActivity.startFromActivity(first.get(), first.get().news, scenario);
        Robolectric.buildActivity(NewsOnePageDetailActivity.class, shadowOf(first.get()).getNextStartedActivity())
                .setup().pause().stop().destroy();

        first.resume();
        Thread.sleep(1100);
        first.pause();

        OnewsTestSupport.await("the second dwell-time report", () -> reports.events("4").size() == 2);
        assertTrue(reports.events("4").get(1).getInt("dwelltime") >= 1);
    }

    @Test
    public void webViewPageLoadsTheOriginalUrl() throws Exception {
        ONews item = new ONews().fromJSONObject(OnewsTestSupport.newsItem(9).put("action", "0x01"));

        source.openDetail(app, item);
        NewsWebViewDetailActivity page = Robolectric.buildActivity(NewsWebViewDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("http://source.example/n9", shadowOf(page.webView).getLastLoadedUrl());
    }
}
