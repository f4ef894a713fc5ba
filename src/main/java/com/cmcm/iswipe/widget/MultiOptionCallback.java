/*
 * Events a multi-option dialog sends: save, seek bar progress and stop, an option's value with its
 * checked state, and dismissal.
 */
package com.cmcm.iswipe.widget;

public interface MultiOptionCallback {
	public abstract void onSave();
	
	public abstract void onProgressChanged(boolean fromUser, int progress);
	
	public abstract void onSeekStop(int progress);
	
	public abstract void onOptionChanged(int id, boolean isChecked);
	
	public abstract void onDismiss();
}
