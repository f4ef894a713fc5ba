/*
 * When run, moves the fragment's scroll view to x 0 and the vertical offset saved in
 * fragment.scrollPosition.
 */
package com.cmcm.onews.fragment;

final class ScrollToOffsetRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    ScrollToOffsetRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.scrollView.scrollTo(0, this.fragment.scrollPosition);
    }
}
