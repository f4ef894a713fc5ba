/*
 * Holds a process-wide table of style overrides keyed by id and applies them to image views, view
 * backgrounds and text colors. Each StyleEntry's type decides how its value is read: 0 as a color
 * resource id, 1 as a drawable resource id, 2 as a color value. mode gates the background and text
 * helpers through isStyleEnabled, while the image helpers apply entries whatever the mode.
 */
package com.telbenex.business.sdk.search;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

public final class StyleManager {

    private static StyleManager instance = null;

    /**
     * Zero turns background and text styling off; any other value turns it on.
     */
    public int mode;

    /**
     * Maps style ids to entries; a missing id leaves each caller to fall back to its own default.
     */
    public SparseArray<StyleEntry> styles;

    private StyleManager() {
        mode = 0;
        styles = new SparseArray<StyleEntry>();
    }

    public static StyleManager getInstance() {
        if (instance == null) {
            instance = new StyleManager();
        }
        return instance;
    }

    public final StyleEntry getStyle(int id) {

        StyleEntry entry = null;

        entry = styles.get(id);

        return entry;

    }

    /**
     * Returns the stored value only for drawable entries (type 1); color entries or a missing id
     * give defaultValue.
     */
    public final int getValueOrDefault(int id, int defaultValue) {

        int ret = defaultValue;

        StyleEntry entry = getStyle(id);
        if (entry != null) {
            if (entry.type == 1) {
                ret = entry.value;
            }
        }

        return ret;
    }

    /**
     * Without an entry the image shows normalId tinted by tintColor, each skipped when zero; with
     * one, a drawable entry replaces the image and a color entry tints normalId.
     */
    public final void applyImageStyle(ImageView imageView, int id, int normalId,
            int tintColor) {

        if (imageView == null) {
            return;
        }

        StyleEntry entry = styles.get(id);

        if (entry == null) {
            if (normalId != 0) {
                imageView.setImageResource(normalId);
            }
            if (tintColor != 0) {
                imageView.setColorFilter(tintColor);
            }

        } else {
            switch (entry.type) {
                case 1: // drawable resource
                    imageView.setImageResource(entry.value);
                    break;
                case 2: // color value
                    if (normalId != 0) {
                        imageView.setImageResource(normalId);
                    }

                    imageView.setColorFilter(entry.value);
                    break;
                case 0: // color resource
                    if (normalId != 0) {
                        imageView.setImageResource(normalId);
                    }

                    Resources res = imageView.getResources();
                    // The resource may be a state list, so only its default color is used as the
                    // tint.
                    ColorStateList stateList = res.getColorStateList(entry.value);
                    int color = stateList.getDefaultColor();
                    imageView.setColorFilter(color);
                    break;
                default:
                    break;
            }
        }

    }

    public final void applyImageStyleById(ImageView imageView, int id) {
        applyImageStyle(imageView, id, 0, 0);
    }

    /**
     * Returns true only when the entry was applied; null views and ViewStub targets are skipped.
     */
    public static boolean applyBackgroundStyle(View view, StyleEntry entry) {

        boolean ret = false;

        if (view == null || view instanceof ViewStub) {
            return ret;
        }

        if (entry == null) {
            return ret;
        }

        switch (entry.type) {
            case 1:
            case 0: // both types hold a resource id
                view.setBackgroundResource(entry.value);
                ret = true;
                break;
            case 2:
                view.setBackgroundColor(entry.value);
                ret = true;
                break;
            default:
                break;
        }

        return ret;
    }

    public final boolean applyBackgroundById(View view, int id) {

        // False when the view is null, styling is off, or id has no usable entry.
        return view == null || !isStyleEnabled() ? false : applyBackgroundStyle(view, styles.get(id));
    }

    /**
     * Sets a plain color for type 2 or a full color state list for type 0; drawable entries and
     * missing ids leave the text unchanged and return false.
     */
    public final boolean applyTextColor(TextView textView, int id) {

        boolean ret = true;

        if (!isStyleEnabled() || textView == null) {
            return false;
        }

        StyleEntry entry = styles.get(id);
        if (entry == null) {
            ret = false;
        } else {
            switch (entry.type) {
                case 2:
                    textView.setTextColor(entry.value);
                    break;
                case 0:
                    Resources res = textView.getResources();
                    textView.setTextColor(res.getColorStateList(entry.value));
                    break;
                default:
                    ret = false;
                    break;
            }
        }

        return ret;
    }

    public final boolean isStyleEnabled() {
        return mode != 0;
    }

}
