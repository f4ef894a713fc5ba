/*
 * Single-method interface whose implementers report whether they are enabled.
 */
package com.telbenex.business.sdk.search.views;

public interface SearchVisibilityCheck {

    boolean isEnabled();
}
