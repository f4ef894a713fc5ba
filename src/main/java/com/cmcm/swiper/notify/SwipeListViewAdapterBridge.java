package com.cmcm.swiper.notify;

import android.view.View;
import android.view.ViewGroup;

import com.dorvonix.widget.ah;
import com.dorvonix.widget.bb;

/**
 * Forwards every interface call to the wrapped SwipeListView: a() returns the list itself as the
 * container, and b() returns its adapter.
 */
public final class SwipeListViewAdapterBridge implements com.dorvonix.a.a_2 {
	private final SwipeListView listView;
	
	public SwipeListViewAdapterBridge(final SwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public final ViewGroup a() {
		return this.listView;
	}

	@Override
    public final View a(final int x, final int y) { return this.listView.a(x, y); }

	@Override
    public final bb a(final View view) { return this.listView.a(view); }

	@Override
	public final ah b() { return listView.getAdapter(); }

}
