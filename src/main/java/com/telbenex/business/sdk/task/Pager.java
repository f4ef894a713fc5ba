package com.telbenex.business.sdk.task;

import java.util.List;

public interface Pager<T> {

    /**
     * get the count of the total items.
     */
    int getCount();

    /** get a page of items.
     */
    List<?> getPage();
}
