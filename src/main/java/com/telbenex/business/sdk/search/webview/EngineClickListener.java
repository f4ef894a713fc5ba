package com.telbenex.business.sdk.search.webview;

import android.content.Intent;
import android.view.View;

import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.views.search_options.ChoiceSearchEngineActivity;

/**
 * The engine icon of the edit bar opens the engine choice; onResume shows the chosen engine's
 * icon, and the next search uses it.
 */
final class EngineClickListener implements View.OnClickListener {
    final SearchWebViewActivity activity;

    EngineClickListener(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        Intent intent = new Intent(activity, ChoiceSearchEngineActivity.class);
        intent.putExtra("tag_from_where", "2008");
        intent.putExtra("tagShowTrending",
                DataClientHolder.getInstance().client.isTrendingEnabled());
        activity.startActivity(intent);
    }
}
