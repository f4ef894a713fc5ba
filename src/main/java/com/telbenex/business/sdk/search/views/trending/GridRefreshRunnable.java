/*
 * Asks the TrendingGridView's controller to refresh when run, and does nothing while the grid view
 * has no controller.
 */
package com.telbenex.business.sdk.search.views.trending;

final class GridRefreshRunnable implements Runnable
{
    final TrendingGridView gridView;

    GridRefreshRunnable(TrendingGridView gridView)
    {
        this.gridView = gridView;
    }

    public final void run()
    {
        if(gridView.controller != null) {
            gridView.controller.refresh();
        }
    }
}
