/*
 * An empty final class; it declares no fields or methods.
 */
package com.cmcm.swiper;

public final class SwiperConstants {
}
