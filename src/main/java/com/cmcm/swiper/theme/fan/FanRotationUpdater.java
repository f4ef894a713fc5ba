/*
 * Listener for the fan's rotation scroll. Each frame copies the animated value into
 * FanMum.scrollOffset, folds it back by one step of 100 when it passes ±100, and prods touchLock.
 * On the final frame it shows the current page, and reports it when a forward or backward swipe
 * was under way.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

/**
 * 扇叶旋转的更新逻辑。
 */
final class FanRotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FanMum owner;

    FanRotationUpdater(final FanMum fanMum) {
        this.owner = fanMum;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        this.owner.scrollOffset = ((Float) animation.getAnimatedValue())
                .floatValue();
        // A single shift is made per frame, so 130 becomes 30 and -150 becomes -50, while 250 only
        // comes down to 150.
        if (this.owner.scrollOffset > 100) {
            this.owner.scrollOffset -= 100;
        } else if (this.owner.scrollOffset < -100) {
            this.owner.scrollOffset += 100;
        }
        final boolean last = animation.getAnimatedFraction() == 1;
        this.owner.touchLock.requestUpdate(last);
        // 如果是结束状态
        if (animation.getAnimatedFraction() == 1) {
            this.owner.showPage(this.owner.currentIndex);
            if ((this.owner.scrollListener != null)
                    && (this.owner.swipeBackward || this.owner.swipeForward)) { // 滚动旋转结束
                this.owner.scrollListener.onPageChanged(BaseFloatItem
                        .normalize(this.owner.currentIndex));
            }
        }
    }
}
