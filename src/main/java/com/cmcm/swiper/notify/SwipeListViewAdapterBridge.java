/*
 * Lets a ListAccessor user work with a SwipeListView: the list itself is the container, and child
 * lookup, view holders and the adapter come straight from RecyclerView calls on it.
 */
package com.cmcm.swiper.notify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvonix.util.ListAccessor;

/**
 * Forwards every interface call to the wrapped SwipeListView: the list itself is the container.
 */
public final class SwipeListViewAdapterBridge implements ListAccessor {
	private final SwipeListView listView;
	
	public SwipeListViewAdapterBridge(final SwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public final ViewGroup getContainer() {
		return this.listView;
	}

	@Override
    public final View findChildViewAt(final int x, final int y) { return this.listView.findChildViewUnder(x, y); }

	@Override
    public final RecyclerView.ViewHolder getViewHolder(final View view) { return this.listView.getChildViewHolder(view); }

	@Override
	public final RecyclerView.Adapter getAdapter() { return listView.getAdapter(); }

}
