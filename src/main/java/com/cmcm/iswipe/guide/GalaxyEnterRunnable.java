/*
 * Opens the galaxy fan for the guide unless the guide was skipped. It selects item 0 and turns fan
 * touch off. If the fan container is not yet visible, it also resets the fan's views to a
 * transparent, left-sided start. It then scales and fades every fan part in over one duration,
 * which grows with how far the fan still has to open. A FanAnimListener from the swipe library is
 * attached to the scale set.
 */
package com.cmcm.iswipe.guide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.swipe.FanAnimListener;
import com.alterel.ui.swipe.SwipeFanGuide;
import com.cmcm.swiper.bitmap.ScreenUtils;

final class GalaxyEnterRunnable implements Runnable {

    final GalaxySwipeGuideView guideView;

    GalaxyEnterRunnable(GalaxySwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void run() {
        if (guideView.skipped) {
            return;
        }
        final SwipeFanGuide swipeFan = guideView.swipeFan;
        final int position = 0;
        if (swipeFan.fanMum != null) {
            // Position 0 is normalized through BaseFloatItem for the fan's last child and stored
            // raw in swipeFan.position, so both name the same item.
            swipeFan.fanMum.setLastChild(BaseFloatItem.normalize(position));

            swipeFan.position = position;
        }
        // Fan input is switched off while the guide itself drives the fan.
        swipeFan.fanMum.setTouchable(false);
        // The reset runs only when a container exists and is not yet visible.
        // GalaxyStartAnimListener leaves the container hidden, so the first entry takes this path,
        // while a fan already on screen keeps its offset and running animations.
        if (swipeFan.container != null
                && swipeFan.container.getVisibility() != View.VISIBLE) {
            // The offset becomes the starting scale below, so 0 makes the fan grow from nothing.
            swipeFan.offset = 0;
            swipeFan.stopAnimations();
            ScreenUtils.setVisibilityIfChanged(
                    swipeFan.container,
                    View.VISIBLE);

            // A zero-duration alpha animation makes the stars, and the bottom layer below,
            // transparent at once, ready for the fade-ins that follow.
            swipeFan.spaceStarts.animate()
                    .alpha(0)
                    .setDuration(0)
                    .start();

            swipeFan.bottomLayer.animate()
                    .alpha(0f)
                    .setDuration(0)
                    .start();

            swipeFan.resetView(swipeFan.fanMum);
            swipeFan.resetView(swipeFan.sunView);
            swipeFan.resetView(swipeFan.overlay);
            // Every fan part is put on the left side, matching the setup done in
            // GalaxyStartAnimListener.
            swipeFan.fanMum.setIsLeft(true);
            swipeFan.earthView.setIsLeft(true);
            swipeFan.selectTexters.setIsLeft(true);
            swipeFan.backItemGalaxy.setIsLeft(true);
            swipeFan.sunView.setIsLeft(true);
            swipeFan.fanBackground.setIsLeft(true);
            swipeFan.spaceStarts.setIsLeft(true);
            swipeFan.earthView.start();
        }
        // Duration is 100 ms plus 600 ms scaled by the distance from the current offset to 1. For
        // example, offset 0 gives 100 + 600 = 700 ms, offset 0.5 gives 400 ms, and an offset
        // already at 1 gives 100 ms.
        long duration = 100;
        float current = swipeFan.offset;
        duration += (long) (600 * (Math.abs(current - 1)));
        // Both axes scale from the current offset to 1, with an overshoot of 1.5, so the fan
        // briefly grows past full size before settling.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(swipeFan.fanMum,
                "scaleX", current, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(swipeFan.fanMum,
                "scaleY", current, 1);
        scaleX.setInterpolator(new OvershootInterpolator(
                1.5f));
        scaleY.setInterpolator(new OvershootInterpolator(
                1.5f));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(duration);
        set.start();

        // Each animate() call starts its own run on the view's property animator. Because the
        // calls target different properties, they run side by side with the same duration.
        swipeFan.overlay.animate()
                .scaleX(1)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .start();

        swipeFan.overlay.animate()
                .scaleY(1)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .start();

        swipeFan.overlay.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .start();

        swipeFan.spaceStarts.animate()
                .alpha(1)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .start();

        swipeFan.fanMum.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .start();

        // The sun scales with deceleration and fades linearly, so unlike the other parts it never
        // overshoots.
        swipeFan.sunView.animate()
                .scaleX(1)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        swipeFan.sunView.animate()
                .scaleY(1)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        swipeFan.sunView.animate()
                .alpha(1)
                .setDuration(duration)
                .setInterpolator(new LinearInterpolator())
                .start();

        swipeFan.bottomLayer.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .start();
        // Attached to the scale set only after start() has been called, so it joins a set that is
        // already running.
        set.addListener(new FanAnimListener(swipeFan));
    }
}
