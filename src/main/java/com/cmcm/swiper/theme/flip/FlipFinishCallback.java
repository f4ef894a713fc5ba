package com.cmcm.swiper.theme.flip;

/**
 * Told on the GL thread that the curl surface has its size, so the page textures can load. The
 * open continues on the curl view's thread.
 */
final class FlipFinishCallback implements FlipCallback {
    final FlipTheme theme;
    final boolean fromLeft;

    FlipFinishCallback(FlipTheme theme, boolean fromLeft) {
        this.theme = theme;
        this.fromLeft = fromLeft;
    }

    @Override
    public void onFlip() {
        this.theme.startFromLeft = this.fromLeft;
        FlipTheme.postCurlTask(this.theme);
    }
}
