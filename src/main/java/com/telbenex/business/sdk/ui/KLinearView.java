/*
 * Horizontal row with an optional leading icon and a weighted title, configured once from KPref
 * XML attributes in the constructor. Children cannot take focus, so the row acts as a single item.
 * setIcon either swaps the existing icon's image or adds an icon later.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.SdkStyleIds;
import com.telbenex.business.sdk.utils.DisplayUtils;

public class KLinearView extends LinearLayout {

    protected TextView titleView;
    protected ImageView iconView;
    /**
     * Right margin between icon and title, converted to pixels by DisplayUtils.dpToPx when the
     * icon is added.
     */
    private final float iconMargin = 13.0f; // in dip

    protected String title = null;
    private int titleSize;

    public KLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.KPref);
        title = a.getString(AttrIds.KPref_item_title);
        // Title size is read as a plain int and applied in sp; 0 keeps the size from the
        // KItemContent style.
        titleSize = a.getInt(AttrIds.KPref_item_title_size, 0);
        int iconId = a.getResourceId(AttrIds.KPref_item_icon, 0);
        // Paddings are plain ints in dp; they are converted to pixels when applied at the end.
        int paddingLeft = a.getInt(AttrIds.KPref_item_paddingLeft, 0);
        int paddingRight = a.getInt(AttrIds.KPref_item_paddingRight, 0);

        a.recycle();

        titleView = new TextView(context);
        titleView.setTextAppearance(context, SdkStyleIds.KItemContent);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            if (titleSize != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }
        }
        // The icon is added before the title, so it sits at the left of the row.
        if (iconId > 0) {
            addIcon(iconId);
        }

        // Weight 1 lets the title take the width left over by the icon and any later children.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        addView(titleView, params);
        setGravity(Gravity.CENTER_VERTICAL);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setPadding(DisplayUtils.dpToPx(paddingLeft), 0, DisplayUtils.dpToPx(paddingRight), 0);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int text) {
        titleView.setText(text);
    }

    public TextView getTitleText() {
        return titleView;
    }

    /**
     * With no icon yet and res 0 or less, nothing happens. An icon added here is appended after
     * the existing children, so it follows the title.
     */
    public void setIcon(int res) {
        if (iconView != null) {
            iconView.setImageResource(res);
        } else {
            if (res > 0) {
                addIcon(res);
            }
        }
    }

    private void addIcon(int iconId) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconId);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DisplayUtils.dpToPx(iconMargin), 0);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.addView(icon, params);
        iconView = icon;
    }
}
