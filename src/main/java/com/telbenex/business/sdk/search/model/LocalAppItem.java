package com.telbenex.business.sdk.search.model;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An installed app found by the search panel's local app search: its label, icon and the intent
 * that starts it.
 */
public final class LocalAppItem implements IconItem {
    private final String label;
    private final Bitmap icon;
    public final Intent launchIntent;

    public LocalAppItem(String label, Bitmap icon, Intent launchIntent) {
        this.label = label;
        this.icon = icon;
        this.launchIntent = launchIntent;
    }

    @Override
    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public String getText() {
        return label;
    }
}
