/*
 * Calls requestLayout on a TrendingFlowLayout when run, so a new layout pass can be scheduled from
 * a posted task.
 */
package com.telbenex.business.sdk.search.views.trending;

final class RequestLayoutRunnable implements Runnable
{
    final TrendingFlowLayout layout;

    RequestLayoutRunnable(TrendingFlowLayout flowLayout)
    {
        this.layout = flowLayout;
    }

    public final void run()
    {
        layout.requestLayout();
    }
}
