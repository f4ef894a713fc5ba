/*
 * Callback both search click listeners invoke first on each tap, before the swipe service starts.
 */
package com.cmcm.swiper.search;

public interface SearchListener {

    public void onSearchClicked();

}
