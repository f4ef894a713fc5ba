package com.cmcm.swiper.theme.flip;

import android.graphics.PointF;

/**
 * Point and offset of a CurlView drag. The point starts at the origin.
 */
final class DragState {
    PointF point;
    float offset;
    final CurlView curlView;

    DragState(CurlView curlView) {
        this.curlView = curlView;
        this.point = new PointF();
    }

    // The extra parameter only separates this visible constructor from the private one.
    DragState(CurlView curlView, byte marker) {
        this(curlView);
    }
}
