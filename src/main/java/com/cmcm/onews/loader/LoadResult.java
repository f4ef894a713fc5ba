/*
 * Result of one detail load. It holds the server NewsResponse and a status code, mirrors the
 * response's news into the inherited list, and prints both in toString.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.NewsResponse;

/**
 * @description: 加载加果
 * @thread: 调用者线程
 */
public final class LoadResult extends LoadResultBase {

    public NewsResponse result;

    /**
     * Codes: 1 success, 2 no more content, 3 no network, 4 TTL not expired; any other value prints
     * as unknown.
     */
    public int status = 1;

    /**
     * A null response leaves news unchanged, so a fresh result keeps its empty list.
     */
    public final void setResult(final NewsResponse result) {
        this.result = result;
        if(this.result != null) {
            news = result.news;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "成功";
                break;
            case 2:
                statusStr = "没有更多内容";
                break;
            case 3:
                statusStr = "没有网络";
                break;
            case 4:
                statusStr = "TTL未过期";
                break;
            default:
                statusStr = "#未知错误";
                break;
        }
        builder.append("[加载结果]\n");
        builder.append("    * 状态 : ")
            .append(statusStr)
            .append("\n");
        builder.append("    * 类型 : ")
            .append(result != null ? "来自服务端" : "来自本地")
            .append("\n");
        builder.append("    * 数量 : " + newsCount())
            .append("\n");
        return builder.toString();
    }

    /**
     * True only for code 3, which ONewsDetailLoader sets when no network is reachable.
     */
    public final boolean isNetworkError() {
        return status == 3;
    }

}
