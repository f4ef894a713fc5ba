/*
 * Contract for an impression session: prepare, start and stop its lifecycle, and report items
 * shown or dismissed.
 */
package com.telbenex.business.sdk.c.b.impression;

import com.telbenex.business.sdk.NewsItem;

/**
 * 定义对外接口
 */
public interface ImpressionSink {

    void prepare();

    void onImpression(NewsItem item);

    void start();

    void onDismiss(NewsItem item);

    void stop();
}
