/*
 * A background thread that warms the package cache by calling getAllPackages once on the
 * singleton's provider.
 */
package com.alterel.e.installed;

final class PackageLoader extends Thread {
	final InstalledPackages outer;

	PackageLoader(InstalledPackages out) {
		outer = out;
	}

	@Override
	public final void run() {
		InstalledPackages.getInstance().provider.getAllPackages();
	}
}
