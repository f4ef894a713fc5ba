/*
 * Callback that receives the index a SideBar touch maps to.
 */
package com.cmcm.allapps.widget;

public interface PositionChangeListener {
	public abstract void onPositionChanged(int position);
}
