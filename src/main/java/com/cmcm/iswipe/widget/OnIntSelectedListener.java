/*
 * Callback that receives one selected integer value.
 */
package com.cmcm.iswipe.widget;

public interface OnIntSelectedListener {
	public abstract void onSelected(int value);
}
