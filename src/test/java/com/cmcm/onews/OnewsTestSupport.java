package com.cmcm.onews;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcm.onews.b.EventManager;
import com.cmcm.onews.bitmapcache.ImageLoaderManager;
import com.cmcm.onews.fragment.NewsOnePageDetailFragment;
import com.cmcm.onews.report.ReportSender;
import com.cmcm.onews.storage.NewsDatabase;
import com.cmcm.onews.storage.ONews_DbHelper;
import com.cmcm.onews.util.NewsConfig;
import com.cmcm.onews.util.SdkPreferences;
import com.cmcm.onews.util.template.WebViewPool;


import org.json.JSONObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.Callable;

/** Helpers for the news SDK's tests. */
public final class OnewsTestSupport {

    /**
     * The news SDK keeps process-wide singletons tied to the app they were made with; each
     * Robolectric test has a new app, so they start over, and no listener of an earlier test
     * stays registered.
     */
    public static void resetSingletons() throws Exception {
        Class<?>[] holders = {ONews_DbHelper.class, NewsDatabase.class, NewsConfig.class, SdkPreferences.class,
                ImageLoaderManager.class, ReportSender.class, WebViewPool.class};
        for (Class<?> type : holders) {
            clear(type, "instance");
        }
        clear(WebViewPool.class, "webView");
        clear(NewsOnePageDetailFragment.class, "webView");
        Field listeners = EventManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Collection<?>) listeners.get(EventManager.getInstance())).clear();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A news item n{i} of the server, opened in the one-page article view (action 0x02). */
    public static JSONObject newsItem(int i) throws Exception {
        return new JSONObject().put("contentid", "n" + i).put("title", "Headline" + i).put("source", "Wire")
                .put("action", "0x02").put("ctype", "0x01").put("display", "0x01")
                .put("body", "<p>Body of story " + i + "</p>").put("url", "http://share.example/n" + i)
                .put("originalurl", "http://source.example/n" + i);
    }

    /**
     * Runs the main looper, where background work posts its results, and lets the clock go on
     * (delayed events wait for it) until the condition holds.
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
