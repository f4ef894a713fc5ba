/*
 * Public interface that declares no methods.
 */
package com.telbenex.business.sdk.search.views;

public interface SearchListener {}
