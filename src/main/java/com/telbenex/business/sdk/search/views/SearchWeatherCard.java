package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telbenex.business.sdk.config.ConfigHolder;
import com.telbenex.business.sdk.config.DataClientHolder;

/**
 * The weather card of the search panel. Its data come from the host's config provider; the panel
 * inflates it only when the host gives one, which this app's host does not.
 */
public class SearchWeatherCard extends LinearLayout {
    /**
     * Raised whenever the panel closes, so that a load started before is not shown after.
     */
    int dataVersion;

    public SearchWeatherCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static boolean isWeatherEnabled() {
        return ConfigHolder.getInstance().provider != null
                && DataClientHolder.getInstance().client.isWeatherEnabled();
    }

    public void show() {
        setVisibility(isWeatherEnabled() ? VISIBLE : GONE);
    }

    public void refresh() {
        dataVersion++;
        show();
    }
}
