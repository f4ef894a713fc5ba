/*
 * Volley listener that fills the keyword suggestion grid from a JSON array. Each listener carries
 * the sequence number of its request, and a response is dropped unless that number still equals
 * the view's keywordSeq, so only the latest request updates the grid. Results are capped at six,
 * an empty result falls back to the typed query, and the first time the view becomes visible the
 * page slides in when the search order starts with "web".
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.android.volley.Response;
import com.telbenex.business.sdk.search.model.NameValuePair;
import com.telbenex.business.sdk.utils.DisplayUtils;

import java.util.List;

import org.json.JSONArray;

final class KeywordResultListener implements Response.Listener<JSONArray> {
    final SearchEngineKeywordResultView view;
    final long requestId;
    final long startTime;
    final String query;

    KeywordResultListener(SearchEngineKeywordResultView keywordResultView, long requestId, long startTime, String query) {
        this.view = keywordResultView;
        this.requestId = requestId;
        this.startTime = startTime;
        this.query = query;
    }

    @Override
    public final void onResponse(JSONArray response) {
        // ignore responses to outdated requests
        if (this.view.keywordSeq == this.requestId) {
            System.currentTimeMillis();
            SearchEngineKeywordResultView keywordResultView = this.view;
            String query = this.query;
            List<NameValuePair> keywords = SearchEngineKeywordResultView.parseKeywords(response);
            // More than one keyword uses two columns, otherwise one; for example 3 keywords give 2
            // columns, while 0 or 1 give 1.
            keywordResultView.gridView.setNumColumns(keywords.size() > 1 ? 2 : 1);
            if (keywords.size() > 0) {
                // Only the first six entries are shown, so 9 parsed keywords become items 0 to 5.
                if (keywords.size() > 6) {
                    keywords = keywords.subList(0, 6);
                }

                keywordResultView.adapter.replaceItems(keywords);
            } else {
                // With no suggestions the grid still gets one entry: the query itself, used as
                // both name and value.
                keywords.add(new NameValuePair(query, query));
                keywordResultView.adapter.replaceItems(keywords);
            }

            // The slide-in runs only on the transition to visible, not on every later response.
            if (keywordResultView.getVisibility() != View.VISIBLE) {
                keywordResultView.setVisibility(View.VISIBLE);
                if (SearchViewConfig.getInstance().searchOrder.startsWith("web")) {
                    int height = keywordResultView.getHeight();
                    // A view that was only just made visible can still report height 0 before
                    // layout, so 30dp is used as the slide distance.
                    if(height == 0){
                        height = DisplayUtils.dpToPx(30);
                    }
                    // Moves the page from one view-height above its place down to its resting
                    // position over 200ms.
                    keywordResultView.animation = new TranslateAnimation(0.0F, 0.0F, (float)(-height), 0.0F);
                    keywordResultView.animation.setDuration(200L);
                    keywordResultView.animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    keywordResultView.animation.setAnimationListener(new KeywordResultAnimationListener(keywordResultView));
                    keywordResultView.getPage().startAnimation(keywordResultView.animation);
                }
            }
        }
    }
}
