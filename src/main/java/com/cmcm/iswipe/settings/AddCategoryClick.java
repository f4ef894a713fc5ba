/*
 * Hands the apps checked in the add-category grid to the list callback as PageEntry objects, then
 * closes the owner's add-app popup.
 */
package com.cmcm.iswipe.settings;

import android.view.View;

import com.alterel.swipe.AppListCallback;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.widget.AppCategoryAddGridAdapter;
import com.cmcm.swiper.PageEntry;

import java.util.ArrayList;

final class AddCategoryClick implements View.OnClickListener {

    final SwipeSettings owner;
    final AppListCallback callback;
    final AppCategoryAddGridAdapter adapter;

    AddCategoryClick(final SwipeSettings settings, final AppListCallback listCallback, final AppCategoryAddGridAdapter addAdapter) {
        owner = settings;
        callback = listCallback;
        adapter = addAdapter;
    }

    @Override
    public final void onClick(final View view) {
        // With no callback the selection is dropped, but the popup is still dismissed below.
        if (null != callback) {
            // collect the apps the user has selected in the grid
            ArrayList<PageEntry> list = new ArrayList<>();
            // Keeps grid order; if nothing is checked, onListUpdated still gets an empty list
            // rather than null.
            for (int i = 0; i < adapter.items.size(); i++) {
                AppCacheInfo info = adapter.items.get(i);
                if (info.checked) {
                    PageEntry entry = new PageEntry();
                    entry.packageName = info.packageName;
                    entry.label = info.getDisplayName();
                    list.add(entry);
                }
            }
            callback.onListUpdated(list);
        }
        if (null != owner.addAppPopup) {
            owner.addAppPopup.dismiss();
        }
    }
}
