package com.cmcm.onews.ui;

/**
 * Last scroll position plus a flag, checked against a fixed threshold of 100, and the page's load
 * progress: the highest raw progress seen, the progress shown and whether loading finished.
 */
final class ScrollState {
    final NewsWebViewDetailActivity activity;
    private final int threshold;
    int lastX;
    int lastY;
    boolean flagged;
    int rawProgress;
    int shownProgress;
    boolean finished;

    private ScrollState(NewsWebViewDetailActivity activity) {
        this.activity = activity;
        this.threshold = 100;
        this.flagged = false;
        this.lastY = 0;
        this.lastX = 0;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    ScrollState(NewsWebViewDetailActivity newsWebViewDetailActivity, byte unused) {
        this(newsWebViewDetailActivity);
    }
}
