/*
 * Fills the balloon's trends panel with up to twelve keyword tags taken from TrendsProvider. The
 * tags are laid out by a FlowLayout of four rows with at most three tags each. init configures the
 * FlowLayout, asks createTrendView for each slot and counts the tags it actually got in
 * trendCount. onTrendClicked turns a tapped keyword into a search URL from the current engine,
 * opens it and, when reporting is on, logs the click.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.IBalloonEventProvider.EventType;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.data.TrendsProvider;
import com.telbenex.business.sdk.report.ReportUtils;
import com.telbenex.business.sdk.search.model.SearchEngine;
import com.telbenex.business.sdk.search.model.TrendKeyword;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.utils.DensityUtils;

import java.util.List;

public class BalloonTrendsView extends BalloonContentView {

    private FlowLayout flowLayout;
    private int trendCount;

    public BalloonTrendsView(Context context) {
        super(context);
    }

    public BalloonTrendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalloonTrendsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        flowLayout = new FlowLayout(getContext());
        // initRows reads the values set before it, so it must come last in the chain. setColumns
        // is the number of rows FlowLayout creates; with cellsPerRow 3 its capacity is 12, which
        // matches the loop below, so addItem never refuses a tag here. The spacing is in dp.
        flowLayout.setColumns(4).setItemSpacing(8).setCellsPerRow(3).setMinItemsPerRow(2).initRows();
        int padding = DensityUtils.dpToPx(8);
        flowLayout.setPadding(padding, padding, padding, padding);
        // A missing trend or an empty keyword gives null and is skipped, so fewer than twelve tags
        // can appear.
        for (int i = 0; i < 12; i++) {
            View view = createTrendView(i);
            if (view != null) {
                trendCount++;
                flowLayout.addItem(view);
            }
        }
        addView(flowLayout, layoutParams);
        return true;
    }

    /**
     * Peeks at the head trend and consumes it. An entry with an empty keyword gives no tag, and the
     * next call moves on to the following trend.
     */
    protected View createTrendView(int keyTrend) {
        View view = null;
        List<TrendKeyword> newKeys = TrendsProvider.getInstance().getTrends(1, 1);
        if (newKeys != null && !newKeys.isEmpty()) {
            final TrendKeyword key = newKeys.get(0);
            TrendsProvider.getInstance().consumeTrends(1);
            if (!TextUtils.isEmpty(key.getKeyword())) {
                TextView trendView = new TextView(getContext());
                trendView.setGravity(Gravity.CENTER);
                trendView.setText(key.getKeyword());
                trendView.setSingleLine();
                // Only horizontal padding is set, because FlowLayout measures each tag at exactly
                // its row height.
                trendView.setPadding(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
                trendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                trendView.getPaint().setFakeBoldText(true);
                // The listener keeps the whole TrendKeyword, not just its text.
                trendView.setOnClickListener(new TrendClickListener(BalloonTrendsView.this, key));
                view = trendView;
            }
        }
        return view;
    }

    /**
     * Nothing happens when there is no current engine or when the engine returns an empty URL. The
     * report also needs a non-empty keyword and SdkEnvironment.reportEnabled.
     */
    final void onTrendClicked(final String trend) {
        SearchEngine searchEngine = SearchEngineManager.getInstance().getCurrentEngine();
        String url = null;
        if (searchEngine != null) {
            url = searchEngine.getSearchUrl(trend);
            if (!TextUtils.isEmpty(url)) {
                openUrl(url, EventType.TrendsClick);
                if (!TextUtils.isEmpty(trend) && SdkEnvironment.reportEnabled) {
                    ReportUtils.report(false, "launcher_balloon_hot_click", "title", trend);
                }
            }
        }
    }

}
