/*
 * At animation start, this listener prepares the galaxy fan for the guide. It shows the second
 * layout and hides the finger, direction hint and tip. It then attaches SwipeFanGuide to the views
 * inside the guide's root view and fills the fan with three bottom item views. Finally it hides
 * that root. At animation end, it shows the finger and calls playSwipeAnimation. Both callbacks
 * return early once the guide is skipped, so a skip during the animation ends the sequence here.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.swipe.SwipeDataManager;
import com.alterel.ui.swipe.SwipeFanGuide;
import com.alterel.ui.swipe.SwipeFanListener;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.theme.fan.BackItemGalaxy;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.CometView;
import com.cmcm.swiper.theme.fan.EarthView;
import com.cmcm.swiper.theme.fan.FanBackground;
import com.cmcm.swiper.theme.fan.FanMum;
import com.cmcm.swiper.theme.fan.SelectTexters;
import com.cmcm.swiper.theme.fan.SpaceStarts;
import com.cmcm.swiper.theme.fan.SunView;

final class GalaxyStartAnimListener extends AnimatorListenerAdapter {

    final GalaxySwipeGuideView guideView;

    GalaxyStartAnimListener(GalaxySwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (guideView.skipped) {
            return;
        }
        // Only the end callback checks the finger for null before showing it.
        if (guideView.fingerView != null) {
            guideView.fingerView.setVisibility(View.VISIBLE);
        }
        GalaxySwipeGuideView.playSwipeAnimation(guideView);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (guideView.skipped) {
            return;
        }
        guideView.layout2.setVisibility(View.VISIBLE);
        guideView.fingerView.setVisibility(View.GONE);
        guideView.angleGuideDirection.setVisibility(View.GONE);
        guideView.tipText.setVisibility(View.GONE);
        // A new SwipeDataManager is made on every start. It supplies the last selected type and is
        // the service listener of the bottom items set up below.
        guideView.swipeFan.themeHelper = new SwipeDataManager(
                guideView.swipeFan, guideView.getContext());
        SwipeFanGuide swipeFan = guideView.swipeFan;
        ViewGroup group = guideView.rootView;
        // With no root view, the fan keeps its earlier views and only the visibility changes above
        // take effect.
        if (group != null) {
            // The fan starts not dragging and uses the root as its container. Each part is found
            // by id inside that root, so an id missing from the layout leaves its field null.
            swipeFan.dragging = false;
            swipeFan.container = group;
            swipeFan.cometView = (CometView) group.findViewById(ViewIds.comet);
            swipeFan.spaceStarts = (SpaceStarts) group.findViewById(ViewIds.starts);
            swipeFan.fanMum = (FanMum) group.findViewById(ViewIds.fan_mum);
            swipeFan.earthView = (EarthView) group.findViewById(ViewIds.earth);
            swipeFan.selectTexters = (SelectTexters) group.findViewById(ViewIds.text_mum);
            swipeFan.backItemGalaxy = (BackItemGalaxy) group.findViewById(ViewIds.back_galaxy);
            swipeFan.sunView = (SunView) group.findViewById(ViewIds.sun_view);
            swipeFan.fanBackground = (FanBackground) group.findViewById(ViewIds.fan_background);
            swipeFan.overlay = (FrameLayout) group.findViewById(ViewIds.fan_body);
            swipeFan.bottomLayer = (FrameLayout) group.findViewById(ViewIds.black_back);
            // Every part is set to the left side before the two caches are cleared.
            swipeFan.fanMum.setIsLeft(true);
            swipeFan.earthView.setIsLeft(true);
            swipeFan.selectTexters.setIsLeft(true);
            swipeFan.backItemGalaxy.setIsLeft(true);
            swipeFan.sunView.setIsLeft(true);
            swipeFan.fanBackground.setIsLeft(true);
            swipeFan.spaceStarts.setIsLeft(true);
            swipeFan.backItemGalaxy.clearCache();
            swipeFan.spaceStarts.clearCache();
            // The fan's scroll events go to a SwipeFanListener bound to this same fan.
            swipeFan.fanMum.setOnMyScroolListener(new SwipeFanListener(swipeFan));
            // getLastType() feeds two values: normalized, it goes to setLastChild and later
            // showPage; raw, it is stored in swipeFan.position.
            int lastChild = BaseFloatItem.normalize(swipeFan.themeHelper.getLastType());
            swipeFan.fanMum.setLastChild(lastChild);
            swipeFan.position = swipeFan.themeHelper.getLastType();
            // Three new bottom items are built on each start. They are left-sided, have types 0, 1
            // and 2, and report to themeHelper.
            swipeFan.bottomItem1 = new CustomBottomFanItemView(swipeFan.context);
            swipeFan.bottomItem2 = new CustomBottomFanItemView(swipeFan.context);
            swipeFan.bottomItem3 = new CustomBottomFanItemView(swipeFan.context);
            swipeFan.bottomItem1.setIsLeft(true);
            swipeFan.bottomItem2.setIsLeft(true);
            swipeFan.bottomItem3.setIsLeft(true);
            swipeFan.bottomItem1.setType(0);
            swipeFan.bottomItem2.setType(1);
            swipeFan.bottomItem3.setType(2);
            swipeFan.bottomItem1.setSwiperServiceListener(swipeFan.themeHelper);
            swipeFan.bottomItem2.setSwiperServiceListener(swipeFan.themeHelper);
            swipeFan.bottomItem3.setSwiperServiceListener(swipeFan.themeHelper);
            // Old children are removed first, so after each start the fan holds exactly these
            // three items.
            swipeFan.fanMum.removeAllViews();
            // Width and height of -1 are MATCH_PARENT, so each item fills the fan.
            swipeFan.fanMum.addView(swipeFan.bottomItem1, -1, -1);
            swipeFan.fanMum.addView(swipeFan.bottomItem2, -1, -1);
            swipeFan.fanMum.addView(swipeFan.bottomItem3, -1, -1);
            // The page is shown only after all three children exist, so lastChild can refer to any
            // of them.
            swipeFan.fanMum.showPage(lastChild);
            // The container is left hidden. GalaxyEnterRunnable later takes its reset path only
            // because the container is not visible, and then shows it.
            ScreenUtils.setVisibilityIfChanged(group, View.GONE);
        }
    }
}
