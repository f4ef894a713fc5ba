/*
 * Builds the engine rows once engines have loaded. It replaces activity.engines, copies the
 * selected rank from the manager (keeping the old id when the manager has none), then inflates one
 * row per engine and appends it to engineContainer without removing existing children. Each row is
 * tagged with its SearchEngineInfo, which the click listener and resetChoice rely on, and is
 * checked when its rank matches. The logo comes from engine.icon, or else starts as the default
 * while an ImageRequest fetches it.
 */
package com.telbenex.business.sdk.search.views.search_options;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;

import java.util.List;

final class UpdateEnginesTask implements Runnable {
    final SearchResultCallback owner;
    final List engines;

    UpdateEnginesTask(SearchResultCallback owner, List engines) {
        this.owner = owner;
        this.engines = engines;
    }

    @Override
    public final void run() {
        ChoiceSearchEngineActivity activity = owner.activity;
        activity.engines.clear();
        activity.engines.addAll(engines);
        if (activity.searchManager.selectedEngine != null) {
            activity.selectedEngineId = activity.searchManager.selectedEngine.rank;
        }
        if (activity.engines != null) {
            for (int i = 0; i < activity.engines.size(); i++) {
                SearchEngineInfo engine = activity.engines.get(i);
                View v = LayoutInflater.from(activity)
                                .inflate(R.layout.dialog_choice_search_engine_item, null);
                ImageView logo = (ImageView) v.findViewById(R.id.dialog_search_engine_logo);
                CheckedTextView choice_text = (CheckedTextView) v
                                .findViewById(R.id.dialog_search_engine_choice_text);
                v.setTag(engine);
                StyleManager.getInstance().applyTextColor(choice_text, AttrIds.SearchThemeAttr_search_text_color_engine_setting_item);
                // Matching is by rank, so the list order does not affect which row is checked.
                if (engine.rank == activity.selectedEngineId) {
                    choice_text.setChecked(true);
                } else {
                    choice_text.setChecked(false);
                }
                choice_text.setText(engine.name);
                if (engine.icon != null) {
                    logo.setImageBitmap(engine.icon);
                } else {
                    logo.setImageResource(R.drawable.default_search_engine_logo);
                    // engine.label is used as the image URL. A maxWidth and maxHeight of 0 tell
                    // Volley to decode at full size, and the listeners later replace the default
                    // logo or restore it on error.
                    ImageRequest logoRequest = new ImageRequest(engine.label,
                            new LogoResponseListener(activity, logo, engine),
                            0, 0, Bitmap.Config.ARGB_8888,
                            new LogoErrorListener(activity, logo)
                    );
                    activity.requestQueue.add(logoRequest);
                }
                v.setOnClickListener(new EngineClickListener(activity, engine));
                activity.engineContainer.addView(v);
            }
        }
    }
}
