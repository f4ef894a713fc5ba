/*
 * Report row for table newsindia_notification with newsid, action and clicktime columns. The
 * constructor calls reset(), and setDefaults sets an empty id and zeros.
 */
package com.cmcm.onews.c;

import com.cm.kinfoc.InfocReport;

public final class NotificationReport extends InfocReport {
    public NotificationReport(){
        super("newsindia_notification");
        reset();
    }

    @Override
    public final void setDefaults() {
        setNewsId("");
        setAction(0);
        setClickTime(0);
    }

    public final NotificationReport setNewsId(String newsId) {
        set("newsid", newsId); return this;
    }

    public final NotificationReport setAction(int action) {
        set("action", action); return this;
    }

    /**
     * clickTime is an int, so the caller must pass a value that fits in 32 bits.
     */
    public final NotificationReport setClickTime(int clickTime) {
        set("clicktime", clickTime); return this;
    }
}
