/*
 * Collects one newsindia_articletime row with newsid, listid, complete, share, source, category,
 * duration and network columns; each setter returns this for chaining.
 */
package com.cmcm.onews.c;

public final class ArticleTimeReport extends SdkReport {
    public ArticleTimeReport(){
        super("newsindia_articletime");
    }

    @Override
    public final void setDefaults() {
        setNewsId("");
        setListId(0);
        setComplete(0);
        setShare(0);
        setSource(0);
        setDuration(0);
        setNetwork(0);
    }

    public final ArticleTimeReport setNewsId(String newsId) {
        set("newsid", newsId); return this;
    }

    public final ArticleTimeReport setListId(int listId) {
        set("listid", listId); return this;
    }

    public final ArticleTimeReport setComplete(int complete) {
        set("complete", complete); return this;
    }

    public final ArticleTimeReport setShare(int share) {
        set("share", share); return this;
    }

    public final ArticleTimeReport setSource(int source) {
        set("source", source); return this;
    }

    /**
     * Takes a byte, so callers must narrow wider category values before passing them.
     */
    public final ArticleTimeReport setCategory(byte category) {
        set("category", category); return this;
    }

    public final ArticleTimeReport setDuration(int duration) {
        set("duration", duration); return this;
    }

    // Maps network type codes 100/101/102 to reported values 1/2/4, anything else to 0
    public final ArticleTimeReport setNetwork(int network) {
        if(100 == network){set("network", 1);}else if(101 == network){set("network", 2);}else if(102 == network){set("network", 4);}else{set("network", 0);}
    return this;
    }
}
