/*
 * KLinearView row with a check box appended after the title. Clicking anywhere on the row toggles
 * the box, and each change of its state is reported to the ViewBinder set by
 * setOnKViewChangeListener.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.DimenRes;
import com.telbenex.business.sdk.DrawableIds;

public class KSwitchLinearView extends KLinearView
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CheckBox switchBox;
    private ViewBinder changeListener;


    public KSwitchLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.KPref);
        a.recycle();

        switchBox = new CheckBox(context);
        switchBox.setButtonDrawable(DrawableIds.menu_setting_switcher);
        switchBox.setOnCheckedChangeListener(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The dimension gives the gap, in pixels, between the title and the box.
        params.setMargins(getResources().getDimensionPixelSize(
                DimenRes.setting_spinner_arrow_padding), 0, 0, 0);

        addView(switchBox, params);
        setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if (switchBox != null) {
            switchBox.setChecked(!switchBox.isChecked());
        }
    }

    public void setOnKViewChangeListener(ViewBinder changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * A state change here also reaches onCheckedChanged, so the ViewBinder is notified of changes
     * made by code too; setting the current state again notifies nobody.
     */
    public void setChecked(boolean isChecked) {
        if (switchBox != null) {
            switchBox.setChecked(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box already holds isChecked at this point, so this call leaves it as it is and does
        // not fire again.
        if (switchBox != null) {
            switchBox.setChecked(isChecked);
        }

        if (changeListener != null) {
            changeListener.bind(this, isChecked);
        }
    }
}
