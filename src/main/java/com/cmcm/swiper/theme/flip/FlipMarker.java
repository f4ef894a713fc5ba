/*
 * Marker interface with no methods, usable only as a type tag.
 */
package com.cmcm.swiper.theme.flip;

public interface FlipMarker {
}
