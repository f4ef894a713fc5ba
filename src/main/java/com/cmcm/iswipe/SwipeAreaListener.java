/*
 * Callback for the swipe-area dialog that keeps the pending edits on the AdvanceSettingActivity.
 * Option toggles update asideAreaEnabled and show or hide the area views, and slider moves update
 * sliderPercent and redraw all six area previews. Nothing is persisted until onSave writes the two
 * flags and the slider value to SwipeSettings and notifies listeners. onDismiss removes the
 * preview views.
 */
package com.cmcm.iswipe;

import android.view.View;

import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.iswipe.widget.MultiOptionCallback;

final class SwipeAreaListener implements MultiOptionCallback {
    final AdvanceSettingActivity activity;

    SwipeAreaListener(AdvanceSettingActivity view) {
        this.activity = view;
    }

    @Override
    public final void onOptionChanged(int pos, boolean checked) {
        // Option 1 controls the three area*View previews and option 2 controls the three
        // right*View previews; any other position changes no views.
        switch(pos) {
            case 1:
                // Showing skips any preview that is null, while the hide path calls the views
                // directly.
                if(checked) {
                    if(this.activity.areaTopView != null) {
                        this.activity.areaTopView.setVisibility(View.VISIBLE);
                    }

                    if(this.activity.areaMiddleView != null) {
                        this.activity.areaMiddleView.setVisibility(View.VISIBLE);
                    }

                    if(this.activity.areaBottomView != null) {
                        this.activity.areaBottomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.activity.areaTopView.setVisibility(View.GONE);
                    this.activity.areaMiddleView.setVisibility(View.GONE);
                    this.activity.areaBottomView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(checked) {
                    if(this.activity.rightTopView != null) {
                        this.activity.rightTopView.setVisibility(View.VISIBLE);
                    }

                    if(this.activity.rightMiddleView != null) {
                        this.activity.rightMiddleView.setVisibility(View.VISIBLE);
                    }

                    if(this.activity.rightBottomView != null) {
                        this.activity.rightBottomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.activity.rightTopView.setVisibility(View.GONE);
                    this.activity.rightMiddleView.setVisibility(View.GONE);
                    this.activity.rightBottomView.setVisibility(View.GONE);
                }
                break;
        }

        // pos is 1-based: option 1 writes slot 0 and option 2 writes slot 1, the slots onSave
        // reads.
        this.activity.asideAreaEnabled[pos - 1] = checked;
    }

    @Override
    public final void onProgressChanged(boolean fromUser, int progress) {
        // Only user drags update the value and previews; programmatic progress changes are
        // ignored.
        if(fromUser) {
            this.activity.sliderPercent = progress;
            AdvanceSettingActivity.updateLeftTopArea(this.activity);
            AdvanceSettingActivity.updateLeftMiddleArea(this.activity);
            AdvanceSettingActivity.updateLeftBottomArea(this.activity);
            AdvanceSettingActivity.updateRightTopArea(this.activity);
            AdvanceSettingActivity.updateRightMiddleArea(this.activity);
            AdvanceSettingActivity.updateRightBottomArea(this.activity);
        }

    }

    @Override
    public final void onSeekStop(int seekbar_vulue) {
        AdvanceSettingActivity.updateLeftTopArea(this.activity);
        AdvanceSettingActivity.updateLeftMiddleArea(this.activity);
        AdvanceSettingActivity.updateLeftBottomArea(this.activity);
        AdvanceSettingActivity.updateRightTopArea(this.activity);
        AdvanceSettingActivity.updateRightMiddleArea(this.activity);
        AdvanceSettingActivity.updateRightBottomArea(this.activity);
        // Here the previews are redrawn before the final value is stored, which is the reverse of
        // the order in onProgressChanged.
        this.activity.sliderPercent = seekbar_vulue;
    }

    @Override
    public final void onSave() {
        // Area ids 1 and 2 map back to array slots 0 and 1.
        this.activity.settings.setSwipeAreaEnabled(1, this.activity.asideAreaEnabled[0]);
        this.activity.settings.setSwipeAreaEnabled(2, this.activity.asideAreaEnabled[1]);
        SwipeSettings settings = this.activity.settings;
        settings.putInt("swipe_area_seekbar_vlaue", activity.sliderPercent);
        // Listeners are notified only after both flags and the slider value are written, so they
        // read the new settings.
        settings.notifySettingChanged(2, 0, false);
        AdvanceSettingActivity.updateAsideAreaText(this.activity, this.activity.asideAreaEnabled);
    }

    @Override
    public final void onDismiss() {
        // Dismissing the dialog, with or without saving, removes the preview overlays.
        AdvanceSettingActivity.removeAreaViews(this.activity);
    }
}
