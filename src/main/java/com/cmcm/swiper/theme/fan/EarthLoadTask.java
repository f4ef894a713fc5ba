/*
 * Rebuilds both bitmaps only when the earth bitmap is missing or recycled, using the constructor's
 * size factors. The moon is checked nowhere, so a recycled moon with a live earth stays recycled.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 加载地球、月亮文件的任务。
 */
final class EarthLoadTask implements Runnable {
    final EarthMoonDrawable owner;

    EarthLoadTask(final EarthMoonDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public final void run() {
        if ((this.owner.earthBitmap == null)
                || ((this.owner.earthBitmap != null) && this.owner.earthBitmap
                .isRecycled())) {
            this.owner.earthBitmap = this.owner
                    .createEarthBitmap(this.owner.radius * 0.4f);
            this.owner.moonBitmap = this.owner.createMoonBitmap(this.owner.radius
                    * 0.16666667f);
        }
    }
}
