/*
 * Caches the installed-package list in memory and keeps it current from package add and remove
 * broadcasts delivered through MonitorManager. getAllPackages and getFilteredPackages fill the
 * cache lazily on first use, then answer from it. startMonitoring registers for events and may
 * start a PackageLoader thread, which warms the same cache through getAllPackages. All reads and
 * writes of packages and state hold the lock on this object.
 */
package com.alterel.e.installed;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alterel.curlfloat.AppFilter;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.util.ArrayList;
import java.util.List;

final class CachedPackageList extends PackageList implements MonitorListener {

	CachedPackageList(InstalledPackages out) {
		super(out);
		outer = out;
	}

	final InstalledPackages outer;
	/**
	 * startMonitoring moves state from idle to loading, and a query attempt sets it to loaded;
	 * once it leaves idle, no further loader thread is started.
	 */
	private int stateIdle = 0,stateLoading = 1,stateLoaded = 2;
	private int state = stateIdle;
	private List<PackageInfo> packages = null;

	@Override
	public final List<PackageInfo> getAllPackages() {
		List<PackageInfo> ret = null;
		synchronized (this) {
			// If the query fails and returns null, packages stays null, so the next call tries
			// again even though state already reads loaded.
			if (packages == null) {
				packages = InstalledPackages.queryInstalledPackages(packageManager);
				state = stateLoaded;
			}

			if (packages != null) {
				// Callers get a new list holding the same PackageInfo objects, so they can change
				// or iterate it without holding this lock.
				ret = new ArrayList<PackageInfo>();
				ret.addAll(packages);
			}
		}
		return ret;
	}
	@Override
	public final List<PackageInfo> getFilteredPackages() {
		synchronized (this) {
			if (packages == null) {
				packages = InstalledPackages.queryInstalledPackages(packageManager);
				state = stateLoaded;
			}
			if (this.packages == null) {
				return null;
			}

			List<PackageInfo> ret = new ArrayList<PackageInfo>();
			for (PackageInfo pi : this.packages) {
				// The filtered list is rebuilt from the cache on each call; a null cache after a
				// retry gives null, not an empty list.
				if (AppFilter.accept(pi.applicationInfo)) {
					ret.add(pi);
				}
			}
			return ret;
		}
	}
	@Override
	public final void startMonitoring() {
		synchronized (this) {
			MonitorManager.getInstance().addListener(
					MonitorManager.typePackageAdded, this);
			MonitorManager.getInstance().addListener(
					MonitorManager.typePackageRemoved, this);

			// A loader starts only when the cache is null or empty and state is still idle.
			if (!(packages != null && packages.size() > 0)) {
				if (state == stateIdle) {
					state = stateLoading;
					new PackageLoader(outer).start();
				}
			}
		}
	}
	@Override
	public final void removePackage(String pkgName) {
		PackageInfo pi = null;
		synchronized (this) {
			if (pkgName == null || packages == null)
				return;

			// Null entries are skipped, and only the first entry with the given name is removed.
			for (PackageInfo p : packages) {
				if (p != null) {
					if (pkgName.equals(p.packageName)) {
						pi = p;
						break;
					}
				}
			}
			if (pi != null) {
				packages.remove(pi);
			}
		}
	}

	@Override
	public final int onEvent(int eventType, Object arg0, Object arg1) {
		if (eventType == MonitorManager.typePackageAdded) {
			// arg1 is cast to the broadcast Intent; the package name is the scheme-specific part
			// of its data URI.
			Intent intent = (Intent) arg1;
			String pkgName = intent.getData().getSchemeSpecificPart();
			boolean isReplacing = intent.getBooleanExtra(
					Intent.EXTRA_REPLACING, false);

			// On an update, the old entry is dropped before fresh info is fetched.
			if (isReplacing) {
				removePackage(pkgName);
				reloadPackage(pkgName);
			} else {
				reloadPackage(pkgName);
			}
		} else if (eventType == MonitorManager.typePackageRemoved) {
			Intent intent = (Intent) arg1;
			boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING,
					false);
			String pkgName = intent.getData().getSchemeSpecificPart();

			// A removal flagged as replacing is one half of an update, and the matching add event
			// refreshes that entry, so it is ignored here.
			if (!isReplacing) {
				removePackage(pkgName);
			}
		}
		return 0;
	}

	private void reloadPackage(String pkgName) {
		PackageInfo pi = null;

		synchronized (this) {
			// With no cache loaded there is nothing to patch; the package appears on the next full
			// load.
			if (pkgName == null || packages == null)
				return;

			try {
				// If the lookup throws, for example because the package is already gone, pi stays
				// null and the cache is left as it was.
				pi = packageManager.getPackageInfo(pkgName, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (pi != null) {
				synchronized (this) {
					if (packages != null && pi != null) {
						packages.remove(pi);
						packages.add(pi);
					}
				}
			}
		}
	}
}
