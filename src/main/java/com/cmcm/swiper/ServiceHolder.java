/*
 * Wraps a SwiperService reference in a final, package-visible field.
 */
package com.cmcm.swiper;

public final class ServiceHolder {
    final SwiperService service;

    public ServiceHolder(SwiperService swiperService) {
        service = swiperService;
    }
}
