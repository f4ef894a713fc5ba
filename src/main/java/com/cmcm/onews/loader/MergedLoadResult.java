/*
 * Collects news from several load results into one list; mergeFrom appends a result's news and
 * skips any result whose news list is null.
 */
package com.cmcm.onews.loader;

/**
 * 一次从缓存/服务端 载入的都是经过聚合后的数据
 */
public final class MergedLoadResult extends LoadResultBase {
    public final void mergeFrom(LoadResultBase result) {
        if (result.news != null) {
            news.addAll(result.news);
        }
    }
}
