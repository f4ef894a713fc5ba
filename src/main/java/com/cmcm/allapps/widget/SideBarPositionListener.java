/*
 * Scrolls AllAppView's list so that the touched side bar index becomes the top row, placed 10 px
 * above the list's top edge.
 */
package com.cmcm.allapps.widget;

final class SideBarPositionListener implements PositionChangeListener {

	final AllAppView mainView;
	SideBarPositionListener(AllAppView mainView) {
		this.mainView = mainView;
	}
	
	@Override
	public final void onPositionChanged(int position) {
		this.mainView.listView.setSelectionFromTop(position, -10);
	}

}
