/*
 * Pairs a bounds rectangle and an alpha value with their owning UFOView.
 */
package com.cmcm.swiper.cleanmemory;

import android.graphics.RectF;

final class UfoRegion {
    public RectF bounds;
    public float alpha;
    final UFOView view;
    UfoRegion(UFOView view) {
        this.view = view;
    }
}
