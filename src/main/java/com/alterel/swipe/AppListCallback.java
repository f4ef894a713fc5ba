/*
 * Callback that receives updated page entries and a signal that the list is ready.
 */
package com.alterel.swipe;

import com.cmcm.swiper.PageEntry;

import java.util.List;

public interface AppListCallback {
    public void onListUpdated(List<PageEntry> entries);
    public void onListReady();
}
