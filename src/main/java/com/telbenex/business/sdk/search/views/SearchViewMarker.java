/*
 * Marker interface with no methods, so implementing it only tags a type.
 */
package com.telbenex.business.sdk.search.views;

public interface SearchViewMarker {
}
