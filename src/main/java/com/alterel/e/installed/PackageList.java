/*
 * Uncached base list in which each call queries the PackageManager again; startMonitoring and
 * removePackage do nothing. The PackageManager is taken from outer.context, so the caller's
 * context must already be set.
 */
package com.alterel.e.installed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.curlfloat.AppFilter;

import java.util.ArrayList;
import java.util.List;

public class PackageList {

	PackageList(InstalledPackages out) {
		outer = out;
		packageManager = outer.context.getPackageManager();
	}

	final InstalledPackages outer;
	PackageManager packageManager;

	public List<PackageInfo> getAllPackages() {
		return InstalledPackages.queryInstalledPackages(packageManager);
	};

	public List<PackageInfo> getFilteredPackages() {
		List<PackageInfo> packages = InstalledPackages.queryInstalledPackages(packageManager);
		
		// A failed query gives null, and an empty list means no package passed AppFilter.accept.
		if (packages == null)
			return null;
		
		List<PackageInfo> ret = new ArrayList<PackageInfo>();
		for(PackageInfo pi : packages) {
			if(AppFilter.accept(pi.applicationInfo)) {
				ret.add(pi);
			}
		}
		return ret;
	};
	public void startMonitoring() {};
	public void removePackage(String pkgName) {};
}
