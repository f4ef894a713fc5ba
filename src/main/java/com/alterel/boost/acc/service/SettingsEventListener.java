/*
 * Called for each Settings event seen during an active run.
 */
package com.alterel.boost.acc.service;

public abstract interface SettingsEventListener {
	public abstract void onTargetForeground();
}
