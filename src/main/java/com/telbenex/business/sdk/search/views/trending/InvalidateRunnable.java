/*
 * Invalidates the TrendingTextView of a TextAnimUpdateListener, which posts this runnable to the
 * UI thread to force a redraw.
 */
package com.telbenex.business.sdk.search.views.trending;

final class InvalidateRunnable implements Runnable
{
    final TextAnimUpdateListener listener;

    InvalidateRunnable(TextAnimUpdateListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        listener.textView.invalidate();
    }
}
