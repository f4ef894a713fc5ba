/*
 * Marker interface with no methods; the pager adapter holds one in its callback field.
 */
package com.cmcm.iswipe.widget;

public interface PagerCallback {
}
