/*
 * Routes fan scroll and page events from the ChristmasFanTheme into its snow view, text selector,
 * background and fan config. onScroll stores the offset as wind, picks the drift direction from
 * the side and page state, keeps a short offset history, forwards progress to the text selector
 * and tilts the background. onPageChanged stores the page value that onScroll later compares with
 * its width argument. Handlers skip their work when the parts they need are null.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.view.View;

import com.cmcm.swiper.theme.fan.ScrollListener;

///Snow event listener for fan view.
final class SnowEventListener implements ScrollListener {
    final ChristmasFanTheme owner;

    SnowEventListener(ChristmasFanTheme owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(float xOffset, int width) {
        boolean reverse = false;
        if (owner.snowView != null) {
            SnowView snowView = owner.snowView;
            snowView.windBase = xOffset;
            // Same index: the offset is inverted and the drift test flips
            if (snowView.frameCount == width) {
                snowView.windBase *= -1.0F;
                // With a zero offset neither branch updates slideLeft, so the previous drift
                // direction is kept.
                if (xOffset != 0.0F) {
                    if (snowView.leftSide) {
                        if (xOffset < 0.0F) {
                            reverse = true;
                        }
                    } else if (xOffset > 0.0F) {
                        reverse = true;
                    }
                    snowView.slideLeft = reverse;
                }
            } else if (xOffset != 0.0F) {
                if (snowView.leftSide) {
                    if (xOffset > 0.0F) {
                        reverse = true;
                    }
                } else if (xOffset < 0.0F) {
                    reverse = true;
                }
                snowView.slideLeft = reverse;
            }
            // Keep a bounded history of recent offsets
            if (snowView.windSamples.size() > SnowView.defaultCount) {
                // A sample is removed only once the size already exceeds defaultCount, so after
                // the add the queue holds at most defaultCount + 1 samples.
                snowView.windSamples.remove();
            }
            snowView.windSamples.add(snowView.windBase);
            // A zero offset wipes the history, including the sample just added, so the queue is
            // empty whenever scrolling comes to rest.
            if (xOffset == 0.0F) {
                snowView.windSamples.clear();
            }
            owner.textSelector.setSwipeProgress(xOffset, width);
            SnowThemeBackground background = owner.background;
            // Map the offset percentage onto a tilt of up to 90 degrees
            background.tiltAngle = xOffset / 100.0F * 90.0F;
            if (background.tiltAngle != 0.0F) {
                if (background.tiltAngle > 0.0F) {
                    // Positive tilts are folded below zero: an offset of 50 gives 45 degrees and
                    // becomes -|90 - 45| = -45, and an offset of 20 gives 18 and becomes -72, so
                    // after this step the angle is never positive.
                    background.tiltAngle = -Math.abs(90.0F - background.tiltAngle);
                }
                // A redraw is requested only for a nonzero tilt; a zero offset leaves tiltAngle at
                // 0 and skips the request.
                background.redrawTask.requestUpdate(false);
            }
        }
    }

    @Override
    public final void onPageChanged(int width) {
        if (owner.fanConfig != null) {
            if (owner.snowView != null) {
                // The page value goes both to the fan config level and to snowView.frameCount,
                // which onScroll compares with its width to choose the inverted branch.
                owner.fanConfig.setLevel(width);
                owner.snowView.frameCount = width;
            }
        }
    }

    @Override
    public final void onSettle(int targetType, int from) {
        if (owner.fanConfig != null) {
            owner.fanConfig.settle(targetType, from);
        }
    }

    @Override
    public final void onSizeReady() {
        if (owner.fanConfig != null) {
            owner.fanConfig.reset();
        }
    }

    public final void onPageSelected(int index) {
        if (owner.fanConfig != null) {
            owner.fanConfig.setSpeed(index);
        }
    }

    @Override
    public final boolean isShowing() {
        return owner.container != null && owner.container.getVisibility() == View.VISIBLE;
    }
}
