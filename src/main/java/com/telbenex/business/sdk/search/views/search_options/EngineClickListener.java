/*
 * Handles a tap on an engine row. When the tapped engine's rank differs from the current
 * selection, it stores that rank, then walks every row of engineContainer, checking the matching
 * one and unchecking the rest. selectEngine receives the engine's position among the engine-tagged
 * rows, counted as in resetChoice. Tapping the row that is already selected does nothing.
 */
package com.telbenex.business.sdk.search.views.search_options;

import android.view.View;
import android.widget.CheckedTextView;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;

final class EngineClickListener implements View.OnClickListener {
    final ChoiceSearchEngineActivity activity;
    final SearchEngineInfo engine;

    EngineClickListener(ChoiceSearchEngineActivity activity, SearchEngineInfo engine) {
        this.activity = activity;
        this.engine = engine;
    }

    @Override
    public final void onClick(View view) {
        if (engine.rank != activity.selectedEngineId) {
            activity.selectedEngineId = engine.rank;
            int selectRank = 0;
            for (int index = 0; index < activity.engineContainer.getChildCount(); ++index) {
                View childView = activity.engineContainer.getChildAt(index);
                Object tag = childView.getTag();
                if (tag instanceof SearchEngineInfo) {
                    CheckedTextView checkedItem = (CheckedTextView) childView.findViewById(R.id.dialog_search_engine_choice_text);
                    SearchEngineInfo engineInfo = (SearchEngineInfo) tag;
                    if (engineInfo.rank == activity.selectedEngineId ) {
                        checkedItem.setChecked(true);
                        activity.searchManager.selectEngine(selectRank);
                    } else {
                        checkedItem.setChecked(false);
                    }
                    ++selectRank;
                }
            }
            if(BusinessSdkEnv.ENABLE_REPORT){
                // report parameters are built but not sent
                String[] reportParams = {"value", String.valueOf(activity.selectedEngineId)};
            }
        }
    }
}
