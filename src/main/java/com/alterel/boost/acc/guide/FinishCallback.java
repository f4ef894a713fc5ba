/*
 * Declares one no-argument callback, onFinished, for completion notifications.
 */
package com.alterel.boost.acc.guide;

public interface FinishCallback {
	void onFinished();
}
