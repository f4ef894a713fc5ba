/*
 * Builds and drives a snow-themed fan panel with three pages. hideContent inflates the layout,
 * connects the fan container, snow view, background and label views to listener adapters, and adds
 * three page views of types 0, 1 and 2. It reads the swipe delegate and the callback, so
 * setSwipeDelegate and setCallback must be called before it. hide decodes the bitmaps that the
 * snow, background and label views draw, and pause recycles them; setAnimating, clear, setEnabled
 * and setHighlighted scale the fan body by the callback's progress. startAnimation releases the
 * pages and drops every view reference, after which the null-checked methods do nothing.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.curlfloat.util.device.CameraSupport;
import com.alterel.swipe.FlowPreferences;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.TextIds;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.theme.fan.FanCallback;
import com.cmcm.swiper.theme.fan.FanHost;
import com.cmcm.swiper.theme.fan.FanMum;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;
import com.cmcm.swiper.widget.CmTestFrameLayout;

import java.util.ArrayList;

public final class ChristmasFanTheme implements FanHost {

    /**
     * Page view of type 1; setLocked puts it in edit mode when the callback count is 1, and
     * isActive reads that edit mode.
     */
    CustomBottomFanItemView secondItemView;

    SnowThemeBackground background;
    SwiperHost swiperService;
    /**
     * Page view of type 2; getView returns its last child, and setLocked targets it when the count
     * is 2.
     */
    CustomBottomFanItemView thirdItemView;
    ViewGroup container;
    SnowSelectTexters textSelector;
    SnowView snowView;
    private Context context;
    private FanMum fanMum = null;
    private CustomBottomFanItemView firstItemView;
    private CmTestFrameLayout fanBody;
    /**
     * Supplies the settings, count and progress. hideContent, setEnabled, setHighlighted and clear
     * use it without a null check, so setCallback must run before any of them.
     */
    FanCallback fanConfig;
    public ChristmasFanTheme(Context context) {
        this.context = context;
    }

    @Override
    public final ViewGroup getContainer() {
        return container;
    }

    @Override
    public final void hideContent() {
        // The layout is inflated without a parent; getContainer hands out the result.
        container =
                (ViewGroup) LayoutInflater.from(context).inflate(
                        LayoutIds.swipe_theme_fan_christmas_layout, null);

        fanBody = (CmTestFrameLayout) container.findViewById(ViewIds.fan_body);

        fanMum = (FanMum) container.findViewById(ViewIds.fan_mum);

        snowView = (SnowView) container.findViewById(ViewIds.back_snow);

        background = (SnowThemeBackground) container.findViewById(ViewIds.fan_background);

        textSelector = (SnowSelectTexters) container.findViewById(ViewIds.text_mum);

        // Every side-dependent view starts on the right side; setAnimating later switches them all
        // to the requested side.
        fanMum.setIsLeft(false);
        background.setIsLeft(false);
        textSelector.setIsLeft(false);
        textSelector.setOnTypeGetter(new SnowSpeedAdapter(this));
        snowView.setOnCloseListener(new FanEditModeListener(this));
        fanMum.setOnMyScroolListener(new SnowEventListener(this));
        // The host's last page, passed through normalize, sets the remembered child now and the
        // page shown once the three views are added.
        final int pageIndex = BaseFloatItem.normalize(swiperService.getLastType());
        fanMum.setLastChild(pageIndex);


        firstItemView = new CustomBottomFanItemView(context);
        secondItemView = new CustomBottomFanItemView(context);
        thirdItemView = new CustomBottomFanItemView(context);
        firstItemView.setIsLeft(false);
        secondItemView.setIsLeft(false);
        thirdItemView.setIsLeft(false);
        snowView.setIsLeft(false);

        // Types 0, 1 and 2 match the page indices used by showPage, getTitles and selectPage.
        firstItemView.setType(0);
        secondItemView.setType(1);
        thirdItemView.setType(2);

        firstItemView.setSwiperServiceListener(swiperService);
        secondItemView.setSwiperServiceListener(swiperService);
        thirdItemView.setSwiperServiceListener(swiperService);

        firstItemView.setOnItemClickListener(fanConfig.getSettings());
        secondItemView.setOnItemClickListener(fanConfig.getSettings());
        thirdItemView.setOnItemClickListener(fanConfig.getSettings());

        // Clearing first leaves the fan container holding exactly the three page views added
        // below.
        fanMum.removeAllViews();
        // -1 for width and height is MATCH_PARENT, so each page fills the container.
        fanMum.addView(firstItemView, -1, -1);
        fanMum.addView(secondItemView, -1, -1);
        fanMum.addView(thirdItemView, -1, -1);
        fanMum.showPage(pageIndex);
    }

    @Override
    public final void setCallback(FanCallback config) {
        this.fanConfig = config;
    }

    @Override
    public final void setSwipeDelegate(SwiperHost swipeService) {
        this.swiperService = swipeService;
    }

    @Override
    public final void setLocked(boolean locked) {
        // Only counts 1 and 2 map to a lockable page. Count 0, any other count, or no callback
        // changes nothing.
        if (this.fanConfig != null) {
            switch (this.fanConfig.getCount()) {
                case 1: {
                    if (secondItemView != null) {
                        secondItemView.setEditMode(locked);
                    }
                } break;
                case 2: {
                    if (thirdItemView != null) {
                        thirdItemView.setEditMode(locked);
                    }
                } break;
                default:
            }
        }
    }



    @Override
    public final void setPageIndex(int pageIndex) {
        if (fanMum != null) {
            fanMum.setLastChild(BaseFloatItem.normalize(pageIndex));
        }
    }

    @Override
    public final int getCount() {
        // Reports the container's current page, or 0 before hideContent and after startAnimation.
        return fanMum != null ? fanMum.getCurrentQuene() : 0;
    }

    @Override
    public final void reset() {
        if (fanMum != null) {
            fanMum.setTouchable(true);
        }
    }

    /**
     * After this releases the three pages and nulls every view field, the views come back only
     * when hideContent runs again.
     */
    @Override
    public final void startAnimation() {
        if (firstItemView != null) {
            firstItemView.release();
        }
        if (secondItemView != null) {
            secondItemView.release();
        }
        if (thirdItemView != null) {
            thirdItemView.release();
        }
        fanMum = null;
        firstItemView = null;
        container = null;
        secondItemView = null;
        thirdItemView = null;
        textSelector = null;
        snowView = null;
        background = null;
        fanBody = null;

    }

    @Override
    public final ImageView getIcon() {
        // If the camera is supported and SWIPE_NO_USER_CAMERA is false, the icon comes from the
        // second child of the first page; otherwise it comes from the first child. A page with no
        // children gives null.
        if (firstItemView.getChildCount() > 0) {
            if (CameraSupport.isSupported() && !FlowPreferences.getInstance(context).getBoolean("SWIPE_NO_USER_CAMERA", false)) {
                return ((CustomFanItemView)firstItemView.getChildAt(1)).getImageView();
            } else {
                return ((CustomFanItemView)firstItemView.getChildAt(0)).getImageView();
            }
        }
        return null;
    }

    @Override
    public final void refresh() {
        if (this.firstItemView != null) {
            this.firstItemView.updateItems();
        }
    }

    @Override
    public final void hide() {
        if (snowView != null) {
            final SnowView snow = snowView;
            // Decoding happens only when the bitmap is missing or recycled, so a call after pause
            // reloads it and any other call keeps what is there. postInvalidate requests the
            // redraw without needing the UI thread.
            if (snow.snowBitmap == null || (snow.snowBitmap != null && snow.snowBitmap.isRecycled() == true)) {
                snow.snowBitmap = ScreenUtils.decodeScaledBitmap(snow.getContext(),
                        DrawableIds.bg_snow, 3);
                snow.bigSnowBitmap = BitmapFactory.decodeResource(snow.getResources(), DrawableIds.swipe_big_snow);
                snow.postInvalidate();
            }
        }

        if (null != background) {
            final SnowThemeBackground theme = background;
            // The background bitmap is decoded on the background thread, not here.
            BackgroundThread.post(new BackgroundBitmapLoader(theme));
        }

        if (null != textSelector) {
            final SnowSelectTexters texter = textSelector;
            if (null == texter.backBitmap || (null != texter.backBitmap && texter.backBitmap.isRecycled() == true)) {
                texter.backBitmap = ScreenUtils.decodeScaledBitmap(
                        texter.getContext(), DrawableIds.snow_text_back, 2);
                texter.iceBitmap = ScreenUtils.decodeScaledBitmap(
                        texter.getContext(), DrawableIds.snow_text_ice, 2);
                texter.postInvalidate();
            }
        }
    }

    @Override
    public final void pause() {
        // Each bitmap is recycled only if it is still live, and the field is then nulled so that
        // hide sees null and decodes it again. SnowView.onDraw skips missing or recycled bitmaps,
        // so the gradient and the flakes keep drawing in the meantime.
        if (snowView != null) {
            final SnowView snow = snowView;

            if (snow.snowBitmap != null && !snow.snowBitmap.isRecycled()) {
                snow.snowBitmap.recycle();
            }
            snow.snowBitmap = null;
            if (snow.bigSnowBitmap != null && !snow.bigSnowBitmap.isRecycled()) {
                snow.bigSnowBitmap.recycle();
            }
            snow.bigSnowBitmap = null;
        }


        if (null != background) {
            final SnowThemeBackground theme = background;
            if (null != theme.bitmap && theme.bitmap.isRecycled() == false) {
                theme.bitmap.recycle();
            }
            theme.bitmap = null;
        }

        if (null != textSelector) {
            final SnowSelectTexters texter = textSelector;
            if (null != texter.backBitmap && texter.backBitmap.isRecycled() == false) {
                texter.backBitmap.recycle();
            }
            texter.backBitmap = null;

            if (null != texter.iceBitmap && texter.iceBitmap.isRecycled() == false) {
                texter.iceBitmap.recycle();
            }
            texter.iceBitmap = null;
        }
    }

    @Override
    public final void resume() {
        // Reapplies the three tab label strings from their resources.
        if (textSelector != null) {
            final SnowSelectTexters texter = textSelector;
            ((TextView) texter.findViewById(ViewIds.recent)).setText(TextIds.fl_tag_recently);
            ((TextView) texter.findViewById(ViewIds.tools)).setText(TextIds.fl_tag_switchers);
            ((TextView) texter.findViewById(ViewIds.app)).setText(TextIds.fl_tag_applications);
        }
    }

    @Override
    public final void showPage(int index) {
        // Rebuilds only the page at the given index; indices outside 0..2 are ignored.
        switch (index) {
            case 0: {
                if (firstItemView != null) {
                    firstItemView.rebuild();
                }
            }
            break;
            case 1: {
                if (secondItemView != null) {
                    secondItemView.rebuild();
                }
            }
            break;
            case 2: {
                if (thirdItemView != null) {
                    thirdItemView.rebuild();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        if (fanMum != null) {
            // Touch handling on the fan container follows the flag; reset always turns it back on.
            fanMum.setTouchable(visible);
        }
    }

    @Override
    public final void show() {
        // Only the second and third pages have their items reset; the first page keeps its items.
        if (thirdItemView != null) {
            thirdItemView.resetItems();
        }
        if (secondItemView != null) {
            secondItemView.resetItems();
        }
    }

    @Override
    public final void setAnimating(final boolean left) {
        // Prepares the entry animation. The snow is hidden, and the fan body is scaled to zero
        // with its pivot at the bottom corner on the chosen side: x 0 for the left side, full
        // width for the right.
        if (fanMum != null) {
            if (snowView != null) {
                snowView.setAlpha(0.0f);
            }

            if (null != fanBody) {
                fanBody.setScaleX(0);
                fanBody.setScaleY(0);
                fanBody.setPivotX(left ? 0 : fanBody.getWidth());
                fanBody.setPivotY(fanBody.getHeight());
            }

            fanMum.setIsLeft(left);
            // These three are used without checks. hideContent assigns them together with fanMum
            // and startAnimation nulls them together, so a non-null fanMum means they are set.
            snowView.setIsLeft(left);
            background.setIsLeft(left);
            textSelector.setIsLeft(left);
        }
    }

    @Override
   public final void clear() {
        if (fanBody != null) {
            // Follows the gesture: body scale and snow alpha both equal the progress, so progress
            // 0.4 shows the fan at 40% size and the snow at 40% opacity.
            fanBody.setScaleX(fanConfig.getProgress());
            fanBody.setScaleY(fanConfig.getProgress());
            snowView.setAlpha(fanConfig.getProgress());
        }
    }

    @Override
    public final ArrayList<String> getTitles(int pageIndex) {
        ArrayList<String> strBuf = null;
        switch (pageIndex) {
            case 0: {
                if (this.firstItemView != null) {
                    strBuf = firstItemView.getFanItems();
                }
            }
            break;
            case 1: {
                if (this.secondItemView != null) {
                    strBuf = secondItemView.getFanItems();
                }
            }
            break;
            case 2: {
                if (this.thirdItemView != null) {
                    strBuf = thirdItemView.getFanItems();
                }
            }
            break;
            default:
                break;
        }
        return strBuf;
    }

    @Override
    public final void setEnabled(final boolean touchable) {
        // Longer travel takes longer: progress 0 gives 100 ms, 0.5 gives 100 + 200*0.5 = 200 ms,
        // and 1 gives 300 ms.
        long duration =  (100 + (long) (200 * Math.abs(fanConfig.getProgress())));
        // Shrinks the body from the current progress to zero. The anticipate-overshoot
        // interpolator first swells slightly before collapsing.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(fanBody, "scaleX", new float[]{
                fanConfig.getProgress(),
                0});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(fanBody, "scaleY", new float[]{
                fanConfig.getProgress(),
                0});
        scaleX.setInterpolator(new AnticipateOvershootInterpolator());
        scaleY.setInterpolator(new AnticipateOvershootInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(duration);
        animatorSet.start();

        // The snow fades out with the body only when touchable is false; otherwise it keeps its
        // current alpha.
        if (touchable == false) {
            snowView.animate().alpha(0.0f).setDuration(duration).start();
        }

        animatorSet.addListener(new VisibilityAnimatorListener(this, touchable));
    }

    @Override
   public final void start() {
        // While the fan exists, child scrolling is enabled and the snow animator is restarted with
        // infinite repeats, unless it is already running.
        if (fanMum != null) {
            fanMum.setIsScrollChild(true);

            SnowView snowView = this.snowView;
            if (snowView.animator != null && !snowView.animator.isStarted()) {
                snowView.animator.setRepeatCount(ValueAnimator.INFINITE);
                snowView.animator.start();
            }
        }
    }

    @Override
    public final void stop() {
        if (fanMum != null) {
            // Cancelling with a repeat count of 1 ends the snow loop; start sets INFINITE again
            // before the next run.
            fanMum.setIsScrollChild(false);

            SnowView snowView = this.snowView;
            if (snowView.animator != null) {
                snowView.animator.setRepeatCount(1);
                snowView.animator.cancel();
            }
        }
    }

    @Override
    public final void release() {
    }

    @Override
  public final void selectPage(int pageIndex) {
        // Refreshes the boost items of the page at the index; other indices do nothing.
        switch (pageIndex) {
            case 0: {
                if (thirdItemView != null) {
                    firstItemView.refreshBoostItems();
                }
            }
            break;
            case 1: {
                if (thirdItemView != null) {
                    secondItemView.refreshBoostItems();
                }
            }
            break;
            case 2: {
                if (thirdItemView != null) {
                    thirdItemView.refreshBoostItems();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final View getView() {
        // Returns the last child of the third page, or null when the page has no children.
        return thirdItemView.getChildCount() == 0 ? null : thirdItemView.getChildAt(thirdItemView.getChildCount() - 1);
    }

    @Override
    public final void setHighlighted(final boolean highlight) {
        // The remaining distance sets the time. Progress 0.5 gives 50 + 200*0.5 = 150 ms for the
        // snow fade and 350 ms for the scale-up; progress 1 gives 50 and 250 ms.
        long duration = (50 + (long) (200 * Math.abs(fanConfig.getProgress() - 1)));
        if (duration < 0) {
            duration = 150;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(fanBody, "scaleX", new float[]{1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(fanBody, "scaleY", new float[]{1f});
        AnimatorSet animatorSet = new AnimatorSet();
        // OvershootInterpolator with tension 1 lets the body grow slightly past full size before
        // it settles at scale 1.
        animatorSet.setInterpolator(new OvershootInterpolator(1f));
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(duration + 200);
        animatorSet.start();

        if (highlight == false) {
            snowView.animate().alpha(1f).setDuration(duration).start();
        }

        animatorSet.addListener(new ToggleAnimatorListener(this, highlight));
    }

    @Override
    public final boolean isActive() {
        // True while the second or third page is in edit mode, which is the state setLocked
        // toggles.
        return (thirdItemView != null && thirdItemView.editMode) || (secondItemView != null && secondItemView.editMode);
    }
}
