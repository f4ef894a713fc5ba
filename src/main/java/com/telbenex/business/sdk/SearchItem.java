/*
 * A search entry that exposes a title and a URL.
 */
package com.telbenex.business.sdk;

public interface SearchItem {
    String getTitle();

    String getUrl();
}
