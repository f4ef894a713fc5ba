/*
 * Posted when the engine list changes. It replaces activity.engines with the new list and
 * re-applies the check marks through resetChoice, starting at row 0 with position 0. It adds no
 * rows, so the rows shown are the ones built by UpdateEnginesTask.
 */
package com.telbenex.business.sdk.search.views.search_options;

import java.util.List;

final class RefreshEnginesTask implements Runnable{
    final ChoiceSearchEngineActivity activity;
    final List engines;

    RefreshEnginesTask(ChoiceSearchEngineActivity activity, List engines) {
        this.activity = activity;
        this.engines = engines;
    }

    @Override
    public final void run() {
        activity.engines.clear();
        activity.engines.addAll(engines);

        int selectRank = 0;
        int index = 0;
        ChoiceSearchEngineActivity.resetChoice(this, selectRank, index);
    }
}
