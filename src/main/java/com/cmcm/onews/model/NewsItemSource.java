/*
 * Contract for objects that can supply an ONews item.
 */
package com.cmcm.onews.model;

public interface NewsItemSource {
	public ONews getNews();
}
