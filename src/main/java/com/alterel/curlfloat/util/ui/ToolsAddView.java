/*
 * Vertical panel on a half-transparent black background (Integer.MIN_VALUE is ARGB 0x80000000). It
 * inflates the tool-picking layout and finds its title and its ToolsGridView. It then wires the
 * grid, the inner container, the OK and cancel buttons and the panel itself to listener objects
 * that each receive this view.
 */
package com.alterel.curlfloat.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

import java.util.ArrayList;

public class ToolsAddView extends LinearLayout{

    TextView categoryName;
    ToolsGridView gridView;
    ToolsAddCallback opCallback;

    /**
     * 上报原本已选中、但不在给定列表中的工具
     */
    void handleSelectedList(ArrayList<ToolItem> list) {
        // Calls reportPackage(1, 1, key) for each tool that was selected when the grid was built
        // but is missing from the given list; membership uses ToolItem's equals. Does nothing for
        // a null list or an empty original list.
        if (gridView != null && !gridView.getOriginalList().isEmpty() && list != null) {
            for (ToolItem item : gridView.getOriginalList()) {
                if (!list.contains(item)) {
                    SwipeHelper.getInstance().swipeApi.reportPackage(1, 1, item.key);
                }
            }
        }
    }

    public ToolsAddView(Context context) {
        this(context, null);
    }

    public ToolsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Integer.MIN_VALUE);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(context).inflate(LayoutIds.tools_add_view_layout, this);
        categoryName = (TextView) findViewById(ViewIds.category_name);
        gridView = (ToolsGridView) findViewById(ViewIds.grid_view);
        // Setting this listener makes the grid report its selected count at once, so the listener
        // already runs during construction.
        gridView.setOnToolsAddOpListener(new ToolsAddTitleUpdater(this));
        findViewById(ViewIds.inner).setOnClickListener(new ToolsAddEmptyClickListener(this));
        findViewById(ViewIds.swipe_btn_ok).setOnClickListener(new ToolsAddConfirmListener(this));
        findViewById(ViewIds.swipe_btn_cancel)
          .setOnClickListener(new ToolsAddDismissListener(this));
        setOnClickListener(new ToolsAddCancelListener(this));
    }

    public void setOnToolsOpCallback(ToolsAddCallback opCallback) {
        this.opCallback = opCallback;
    }
}
