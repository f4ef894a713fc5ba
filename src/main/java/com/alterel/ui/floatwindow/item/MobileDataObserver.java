/*
 * Reacts to changes in the watched mobile_data row: it forces MobileDataItem.getState to read
 * again and notifies listeners only when the result differs from the last one reported.
 */
package com.alterel.ui.floatwindow.item;

import java.util.Observable;
import java.util.Observer;

final class MobileDataObserver implements Observer {
	final MobileDataItem item;
	
	MobileDataObserver(MobileDataItem _item) {
		item = _item;
	}
	
	@Override
	public void update(Observable observable, Object data) {
		item.needsRefresh = true;
		// Setting needsRefresh first makes getState skip its cache on every Android version.
		item.currentState = item.getState();
		if (item.lastState != item.currentState) {
			item.lastState = item.currentState;
			item.notifyChanged();
		}
	}

}
