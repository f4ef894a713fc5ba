/*
 * Receives a run's result (0 when done, -1 on timeout) and its detail code.
 */
package com.alterel.boost.acc.service;

public abstract interface StopResultListener {
	public abstract void onStopResult(int result, int detail);
}
