package com.cmcm.swiper;

/**
 * Touches on the right edge strips; handled as the left ones, from the other side.
 */
final class TouchUpListener extends TouchDownListener {

    TouchUpListener(SwiperService service) {
        super(service, true);
    }
}
