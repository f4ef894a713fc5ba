package com.telbenex.business.sdk.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cmcm.iswipe.settings.StoredSettings;
import com.cmcm.onews.OnewsTestSupport;
import com.cmcm.swiper.search.SearchLauncher;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.InitParams;
import com.telbenex.business.sdk.SearchOptionMarker;
import com.telbenex.business.sdk.c.b.impression.ImpressionSessions;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.config.AdProviderHolder;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.config.ZSingleton;
import com.telbenex.business.sdk.search.db.LauncherSearchProvider;
import com.telbenex.business.sdk.search.model.SearchSession;
import com.telbenex.business.sdk.search.model.TrendingRepository;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.task.Schedulable;
import com.telbenex.business.sdk.task.TaskManager;
import com.telbenex.business.sdk.task.games.GamesLoaderManager;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.EventCenter;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Starts the business SDK again on fresh singletons for each test, with what the app's start
 * handed it, and waits for the SDK's worker threads.
 */
public final class SearchTestEnv {

    private SearchTestEnv() {
    }

    /**
     * The SDK's singletons outlive a test's app; they start over here, on this test's app.
     */
    public static void start() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // The app's start began the SDK's trending loader on a timer thread and posted its first
        // load to the network handler: both stop here, so that no late load of the app's start
        // answers from this test's servers (or leaves an empty trending cache behind).
        for (Schedulable task : TaskManager.getInstance().tasks.values()) {
            task.pause();
        }
        Looper network = DelayedTaskPoster.getHandler(7).getLooper();
        network.quit();
        network.getThread().join();
        new File(app.getFilesDir(), "TrendingSearchCache").delete();
        OnewsTestSupport.resetSingletons();
        Field sessions = ImpressionSessions.class.getDeclaredField("sessions");
        sessions.setAccessible(true);
        ((Map<?, ?>) sessions.get(null)).clear();
        SearchOptionMarker searchAdProvider = BusinessSdkEnv.getInstance().getSearchAdProvider();
        for (Class<?> type : new Class<?>[] {BusinessSdkEnv.class, SearchEngineManager.class,
                TrendingRepository.class, LauncherSearchProvider.class, RequestQueueHolder.class,
                TaskManager.class, EventCenter.class, GamesLoaderManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())
                        && (field.getType() == type || field.getName().equals("requestQueue"))) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Robolectric quits every background looper after a test: the SDK's worker handlers
        // from an earlier test are dead, so the poster makes new ones.
        Field handlers = DelayedTaskPoster.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((android.util.SparseArray<?>) handlers.get(null)).clear();
        Context context = app;
        // Initialized again with what the app's start (SwipeApplication) handed the SDK: its search
        // launcher, preferences, news and search source (SwipeSdkConfig with SwipeNewsSdkConfig),
        // device info, availability check and search session tag. The preferences are the app's
        // process-wide stores, emptied of what an earlier search test chose.
        StoredSettings.clear();
        InitParams params = new InitParams();
        params.context = context;
        params.client = SearchLauncher.getInstance();
        params.dataClient = DataClientHolder.getInstance().client;
        params.adContextProvider = AdContextHolder.getInstance().provider;
        params.deviceInfoProvider = DeviceInfoSingleton.getInstance().provider;
        params.zProvider = ZSingleton.getInstance().provider;
        params.adProvider = AdProviderHolder.adProvider;
        params.searchAdProvider = searchAdProvider;
        params.sessionTag = SearchSession.getInstance().tag;
        BusinessSdkEnv.getInstance().initialize(params);
    }

    /**
     * Runs what the SDK's worker threads and the main thread have queued.
     */
    public static void drain() {
        for (int round = 0; round < 3; round++) {
            for (int id : new int[] {1, 2, 6, 7}) {
                shadowOf(DelayedTaskPoster.getHandler(id).getLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the main thread, letting its clock go on, until the condition holds: for work that
     * waits on the network or on a delay.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            drain();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
