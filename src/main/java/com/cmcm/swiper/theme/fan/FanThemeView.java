/*
 * Builds and drives the fan-shaped theme: it inflates the layout, wires its layers (comet, stars,
 * earth, tabs, galaxy, sun, background) and three sector item views into the paging container, and
 * animates them in and out by scaling around a bottom corner. setSwipeDelegate and setCallback
 * must run before hideContent, which inflates everything. startAnimation releases the sectors and
 * drops all view references, after which the methods that null-check their fields do nothing.
 * Scroll, close and animation-end events come back through FanPageScrollListener, FanCloseListener
 * and the two animation-end listeners, which read listener and the sector fields directly.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.swipe.FlowPreferences;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;

import java.util.ArrayList;
import com.alterel.curlfloat.util.device.CameraSupport;

/**
 * 扇形主题：加载扇形布局，并控制各层视图的显示、隐藏和动画
 */

@SuppressWarnings({"WeakerAccess", "NewApi"})
public final class FanThemeView implements FanHost {
    private Context context = null;
    private SwiperHost service = null;
    // Package-visible so the listener classes can reach the callback; setEnabled, setHighlighted
    // and clear read it without a null check.
    FanCallback listener = null;
    // Null until hideContent inflates the layout, and null again after startAnimation;
    // isFanVisible treats null as hidden.
    ViewGroup rootView;

    CometView comet;
    SpaceStarts starts;
    private FanMum fanMum = null;
    EarthView earth;
    SelectTexters textTabs;
    BackItemGalaxy backGalaxy;
    private SunView sunView;
    private FanBackground fanBackground = null;
    private FrameLayout fanBody;
    private CustomBottomFanItemView firstItem;
    // The second and third sectors are the ones whose editMode is read by setLocked, isActive and
    // FanCloseListener.
    CustomBottomFanItemView secondItem;
    CustomBottomFanItemView thirdItem;

    public FanThemeView(Context context) {
        this.context = context;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView;
    }

    @Override
    public void hideContent() {
        // Inflates without a parent, so whoever calls getContainer decides where the root is
        // attached.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.swipe_theme_fan_layout, null);
        comet = (CometView) rootView.findViewById(ViewIds.comet);
        starts = (SpaceStarts) rootView.findViewById(ViewIds.starts);
        fanMum = (FanMum) rootView.findViewById(ViewIds.fan_mum);
        earth = (EarthView) rootView.findViewById(ViewIds.earth);
        textTabs = (SelectTexters) rootView.findViewById(ViewIds.text_mum);
        backGalaxy = (BackItemGalaxy) rootView.findViewById(ViewIds.back_galaxy);
        sunView = (SunView) rootView.findViewById(ViewIds.sun_view);
        fanBackground = (FanBackground) rootView.findViewById(ViewIds.fan_background);
        fanBody = (FrameLayout) rootView.findViewById(ViewIds.fan_body);
        // All layers start on the right-hand side; setAnimating later flips them all together so
        // they stay on the same side.
        fanMum.setIsLeft(false);
        earth.setIsLeft(false);
        textTabs.setIsLeft(false);
        backGalaxy.setIsLeft(false);
        sunView.setIsLeft(false);
        fanBackground.setIsLeft(false);
        starts.setIsLeft(false);

        fanMum.setOnMyScroolListener(new FanPageScrollListener(this));

        // The stored page index is read before any reset. A value above 2 is reset to 0 in the
        // host, but the original value still goes through BaseFloatItem.normalize to choose the
        // page shown.
        int pageCount = this.service.getLastType();
        if (pageCount > 2) {
            this.service.setLastTypeAndShiftPages(0);
        }
        int normalized = BaseFloatItem.normalize(pageCount);
        fanMum.setLastChild(normalized);

        firstItem = new CustomBottomFanItemView(this.context);
        secondItem = new CustomBottomFanItemView(this.context);
        thirdItem = new CustomBottomFanItemView(this.context);
        firstItem.setIsLeft(false);
        secondItem.setIsLeft(false);
        thirdItem.setIsLeft(false);
        // Types 0, 1 and 2 match the page indexes used by showPage, getTitles and selectPage.
        firstItem.setType(0);
        secondItem.setType(1);
        thirdItem.setType(2);

        firstItem.setSwiperServiceListener(service);
        secondItem.setSwiperServiceListener(service);
        thirdItem.setSwiperServiceListener(service);

        // listener is used here without a null check, so setCallback must run first.
        firstItem.setOnItemClickListener(listener.getSettings());
        secondItem.setOnItemClickListener(listener.getSettings());
        thirdItem.setOnItemClickListener(listener.getSettings());

        // Existing children are removed so the three sectors become children 0 to 2 in type order;
        // -1 for width and height is MATCH_PARENT.
        this.fanMum.removeAllViews();
        fanMum.addView(this.firstItem, -1, -1);
        fanMum.addView(this.secondItem, -1, -1);
        fanMum.addView(this.thirdItem, -1, -1);
        fanMum.showPage(normalized);

        // Close requests from the star layer come back into this view's edit-mode and callback
        // handling.
        starts.setOnCloseListener(new FanCloseListener(this));
    }

    @Override
    public void setSwipeDelegate(SwiperHost swipeService) {
        this.service = swipeService;
    }

    @Override
    public void setCallback(FanCallback listener) {
        this.listener = listener;
    }

    // Uses the callback's current count as a page index: 1 toggles edit mode on the second sector,
    // 2 on the third, and any other value does nothing.
    @Override
    public void setLocked(boolean locked) {
        if (this.listener == null) {
            return;
        }
        switch(this.listener.getCount()) {
        default:
            break;
        case 1:
            if (this.secondItem == null) {
                return;
            }
            this.secondItem.setEditMode(locked);
            break;
        case 2:
            if (thirdItem == null) {
                return;
            }
            thirdItem.setEditMode(locked);
            break;
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        if (this.fanMum != null) {
            this.fanMum.setLastChild(BaseFloatItem.normalize(pageIndex));
        }
    }

    // Returns the container's current page as reported by getCurrentQuene, or 0 before inflation
    // or after release.
    @Override
    public int getCount() {
        return this.fanMum != null? this.fanMum.getCurrentQuene() : 0;
    }

    @Override
    public void reset() {
        if (this.fanMum != null) {
            this.fanMum.setTouchable(true);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.fanMum != null) {
            this.fanMum.setTouchable(visible);
        }
    }

    // Shrinks the fan to zero from the callback's current progress. The duration is 200 ms times
    // |progress| plus 100, so progress 0.5 gives 200 ms. The stars fade out only when enabled is
    // false. When the fan's scale set ends, HideAnimEndListener passes enabled to the callback.
    @Override
    public void setEnabled(final boolean enabled) {
        long duration = (long)(200f * Math.abs(this.listener.getProgress())) + 100;
        ObjectAnimator oa1 = null;
        ObjectAnimator oa2 = null;
        oa1 = ObjectAnimator.ofFloat(fanMum, "scaleX", this.listener.getProgress(), 0);
        oa2 = ObjectAnimator.ofFloat(fanMum, "scaleY", this.listener.getProgress(), 0);
        oa1.setInterpolator(new AnticipateOvershootInterpolator());
        oa2.setInterpolator(new AnticipateOvershootInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1, oa2);
        animatorSet.setDuration(duration);
        animatorSet.start();

        this.fanBody.animate().scaleX(0f).setDuration(duration).start();
        this.fanBody.animate().scaleY(0f).setDuration(duration).start();
        if (!enabled) {
            this.starts.animate().alpha(0f).setDuration(duration).start();
        }
        this.sunView.animate().scaleX(0f).setDuration(duration).start();
        this.sunView.animate().scaleY(0f).setDuration(duration).start();

        animatorSet.addListener(new HideAnimEndListener(this, enabled));
    }

    // Rebuilds the sector of the given type; indexes outside 0 to 2, or a sector not yet created,
    // are ignored.
    @Override
    public void showPage(int pageIndex) {
        switch(pageIndex) {
        default:
            break;
        case 0:
            if (firstItem == null) {
                return;
            }
            this.firstItem.rebuild();
            break;
        case 1:
            if (secondItem == null) {
                return;
            }
            this.secondItem.rebuild();
            break;
        case 2:
            if (thirdItem == null) {
                return;
            }
            this.thirdItem.rebuild();
            break;
        }
    }

    // Returns the sector's getFanItems list, or null for an unknown index or a sector not yet
    // created.
    @Override
    public ArrayList<String> getTitles(int pageIndex) {
        ArrayList<String> titles = null;
        switch(pageIndex) {
        default:
            break;
        case 0:
            if (firstItem == null) {
                return null;
            }
            titles = this.firstItem.getFanItems();
            break;
        case 1:
            if (secondItem == null) {
                return null;
            }
            titles = this.secondItem.getFanItems();
            break;
        case 2:
            if (thirdItem == null) {
                return null;
            }
            titles = this.thirdItem.getFanItems();
            break;
        }
        return titles;
    }

    // Asks the sector at the given index to refresh its boost items; other indexes do nothing.
    @Override
    public void selectPage(int pageIndex) {
        switch(pageIndex) {
        default:
            break;
        case 0:
            if (thirdItem == null) {
                return;
            }
            this.firstItem.refreshBoostItems();
            break;
        case 1:
            if (thirdItem == null) {
                return;
            }
            this.secondItem.refreshBoostItems();
            break;
        case 2:
            if (thirdItem == null) {
                return;
            }
            this.thirdItem.refreshBoostItems();
            break;
        }
    }

    // Prepares the layers for an entrance on one side. The stars go transparent, and the fan and
    // body scale to 0 with their pivots at the bottom-left corner when visible is true or the
    // bottom-right corner when false. Every layer then gets setIsLeft(visible). Only starts is
    // checked for null, so the other layers must exist.
    @Override
    public void setAnimating(boolean visible) {
        if (starts == null) {
            return;
        }
        if (starts != null) {
            starts.setAlpha(0f);
        }
        resetScale(this.fanMum, visible);
        @SuppressWarnings("SuspiciousNameCombination") SunView sun = this.sunView;
        if (this.fanMum != null) {
            // The sun pivots on a point 95/360 of the fan width away from the corner; a fan 720 px
            // wide gives 190 px.
            float pivotOffset = 95f * (float)this.fanMum.getWidth() / 360f;
            sun.setScaleX(0f);
            sun.setScaleY(0f);
            float pivotX = 0f;
            if (!visible) {
                pivotX = pivotOffset;
            }
            sun.setPivotX(pivotX);
            sun.setPivotY(pivotOffset);
        }
        resetScale(this.fanBody, visible);
        this.fanMum.setIsLeft(visible);
        this.earth.setIsLeft(visible);
        this.textTabs.setIsLeft(visible);
        this.backGalaxy.setIsLeft(visible);
        this.sunView.setIsLeft(visible);
        this.fanBackground.setIsLeft(visible);
        this.starts.setIsLeft(visible);
        this.earth.refresh();
    }

    // Releases the three sectors and drops every view reference, so hideContent must run again
    // before the layers are used.
    @Override
    public void startAnimation() {
        if (firstItem != null) {
            this.firstItem.release();
        }
        if (secondItem != null) {
            this.secondItem.release();
        }
        if (thirdItem != null) {
            this.thirdItem.release();
        }
        comet = null;
        starts = null;
        fanMum = null;
        earth = null;
        textTabs = null;
        backGalaxy = null;
        sunView = null;
        rootView = null;
        fanBackground = null;
        fanBody = null;
        firstItem = null;
        secondItem = null;
        thirdItem = null;
    }

    // Grows the fan, body and sun back to full scale and fades the stars in. The duration is 200
    // ms times |progress − 1| plus 100, so progress 0.5 gives 200 ms for the body, sun and stars
    // and 400 ms for the fan's overshooting set. When that set ends, ShowAnimEndListener passes
    // visible to the callback's setPaused.
    @Override
    public void setHighlighted(boolean visible) {
        long duration = (long)(200f * Math.abs(this.listener.getProgress() - 1.0F)) + 100;
        if (duration < 0) {
            duration = 150L;
        }
        ObjectAnimator oa1 = null;
        ObjectAnimator oa2 = null;
        oa1 = ObjectAnimator.ofFloat(fanMum, "scaleX", 1.0f);
        oa2 = ObjectAnimator.ofFloat(fanMum, "scaleY", 1.0f);

        oa1.setInterpolator(new OvershootInterpolator(1.0f));
        oa2.setInterpolator(new OvershootInterpolator(1.0f));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1, oa2);
        animatorSet.setDuration(duration + 200);
        animatorSet.start();

        this.fanBody.animate().scaleX(1).setDuration(duration).setInterpolator(new LinearInterpolator()).start();
        this.fanBody.animate().scaleY(1).setDuration(duration).setInterpolator(new LinearInterpolator()).start();
        this.starts.animate().alpha(1f).setDuration(duration).setInterpolator(new LinearInterpolator()).start();
        this.sunView.animate().scaleX(1).setDuration(duration).setInterpolator(new LinearInterpolator()).start();
        this.sunView.animate().scaleY(1f).setDuration(duration).setInterpolator(new LinearInterpolator()).start();

        animatorSet.addListener(new ShowAnimEndListener(this, visible));
    }

    // Picks the icon from the first sector. It uses child 1 when CameraSupport reports support and
    // the SWIPE_NO_USER_CAMERA preference is false, and child 0 otherwise. It returns null when
    // the sector is missing or has no children.
    @Override
    public ImageView getIcon() {
        if (firstItem == null) {
            return null;
        }
        if (firstItem.getChildCount() <= 0) {
            return null;
        }
        ImageView imageView = null;
        if (CameraSupport.isSupported()) {
            if (CameraSupport.isSupported()) {
                if (!FlowPreferences.getInstance(this.context).getBoolean("SWIPE_NO_USER_CAMERA", false)) {
                    imageView = ((CustomFanItemView) firstItem.getChildAt(1)).getImageView();
                } else {
                    imageView = ((CustomFanItemView) firstItem.getChildAt(0)).getImageView();
                }
            } else {
                imageView = ((CustomFanItemView) firstItem.getChildAt(0)).getImageView();
            }
        } else {
            imageView = ((CustomFanItemView) firstItem.getChildAt(0)).getImageView();
        }
        return imageView;
    }

    @Override
    public void refresh() {
        if (firstItem == null) {
            return;
        }
        this.firstItem.updateItems();
    }

    @Override
    public void pause() {
        if (starts != null) {
            this.starts.pause();
        }
        if (backGalaxy != null) {
            this.backGalaxy.pause();
        }
        if (sunView != null) {
            this.sunView.pause();
        }
        if (earth != null) {
            this.earth.pause();
        }
    }

    // Re-reads the three tab labels from string resources and sets them on the tab text views.
    @Override
    public void resume() {
        if (this.textTabs != null) {
            SelectTexters textTabs = this.textTabs;
            ((TextView) textTabs.findViewById(ViewIds.recent)).setText(StringIds.fl_tag_recently);
            ((TextView) textTabs.findViewById(ViewIds.tools)).setText(StringIds.fl_tag_switchers);
            ((TextView) textTabs.findViewById(ViewIds.app)).setText(StringIds.fl_tag_applications);
        }
    }

    // Resets the items of the second and third sectors, the two that have an edit mode.
    @Override
    public void show() {
        if (thirdItem != null) {
            this.thirdItem.resetItems();
        }
        if (this.secondItem != null) {
            this.secondItem.resetItems();
        }
    }

    // Posts the earth renderer and sun bitmap loads to BackgroundThread, while the galaxy and star
    // caches are cleared on the calling thread.
    @Override
    public void hide() {
        if (this.earth != null) {
            EarthView earth = this.earth;
            if (earth.renderer != null) {
                EarthMoonDrawable renderer = earth.renderer;
                BackgroundThread.post(new EarthLoadTask(renderer));
            }
        }
        if (this.sunView != null) {
            SunView sunView = this.sunView;
            BackgroundThread.post(new SunBitmapLoader(sunView));
        }
        if (this.backGalaxy != null) {
            this.backGalaxy.clearCache();
        }
        if (this.starts != null) {
            this.starts.clearCache();
        }
    }

    // Snaps the body, sun and fan scale and the star alpha to the callback's progress, so 0.3
    // gives 30 % size. Only fanBody is null-checked, so the other fields are assumed present
    // whenever it is.
    @Override
    public void clear() {
        if (this.fanBody != null) {
            this.fanBody.setScaleX(this.listener.getProgress());
            this.fanBody.setScaleY(this.listener.getProgress());
            this.sunView.setScaleX(this.listener.getProgress());
            this.sunView.setScaleY(this.listener.getProgress());
            this.fanMum.setScaleX(this.listener.getProgress());
            this.fanMum.setScaleY(this.listener.getProgress());
            this.starts.setAlpha(this.listener.getProgress());
        }
    }

    // Marks the container as a scrolling child and stops the animated layers; start undoes both.
    @Override
    public void stop() {
        if (this.fanMum != null) {
            this.fanMum.setIsScrollChild(true);
        }
        if (this.starts != null) {
            this.starts.stop();
        }
        if (this.earth != null) {
            this.earth.stop();
        }
        if (this.backGalaxy != null) {
            this.backGalaxy.stop();
        }
    }

    @Override
    public void start() {
        if (this.fanMum != null) {
            this.fanMum.setIsScrollChild(false);
        }
        if (this.starts != null) {
            this.starts.start();
        }
        if (this.earth != null) {
            this.earth.start();
        }
        if (this.backGalaxy != null) {
            this.backGalaxy.start();
        }
    }

    @Override
    public View getView() {
        // The last item of the favourites sector (its add item); null when there is no third item
        // or it has no children.
        if (thirdItem == null || this.thirdItem.getChildCount() == 0) {
            return null;
        }
        // Index of the last child; with 5 children it is 4.
        int selected = this.thirdItem.getChildCount() - 1;
        return thirdItem.getChildAt(selected);
    }



    // Unlike startAnimation, keeps every reference and only releases the galaxy and resets the
    // comet and stars.
    @Override
    public void release() {
        if (backGalaxy != null) {
            backGalaxy.release();
        }
        if (comet != null) {
            comet.reset();
        }
        if (starts != null) {
            starts.reset();
        }
    }

    // Counts as visible only when the root exists and its visibility is VISIBLE; INVISIBLE and
    // GONE both count as hidden.
    public boolean isFanVisible() {
        if (this.rootView == null) {
            return false;
        }
        return this.rootView.getVisibility() == View.VISIBLE;
    }

    // Collapses a view to zero scale anchored on its bottom edge. Pivot x is 0 (left corner) when
    // visible is true, or the view's width (right corner) otherwise. Null views are skipped.
    private static void resetScale(View view, boolean visible) {
        if (view != null) {
            view.setScaleX(0f);
            view.setScaleY(0f);
            int width = 0;
            if (!visible) {
                width = view.getWidth();
            }
            view.setPivotX(width);
            view.setPivotY(view.getHeight());
        }
    }

    // True while either editable sector is in edit mode; BackPressHandler checks isActive on its
    // theme view before closing.
    @Override
    public boolean isActive() {
        if (thirdItem != null && this.thirdItem.editMode) {
            return true;
        }
        if (secondItem != null && this.secondItem.editMode) {
            return true;
        }
        return false;
    }
}
