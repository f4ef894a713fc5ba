package com.cmcm.swiper.theme.fan.christmas;

///Task that resets the texters' swipe progress to zero.
final class SelectTextersResetRunnable implements Runnable {
    final SnowSelectTexters texters;

    SelectTextersResetRunnable(SnowSelectTexters texters) {
        this.texters = texters;
    }

    @Override
    public final void run() {
        // Without a speed provider the reset is skipped. Otherwise progress goes to zero with the
        // provider's speed.
        if (texters.speedProvider != null) {
            texters.setSwipeProgress(0.0F, texters.speedProvider.getSpeed());
        }
    }
}
