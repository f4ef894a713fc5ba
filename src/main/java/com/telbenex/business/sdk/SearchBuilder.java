package com.telbenex.business.sdk;

import android.content.Context;

/**
 * Fluent builder whose setters return the builder for chaining; build turns flags into a
 * NewsListener.
 */
public interface SearchBuilder {
    NewsListener build(SearchFlags flags);

    SearchBuilder clear();

    SearchBuilder setCategory(String category);

    SearchBuilder setContext(Context context);

    SearchBuilder setCount(int count);

    SearchBuilder setLanguage(String lang);

    SearchBuilder setQuery(String query);

    SearchBuilder setSource(String source);

    SearchBuilder reset();
}
