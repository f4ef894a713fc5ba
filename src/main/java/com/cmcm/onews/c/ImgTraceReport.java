/*
 * Report row for table newsindia_img_trace with a url string and three int columns, httpcode,
 * rtime and dsize, each set by a chained setter returning this.
 */
package com.cmcm.onews.c;

public final class ImgTraceReport extends SdkReport {
    public ImgTraceReport(){
        super("newsindia_img_trace");
    }

    @Override
    public final void setDefaults() {
        setUrl("");
        setHttpCode(0);
        setRtime(0);
        setDsize(0);
    }

    public final ImgTraceReport setUrl(String url) {
        set("url", url); return this;
    }

    public final ImgTraceReport setHttpCode(int httpCode) {
        set("httpcode", httpCode); return this;
    }

    /**
     * rtime and dsize are ints, so callers must pass values no larger than 2,147,483,647.
     */
    public final ImgTraceReport setRtime(int rtime) {
        set("rtime", rtime); return this;
    }

    public final ImgTraceReport setDsize(int dsize) {
        set("dsize", dsize); return this;
    }
}
