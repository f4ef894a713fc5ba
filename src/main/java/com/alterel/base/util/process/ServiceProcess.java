/*
 * Holds the process id of the service process in a static field and lets code check, or insist,
 * that it runs in that process.
 */
package com.alterel.base.util.process;

import android.os.Process;

public final class ServiceProcess {

	/**
	 * -100 marks "not yet set"; real process ids are positive, so until it is assigned the process
	 * check is always false.
	 */
	public static long mServicePid = -100L;

	public static boolean isInServiceProcess() {
		return mServicePid == Process.myPid()? true : false;
	}
	
	public static void assertInServiceProcess() {
		// The unset case is checked first so that a missing setup gives its own message, not a pid
		// mismatch.
		if (mServicePid == -100L) {
			throw new RuntimeException("Service is not inited, pelase ensure! ");
		}
		
		if (mServicePid != Process.myPid()) {
			throw new RuntimeException("Must run in Service Process " + "mServicePid = " + mServicePid + "  current ServicePid = "+ Process.myPid());
		}
		return;
	}
}
