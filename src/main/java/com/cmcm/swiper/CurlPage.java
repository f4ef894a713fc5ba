/*
 * One page of float items with its index, slot, enabled flag and bitmap; create() fills the fields
 * and, when an app context is set, reads the enabled flag from a preference chosen by index.
 */
package com.cmcm.swiper;

import android.graphics.Bitmap;

import com.alterel.swipe.FlowPreferences;
import com.alterel.ui.floatwindow.item.BaseFloatItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class CurlPage {
    public ArrayList<BaseFloatItem> pages;
    public int index;
    public int slot;
    public boolean pageEnabled;
    public Bitmap bitmap;

    public CurlPage() {
        // Pages start enabled; create() overrides this only when AppContextHolder has a context.
        pageEnabled = true;
    }

    public static CurlPage create(ArrayList<BaseFloatItem> data, int idx, int off) {
        boolean enabled = false;
        CurlPage page = new CurlPage();
        page.pages = data;
        page.index = idx;
        page.slot = off;
        if (AppContextHolder.getInstance().getContext() != null) {
            FlowPreferences prefs = FlowPreferences.getInstance(AppContextHolder.getInstance().getContext());
            switch (idx) {
                case 0:
                    enabled = prefs.getBoolean("PAGE_ZERO", false);
                    break;
                case 1:
                    enabled = prefs.getBoolean("PAGE_FIRST", false);
                    break;
                case 2:
                    enabled = prefs.getBoolean("PAGE_SECOND", false);
                    break;
                // Any other index leaves enabled false, so with a context set, index 3 yields a
                // disabled page.
                default:
                    break;
            }
            page.pageEnabled = enabled;
        }
        return page;
    }

    public final void setItemsChecked(boolean checked) {
        // A null or empty list makes this a no-op; otherwise every item gets the same pinned
        // state.
        if (pages != null && !pages.isEmpty()) {
            Iterator<BaseFloatItem> itemIter = pages.iterator();
            while (itemIter.hasNext()) {
                itemIter.next().setPinned(checked);
            }
        }
    }
}
