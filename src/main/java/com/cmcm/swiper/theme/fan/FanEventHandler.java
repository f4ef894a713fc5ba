/*
 * Adapts FanCallback events from the fan view to FanThemeController by reading and writing its
 * fields directly. Close requests go through close(true). Level changes update the state and post
 * a label refresh. setPaused starts the theme view and reports an open once, then schedules either
 * the clean-data task with the fan content or a search-layout update. The getters return fanState,
 * dragOffset and the item listener to the caller.
 */
package com.cmcm.swiper.theme.fan;

import android.view.View;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.theme.fan.custom.FanItemViewCallback;

final class FanEventHandler implements FanCallback {
    final FanThemeController owner;

    FanEventHandler(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void onPrepare() {
        this.owner.close(true);
    }

    @Override
    public final FanItemViewCallback getSettings() {
        return this.owner.itemListener;
    }

    @Override
    public final void settle(final int closeType, final int guideMode) {
        // closeType and guideMode are stored before closing. ReportStatsRunnable later reports
        // guideMode and resets it to 0.
        this.owner.closeType = closeType;
        this.owner.guideMode = guideMode;
        this.owner.close(true);
    }

    @Override
    public final int getCount() {
        // getCount returns the controller's current fan state, not a count of items.
        return this.owner.fanState;
    }

    @Override
    public final void reset() {
        // The fan reopens only while the root view is visible, and the animation replays only if
        // touch has already ended.
        if (this.owner.rootView != null && this.owner.rootView.getVisibility() == View.VISIBLE) {
            this.owner.prepareOpen();
            this.owner.visible = true;
            if (this.owner.touchEnded) {
                this.owner.playAnimation(false);
            }
        }
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        if (!enabled) {
            this.owner.finishClose();
        }
    }

    @Override
    public final void setLevel(final int fanState) {
        // A real change of state sets report type 1 and increments reportExtra; setting the same
        // state again only refreshes views and the label.
        if (fanState != this.owner.fanState) {
            this.owner.reportType = 1;
            ++this.owner.reportExtra;
        }
        this.owner.updateState(fanState);
        FanThemeController.showFavoriteGuide(this.owner);
        this.owner.handler.post(new UpdateLabelRunnable(this));
    }

    @Override
    public final void setPaused(final boolean paused) {
        // dragOffset becomes 1.0, and getProgress then returns that value.
        this.owner.dragOffset = 1.0f;
        if (!this.owner.hidden && (this.owner.swiperHost == null || !this.owner.swiperHost.isAnimating()) && this.owner.themeView != null) {
            this.owner.themeView.start();
        }
        FanThemeController.showFavoriteGuide(this.owner);
        // isOpened is cleared before the report, so reportOpened runs at most once per open.
        if (this.owner.isOpened) {
            this.owner.isOpened = false;
            SwipeHelper.getInstance().swipeApi.reportOpened();
        }
        this.owner.reportPending = true;
        // When paused is false, clean data is loaded and content appears 100 ms later. When true,
        // only the search layout shows, and not while cleaning is busy.
        if (!paused) {
            FanThemeController.postStateTask(this.owner, true);
            this.owner.handler.postDelayed(new ShowFanRunnable(this), 100L);
        } else if (this.owner.searchLayout != null && !this.owner.cleanBusy) {
            this.owner.searchLayout.updateVisibility();
        }
    }

    @Override
    public final float getProgress() {
        return this.owner.dragOffset;
    }

    @Override
    public final void setSpeed(final int selectedIndex) {
        // Only a change of index moves the slot counter; ReportStatsRunnable compares it with 1
        // and later resets it to 1.
        if (selectedIndex != this.owner.selectedIndex) {
            this.owner.selectedIndex = selectedIndex;
            ++this.owner.slot;
        }
    }
}
