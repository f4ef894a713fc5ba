/*
 * Drives a three-page fan of CustomBottomFanItemView pages, of types 0, 1 and 2, held in a FanMum
 * pager, for a host that talks to it through FanCallback and SwiperHost. setCallback and
 * setSwipeDelegate must run before hideContent, which inflates the layout, hooks the helper
 * listener classes to this controller and builds the pages. startAnimation releases the pages and
 * drops every view reference; after that, the methods guarded by null checks do nothing until
 * hideContent runs again. hide loads theme bitmaps and pause recycles them. setAnimating, clear,
 * setEnabled and setHighlighted scale the fan body open and closed from callback.getProgress().
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.fan.FanCallback;
import com.cmcm.swiper.theme.fan.FanHost;
import com.cmcm.swiper.theme.fan.FanMum;
import com.cmcm.swiper.widget.CmTestFrameLayout;

import java.util.ArrayList;

public final class CustomFanController implements FanHost {

    /**
     * Pager holding the three pages. It is null before hideContent and after startAnimation, and
     * the guarded methods test it.
     */
    private FanMum fanMum;
    private CustomBottomFanItemView topItemView;
    /**
     * Read directly by EditModeListener to leave edit mode, and used by setLocked and isActive.
     */
    CustomBottomFanItemView middleItemView, bottomItemView;
    private CustomThemeBackground fan;
    ViewGroup container;
    /**
     * FanScrollListener tests this field to tell whether the views still exist.
     */
    CustomBackground background;
    CustomSelectTexters texters;
    /**
     * Fan body whose scale and pivot the open and close animations change.
     */
    private CmTestFrameLayout test;
    SwiperHost swiperService;
    private Context context;
    /**
     * Supplies animation progress, the settings click listener, the page count and lifecycle
     * hooks. hideContent, setEnabled and setHighlighted use it without a null check.
     */
    FanCallback callback;


    /**
     * Only stores the context; every view is built later by hideContent.
     */
    public CustomFanController(Context context) {
        this.fanMum = null;
        this.context = context;
    }


    @Override
    public final ViewGroup getContainer() {
        return container;
    }

    @Override
    public final void hideContent() {
        // Inflated with no parent, so nothing is attached here; getContainer hands the root to the
        // host.
        container = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.swipe_theme_fan_layout_common, null);
        CmTestFrameLayout test = (CmTestFrameLayout) container.findViewById(ViewIds.fan_body);
        this.test = test;
        FanMum fanMum = (FanMum) container.findViewById(ViewIds.fan_mum);
        this.fanMum = fanMum;
        background = (CustomBackground) container.findViewById(ViewIds.back_snow);
        fan = (CustomThemeBackground) container.findViewById(ViewIds.fan_background);
        texters = (CustomSelectTexters) container.findViewById(ViewIds.text_mum);
        // Every part starts right-handed, and setAnimating switches the side later.
        fanMum.setIsLeft(false);
        fan.setIsLeft(false);
        texters.setIsLeft(false);
        // Each helper keeps this controller and reads its fields when called, so it sees later
        // changes such as the nulls left by startAnimation.
        texters.setOnTypeGetter(new CustomFanTypeProvider(this));
        background.setOnCloseListener(new EditModeListener(this));
        fanMum.setOnMyScroolListener(new FanScrollListener(this));

        // swiperService must already be set through setSwipeDelegate, or this call throws a
        // NullPointerException.
        int normalize = BaseFloatItem.normalize(swiperService.getLastType());
        fanMum.setLastChild(normalize);
        topItemView = new CustomBottomFanItemView(context);
        this.middleItemView = new CustomBottomFanItemView(context);
        bottomItemView = new CustomBottomFanItemView(context);
        topItemView.setIsLeft(false);
        this.middleItemView.setIsLeft(false);
        bottomItemView.setIsLeft(false);
        // Types 0, 1 and 2 match the indices that showPage, getTitles and selectPage use for top,
        // middle and bottom.
        topItemView.setType(0);
        this.middleItemView.setType(1);
        bottomItemView.setType(2);
        topItemView.setSwiperServiceListener(swiperService);
        this.middleItemView.setSwiperServiceListener(swiperService);
        bottomItemView.setSwiperServiceListener(swiperService);
        topItemView.setOnItemClickListener(callback.getSettings());
        this.middleItemView.setOnItemClickListener(callback.getSettings());
        bottomItemView.setOnItemClickListener(callback.getSettings());
        // Leaves fanMum with just the three pages, in the order top, middle, bottom.
        fanMum.removeAllViews();
        // -1 for both width and height is ViewGroup.LayoutParams.MATCH_PARENT.
        fanMum.addView(topItemView, -1, -1);
        fanMum.addView(this.middleItemView, -1, -1);
        fanMum.addView(bottomItemView, -1, -1);
        fanMum.showPage(normalize);

    }

    @Override
    public final void setCallback(FanCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void setSwipeDelegate(SwiperHost swiperService) {
        this.swiperService = swiperService;
    }

    @Override
    public final void setLocked(boolean close) {
        if (callback != null) {
            // The callback's count picks the page: 1 toggles edit mode on the middle page and 2 on
            // the bottom page. Any other count, including 0, changes nothing.
            int count = this.callback.getCount();
            switch (count) {
                case 1:
                    if (this.middleItemView != null) {
                        this.middleItemView.setEditMode(close);
                    }
                    break;
                case 2:
                    if (this.bottomItemView != null) {
                        this.bottomItemView.setEditMode(close);
                    }
                    break;
            }
        }
    }

    @Override
    public final void setPageIndex(int index) {
        if (this.fanMum != null) {
            // Normalized the same way as the start page in hideContent.
            this.fanMum.setLastChild(BaseFloatItem.normalize(index));
        }
    }

    @Override
    public final int getCount() {
        // Gives 0 until hideContent has built the pager.
        return fanMum != null ? fanMum.getCurrentQuene() : 0;
    }

    @Override
    public final void reset() {
        if (this.fanMum != null) {
            this.fanMum.setTouchable(true);
        }
    }

    @Override
    public final void startAnimation() {
        // Tears the view set down: releases all three pages, then nulls every view field, so
        // hideContent must run again before the views are used.
        if (this.topItemView != null) {
            this.topItemView.release();
        }
        if (this.middleItemView != null) {
            this.middleItemView.release();
        }
        if (this.bottomItemView != null) {
            this.bottomItemView.release();
        }
        this.fanMum = null;
        this.topItemView = null;
        container = null;
        this.middleItemView = null;
        bottomItemView = null;
        texters = null;
        this.background = null;
        fan = null;
        test = null;

    }

    @Override
    public final ImageView getIcon() {
        // Gives the image of the top page's first item, or null when that page is gone or empty.
        // The cast assumes the first child is a CustomFanItemView.
        return (this.topItemView != null && this.topItemView.getChildCount() > 0) ? ((CustomFanItemView) this.topItemView.getChildAt(0)).getImageView() : null;
    }

    @Override
    public final void refresh() {
        if (this.topItemView != null) {
            this.topItemView.updateItems();
        }
    }


    @Override
    public final void hide() {
        if (this.background != null) {
            // The background image loads on BackgroundThread through BackgroundLoadTask, while the
            // tag bitmaps below load on the calling thread.
            CustomBackground background = this.background;
            BackgroundThread.post(new BackgroundLoadTask(background));
        }
        if (this.texters != null) {
            CustomSelectTexters textView = this.texters;
            ThemeManager manager = ThemeManager.getInstance();
            if (manager != null) {
                // The theme is looked up once and kept on the texters for later calls.
                if (textView.themeResources == null) {
                    textView.themeResources = manager.getCurrentTheme();
                }
                if (textView.themeResources != null) {
                    // Each bitmap reloads only when it is missing or recycled, so after pause
                    // clears them the next hide loads them again.
                    if (textView.tagAreaBitmap == null || textView.tagAreaBitmap.isRecycled()) {
                        textView.tagAreaBitmap = textView.themeResources.loadImage("fanner_tag_area_bg");
                    }
                    if (textView.tagTextBitmap == null || textView.tagTextBitmap.isRecycled()) {
                        textView.tagTextBitmap = textView.themeResources.loadImage("fanner_tag_text_bg");
                    }
                    if (textView.closeBitmap == null || textView.closeBitmap.isRecycled()) {
                        textView.closeBitmap = textView.themeResources.loadImage("fanner_close_bg");
                    }
                }
            }
            // Without a themed tag area, draw a default tag text background
            if (textView.tagAreaBitmap == null && (textView.tagTextBitmap == null || textView.tagTextBitmap.isRecycled())) {
                // The ribbon is rendered into a square the side of the tag text area: 170/370 of the
                // texters, which measure half the screen width. The int cast truncates.
                float tagSize = textView.getResources().getDisplayMetrics().widthPixels / 2f * 170 / 370;
                // Worked example: on a screen 1080 pixels wide, 540 × 170 / 370 ≈ 248.1, which
                // gives a 248 by 248 bitmap.
                textView.tagTextBitmap = CustomSelectTexters.drawableToBitmap(new RibbonDrawable(textView.getContext(), tagSize, tagSize, textView.tagTextColor), (int) tagSize, (int) tagSize);
            }
            // postInvalidate asks for a redraw without needing the UI thread.
            textView.postInvalidate();
        }
    }

    @Override
    public final void pause() {
        // Undoes hide: recycles each bitmap hide loaded and nulls its field.
        if (this.background != null) {
            CustomBackground background = this.background;
            if (background.bitmap != null && !background.bitmap.isRecycled()) {
                background.bitmap.recycle();
            }
            // Nulled even when already recycled, because BackgroundLoadTask and hide treat null
            // and recycled the same way.
            background.bitmap = null;
        }
        if (this.texters != null) {
            CustomSelectTexters textView = this.texters;
            if (textView.tagAreaBitmap != null && !textView.tagAreaBitmap.isRecycled()) {
                textView.tagAreaBitmap.recycle();
            }
            textView.tagAreaBitmap = null;
            if (textView.tagTextBitmap != null && !textView.tagTextBitmap.isRecycled()) {
                textView.tagTextBitmap.recycle();
            }
            textView.tagTextBitmap = null;
            if (textView.closeBitmap != null && !textView.closeBitmap.isRecycled()) {
                textView.closeBitmap.recycle();
            }
            textView.closeBitmap = null;
        }
    }

    @Override
    public final void resume() {
        // Re-reads the three tag labels from string resources on each call.
        if (this.texters != null) {
            CustomSelectTexters texters = this.texters;
            ((TextView) texters.findViewById(ViewIds.recent)).setText(StringIds.fl_tag_recently);
            ((TextView) texters.findViewById(ViewIds.tools)).setText(StringIds.fl_tag_switchers);
            ((TextView) texters.findViewById(ViewIds.app)).setText(StringIds.fl_tag_applications);
        }
    }

    @Override
    public final void showPage(int index) {
        // Index 0, 1 or 2 rebuilds the top, middle or bottom page; any other index does nothing.
        switch (index) {
            case 0:
                if (this.topItemView != null) {
                    this.topItemView.rebuild();
                }
                break;
            case 1:
                if (this.middleItemView != null) {
                    this.middleItemView.rebuild();
                }
                break;
            case 2:
                if (this.bottomItemView != null) {
                    this.bottomItemView.rebuild();
                }
                break;
        }
    }

    @Override
    public final void setVisible(boolean isVisible) {
        if (this.fanMum != null) {
            // Only touch handling changes; the views keep their visibility.
            this.fanMum.setTouchable(isVisible);
        }
    }

    @Override
    public final void show() {
        // Resets the items of the bottom and middle pages and leaves the top page alone.
        if (this.bottomItemView != null) {
            this.bottomItemView.resetItems();
        }
        if (this.middleItemView != null) {
            this.middleItemView.resetItems();
        }
    }


    @Override
    public final void release() {
    }

    @Override
    public final void setAnimating(boolean leftHand) {
        // Prepares the opening. The background becomes transparent and the body collapses to zero
        // scale, pivoting on its bottom-left corner for the left hand and its bottom-right corner
        // otherwise. The pager, fan and texters then turn to that side.
        if (this.fanMum != null) {
            if (this.background != null) {
                this.background.setAlpha(0.0f);
            }
            if (this.test != null) {
                this.test.setScaleX(0.0f);
                this.test.setScaleY(0.0f);
                this.test.setPivotX(leftHand ? 0.0f : this.test.getWidth());
                this.test.setPivotY(this.test.getHeight());
            }
            this.fanMum.setIsLeft(leftHand);
            // fan and texters are set with fanMum in hideContent and cleared with it in
            // startAnimation, so the fanMum check covers them.
            this.fan.setIsLeft(leftHand);
            this.texters.setIsLeft(leftHand);
        }
    }

    @Override
    public final void clear() {
        if (this.test != null) {
            // Progress is used as scale and background alpha directly; for example, progress 0.5
            // gives a half-size, half-opaque body.
            this.test.setScaleX(callback.getProgress());
            this.test.setScaleY(callback.getProgress());
            this.background.setAlpha(callback.getProgress());
        }
    }

    @Override
    public final boolean isActive() {
        // True while the middle or bottom page is in edit mode; the top page is not checked.
        return (this.bottomItemView != null && this.bottomItemView.editMode) || (this.middleItemView != null && this.middleItemView.editMode);
    }

    @Override
    public final ArrayList<String> getTitles(int index) {
        ArrayList<String> fanItems;
        // Index 0, 1 or 2 gives that page's items. Any other index, or a page that is gone, gives
        // null.
        switch (index) {
            case 0:
                fanItems = this.topItemView != null ? this.topItemView.getFanItems() : null;
                break;
            case 1:
                fanItems = this.middleItemView != null ? this.middleItemView.getFanItems() : null;
                break;
            case 2:
                fanItems = this.bottomItemView != null ? this.bottomItemView.getFanItems() : null;
                break;
            default:
                fanItems = null;
                break;
        }
        return fanItems;
    }

    @Override
    public final void setEnabled(boolean isEnable) {
        // Collapses the body from the current progress to zero, and the duration grows with
        // progress. Progress 0.5 gives 100 + 100 = 200 ms; progress 1 gives 300 ms.
        long duration = 100L + (long) (200.0f * Math.abs(callback.getProgress()));
        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(this.test, "scaleX", callback.getProgress(), 0.0f);
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(this.test, "scaleY", callback.getProgress(), 0.0f);
        // The scale first grows a little, then overshoots past zero before settling.
        scaleXOut.setInterpolator(new AnticipateOvershootInterpolator());
        scaleYOut.setInterpolator(new AnticipateOvershootInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXOut, scaleYOut);
        set.setDuration(duration);
        set.start();
        // When the set ends, ShowAnimatorListener passes isEnable to callback.setEnabled.
        set.addListener(new ShowAnimatorListener(this, isEnable));
    }

    @Override
    public final void stop() {
        if (this.fanMum != null) {
            // stop() enables child scrolling and start() disables it.
            this.fanMum.setIsScrollChild(true);
        }
    }

    @Override
    public final void start() {
        if (this.fanMum != null) {
            this.fanMum.setIsScrollChild(false);
        }
    }

    @Override
    public final void selectPage(int index) {
        // Index 0, 1 or 2 refreshes boost items on the top, middle or bottom page; any other index
        // does nothing.
        switch (index) {
            case 0:
                if (this.bottomItemView != null) {
                    this.topItemView.refreshBoostItems();
                    break;
                } else {
                    break;
                }
            case 1:
                if (this.bottomItemView != null) {
                    this.middleItemView.refreshBoostItems();
                    break;
                } else {
                    break;
                }
            case 2:
                if (this.bottomItemView != null) {
                    this.bottomItemView.refreshBoostItems();
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public final View getView() {
        // Gives the bottom page's last child, or null when it has none. bottomItemView must exist.
        return this.bottomItemView.getChildCount() == 0 ? null : this.bottomItemView.getChildAt(this.bottomItemView.getChildCount() - 1);
    }


    @Override
    public final void setHighlighted(boolean gone) {
        // The duration shrinks as progress nears 1. Progress 0.5 gives 50 + 100 = 150, and
        // progress 1 gives 50. The scale set runs 200 ms longer than the background fade.
        long duration = 50L + (long) (200.0f * Math.abs(callback.getProgress() - 1.0f));
        if (duration < 0) {
            duration = 150;
        }
        // With a single value, the animation runs from the current scale to 1, so the body opens
        // from wherever it was left.
        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(this.test, "scaleX", 1.0f);
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(this.test, "scaleY", 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new OvershootInterpolator(1.0f));
        set.playTogether(scaleXOut, scaleYOut);
        set.setDuration(200 + duration);
        set.start();
        // Only when gone is false does the background fade in alongside the scale.
        if (!gone) {
            this.background.animate().alpha(1.0f).setDuration(duration).start();
        }
        // At the end, HideFanAnimatorListener passes gone to callback.setPaused.
        set.addListener(new HideFanAnimatorListener(this, gone));
    }

}
