/*
 * Marker interface with no methods. SwipeGuideEnterClickListener acts only when one is set on the
 * guide view.
 */
package com.cmcm.iswipe.guide;

public interface SwipeGuideObserver {

}
