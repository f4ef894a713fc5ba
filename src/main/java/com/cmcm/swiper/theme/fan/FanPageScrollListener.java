/*
 * Relays paging events from the fan container to the view's layers and callback. Scroll fractions
 * drive the earth, tabs, galaxy and stars; page changes reset the comet and stars and report the
 * new level; settle, size and speed events go to the callback when one is set.
 */
package com.cmcm.swiper.theme.fan;

final class FanPageScrollListener implements ScrollListener {
    final FanThemeView owner;

    FanPageScrollListener(FanThemeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(float fractionScrolled, int side) {
        // startAnimation nulls rootView together with the layer fields, so this check keeps the
        // calls below from reaching null layers.
        if (this.owner.rootView == null) {
            return;
        }
        this.owner.earth.onScroll(fractionScrolled, side);
        this.owner.textTabs.updateAlpha(fractionScrolled, side);
        this.owner.backGalaxy.onScroll(fractionScrolled, owner.isFanVisible());
        this.owner.starts.onScroll(fractionScrolled, owner.isFanVisible());
    }

    @Override
    public final void onPageChanged(int selected) {
        if (this.owner.comet != null) {
            this.owner.comet.reset();
        }
        if (this.owner.starts != null) {
            this.owner.starts.reset();
        }
        if (this.owner.listener != null) {
            this.owner.listener.setLevel(selected);
        }
    }

    @Override
    public final void onSettle(int targetType, int from) {
        if (this.owner.listener != null) {
            this.owner.listener.settle(targetType, from);
        }
    }

    @Override
    public final void onSizeReady() {
        if (this.owner.listener != null) {
            this.owner.listener.reset();
        }
    }

    public final void onSpeedChanged(int speed) {
        if (this.owner.listener != null) {
            this.owner.listener.setSpeed(speed);
        }
    }

    @Override
    public final boolean isShowing() {
        return owner.isFanVisible();
    }
}
