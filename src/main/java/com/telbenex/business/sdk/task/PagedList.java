/*
 * Keeps the latest non-empty item list delivered through its LoadCallback side and hands it out in
 * fixed-size pages that wrap back to the start. onLoaded copies the list and dispatches event 1
 * through EventCenter with the type as its parameter. Later getPage calls then walk offset through
 * that copy. Errors leave the current list and offset unchanged.
 */
package com.telbenex.business.sdk.task;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.EventCenter;

import java.util.ArrayList;
import java.util.List;

public final class PagedList<T> implements Pager<T>, LoadCallback<T> {

    /** all of the items. */
    private List<T> items;

    /** current position of a page. */
    private int offset = 0;

    /** number of the items returned at one time. */
    private int pageSize = 1;

    /** the type, sent with the loaded event and error reports. */
    private int type = 0;

    /**
     * Instantiates a new paged list.
     *
     * @param type the type
     */
    public PagedList(final int type) {
        this.type = type;
    }

    @Override
    public final int getCount() {
        DelayedTaskPoster.checkThread();
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public final List<T> getPage() {
        DelayedTaskPoster.checkThread();
        if (items == null || items.isEmpty()) {
            return null;
        }
        // A list of fewer than 8 items is paged one item at a time, and a list of 8 or more is
        // paged 8 at a time.
        if (8 > items.size()) {
            pageSize = 1;
        } else {
            pageSize = 8;
        }
        int end = offset + pageSize;
        // The page wraps to offset 0 when the next page would run past the end. With 3 items the
        // pages are [0], [1], [2]; offset 3 then gives end 4 > 3, so [0] comes again. With 10
        // items the first page is [0..8); the next end, 16, is past 10, so it wraps and every page
        // is [0..8).
        if (items.size() <= end - 1) {
            offset = 0;
            end = offset + pageSize;
        }

        // subList returns a view backed by items, not a copy.
        List<T> page = items.subList(offset, end);
        offset = end;
        return page;
    }

    @Override
    public final void onLoaded(List<T> ts) {
        DelayedTaskPoster.checkThread();
        
        if (ts == null || ts.isEmpty()) {
            return;
        }

        // offset is not reset here, but the wrap check in getPage brings it back into range when
        // the new list is shorter.
        items = new ArrayList<T>(ts);

        EventCenter.getInstance().dispatch(1, type);
    }

    @Override
    public final void onError(int errorCode) {
        if (!BusinessSdkEnv.ENABLE_REPORT) {
            return;
        }

        String[] reportParams = new String[] { "class", String.valueOf(type), "code",
            String.valueOf(errorCode) };
    }
}
