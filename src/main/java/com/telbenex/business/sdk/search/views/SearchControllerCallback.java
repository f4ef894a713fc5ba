/*
 * Search ad listener bound to a search controller that declares no methods of its own.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.searchad.SearchAdListener;

final class SearchControllerCallback implements SearchAdListener {

    final SearchController controller;

    SearchControllerCallback(final SearchController controller) {
        this.controller = controller;
    }
}
