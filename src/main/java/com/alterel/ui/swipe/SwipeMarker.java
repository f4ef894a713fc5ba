package com.alterel.ui.swipe;

/**
 * Marker interface that declares no methods.
 */
public interface SwipeMarker {
}
