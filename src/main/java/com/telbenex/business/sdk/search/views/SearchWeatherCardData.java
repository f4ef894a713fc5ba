/*
 * Pairs a SearchWeatherCard with an int type given at construction.
 */
package com.telbenex.business.sdk.search.views;

final class SearchWeatherCardData {
	final SearchWeatherCard weatherCard;
	private int type;

	public SearchWeatherCardData(SearchWeatherCard weatherCard, int type) {
		this.weatherCard = weatherCard;
		this.type = 0;
		this.type = type;
	}
}
