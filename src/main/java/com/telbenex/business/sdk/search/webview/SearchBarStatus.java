/*
 * The two states of the search bar: query editing and address display.
 */
package com.telbenex.business.sdk.search.webview;

enum SearchBarStatus {
    EDIT,
    NOT_EDIT
}
