/*
 * Report row for table newsindia_detailaction with an int action and a string newsid; setDefaults
 * sets action to 0 and newsid to the empty string.
 */
package com.cmcm.onews.c;

public final class DetailActionReport extends SdkReport {
    public DetailActionReport(){
        super("newsindia_detailaction");
    }

    @Override
    public final void setDefaults() {
        setAction(0);
        setNewsId("");
    }

    public final DetailActionReport setAction(int action) {
        set("action", action); return this;
    }

    public final DetailActionReport setNewsId(String newsId) {
        set("newsid", newsId); return this;
    }
}
