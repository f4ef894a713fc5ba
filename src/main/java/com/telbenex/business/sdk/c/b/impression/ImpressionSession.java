/*
 * Wraps one SearchSession and one NewsListener: the constructor hands the listener to the session,
 * start and stop forward to the session, and each impression or dismissal is sent to it as a value
 * stamped in seconds. A started flag gates the event methods, so events reported before start or
 * after stop are dropped. Every public method first calls DelayedTaskPoster.checkThread.
 */
package com.telbenex.business.sdk.c.b.impression;

import com.telbenex.business.sdk.CachedValue;
import com.telbenex.business.sdk.NewsItem;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SearchSession;
import com.telbenex.business.sdk.TimedValue;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

/**
 * 将NewsListener注册到SearchSession，并上报曝光与消失事件
 */
final class ImpressionSession implements ImpressionSink {

    private SearchSession sink;

    // 注册到sink的监听器
    private NewsListener adView;

    private boolean started = false;

    public ImpressionSession(SearchSession searchSession, NewsListener listener) {
        this.sink = searchSession;
        this.adView = listener;
        sink.onListenerAttached(adView);
    }

    @Override
    public final void prepare() {
        DelayedTaskPoster.checkThread();
        if (sink == null) {
            return;
        }

    }

    @Override
    public final void start() {
        DelayedTaskPoster.checkThread();
        if (sink != null) {
            started = true;
            sink.start();
        }
    }

    @Override
    public final void stop() {
        DelayedTaskPoster.checkThread();
        if (sink != null && started) {
            sink.stop();
        }
        // Reset after forwarding, so a second stop in a row does not call sink.stop again.
        started = false;
    }

    @Override
    public final void onImpression(NewsItem newsitem) {
        DelayedTaskPoster.checkThread();
        if (sink != null && started) {
            CachedValue cachedValue = new CachedValue();
            // Integer division truncates to whole seconds, so 5999 ms becomes 5.
            cachedValue.time = System.currentTimeMillis() / 1000;
            cachedValue.value = newsitem.extra;
            // Impressions go to sink.onClick carrying the item's extra value; dismissals below go
            // to sink.onExposure.
            sink.onClick(cachedValue);
        }
    }

    @Override
    public final void onDismiss(NewsItem newsitem) {
        DelayedTaskPoster.checkThread();
        if (sink != null && started) {
            TimedValue timedValue = new TimedValue();
            timedValue.time = System.currentTimeMillis() / 1000;
            timedValue.value = newsitem.extra;
            sink.onExposure(timedValue);
        }
    }
}
