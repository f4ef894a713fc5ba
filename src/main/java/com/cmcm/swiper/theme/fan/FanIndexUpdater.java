/*
 * Animator listener that slides FanMum toward a fixed page index. Each frame copies the animated
 * value into scrollOffset and asks touchLock for an update, flagged true on the last frame.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

/**
 * 更新页索引的逻辑。
 */
final class FanIndexUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FanMum owner;
    final int index;

    FanIndexUpdater(final FanMum fanMum, final int pageIndex) {
        this.owner = fanMum;
        this.index = pageIndex;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        this.owner.scrollOffset = ((Float) animation.getAnimatedValue())
                .floatValue();
        // 如果是结束状态
        if (animation.getAnimatedFraction() == 1) {
            this.owner.scrollOffset = 0;
            this.owner.showPage(this.index);
            if ((this.owner.scrollListener != null)
                    && (this.owner.currentIndex != this.index)) {
                this.owner.scrollListener.onPageChanged(this.index);
            }
            // currentIndex is updated only after the comparison above, so the listener fires only
            // when the page really changes. Animating to the page already shown reports nothing.
            this.owner.currentIndex = this.index;
        }
        this.owner.touchLock.requestUpdate(animation.getAnimatedFraction() == 1);
    }
}
