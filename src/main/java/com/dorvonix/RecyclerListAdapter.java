package com.dorvonix;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items;
    public boolean reuseViews = false;

    
    /**
     * A null list is replaced by an empty ArrayList, so items is never null. A non-null list is
     * kept as given, so changes made outside show through without any notification.
     */
    public RecyclerListAdapter(List<T> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<T>();
        }
    }
    
    public int getCount() {
        return items.size();
    }

    @Override
    public final int getItemCount() {
        return getCount();
    }
    
    /**
     * @return this list's size.
     */
    public final int getSize() {
        return items.size();
    }
    
    /**
     * Ids are positions, so an item's id changes whenever an item before it is inserted or
     * removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    public final T getItem(int position) {
        return items.get(position);
    }
    
    public final List<T> getItems() {
        return items;
    }
    
    /**
     * Inserts an item at the specified position.
     * 
     * @param position
     * @param item
     *            the item to insert.
     */
    public final void insert(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }
    
    /**
     * Removes the item at the specified position.
     * 
     * @param position
     * @return the removed item
     */
    public final T removeItem(int position) {
        T item = items.remove(position);
        notifyItemRemoved(position);
        return item;
    }
    
    /**
     * Puts the item at the position at the top of the list.
     * 
     * @param position
     */
    public final void moveToFront(int position) {
        // Position 0 is only rebound in place. Any other item is removed and re-added at index 0;
        // with reuseViews a general change is sent instead of the removal notice.
        if (position == 0) {
            notifyItemChanged(position);
        } else {
            T item = items.remove(position);
            if (!reuseViews) { 
                notifyItemRemoved(position);
            } else {
                notifyDataSetChanged();
            }
            items.add(0, item);
            notifyItemInserted(0);
        }
    }
    
    /**
     * Puts the item at the position at the bottom of the list.
     *
     * @param position
     */
    public final void moveToBack(int position) {
        T item = items.remove(position);
        items.add(item);
        notifyItemMoved(position, items.size() - 1);
    }

    /**
     * Removes the item at the specified position and notifies a general change.
     * 
     * @param position
     */
    public final void discard(int position) {
        // Unlike removeItem, this sends a general change rather than an item removal notice.
        items.remove(position);
        notifyDataSetChanged();
    }
}
