package com.dorvonix.util;

import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * Collection of methods needed to handle touch feedback.
 */
public interface ListAccessor {
    
    /**
     * @return the top ViewGroup container that holds all your list's items.
     */
    ViewGroup getContainer();
    
    /**
     * @return the bound adapter, or null if there is none.
     */
    Adapter getAdapter();
    
    /**
     * @param view
     * @return the view holder of the view, or null.
     */
    ViewHolder getViewHolder(View view);
    
    /**
     * Returns the child under the point, or null; SwipeTouchListener ignores the down when no row
     * is found.
     */
    View findChildViewAt(int x, int y);
}
