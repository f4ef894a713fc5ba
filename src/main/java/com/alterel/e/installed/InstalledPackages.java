/*
 * A lazily created, process-wide singleton that holds the application context and a
 * CachedPackageList provider. queryInstalledPackages is the shared query helper; it returns null
 * instead of throwing. getPackageNames skips the cache and queries again on each call.
 */
package com.alterel.e.installed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cmcm.swiper.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class InstalledPackages {
	static List<PackageInfo> queryInstalledPackages(PackageManager pm) {
		List<PackageInfo> ret = null;
		try {
			ret = pm.getInstalledPackages(0);
		} catch (Exception e) {
		}
		return ret;
	}

	private static volatile InstalledPackages instance = null;
	public static InstalledPackages getInstance() {
		// This is double-checked locking, and the volatile field makes the fully built instance
		// visible to other threads.
		if(instance == null) {
			synchronized(InstalledPackages.class) {
				if(instance == null) {
					instance = new InstalledPackages();
				}
			}
		}
		return instance;
	}

	Context context;
	public PackageList provider = null;

	private InstalledPackages() {
		AppContextHolder.getInstance();
		context = AppContextHolder.getContext().getApplicationContext();

		// The provider is built last because the PackageList constructor reads context from this
		// object.
		provider = new CachedPackageList(this);
	}

	public final List<String> getPackageNames() {
		List<PackageInfo> pis = queryInstalledPackages(provider.packageManager);
		List<String> result = null;
		// Returns null, not an empty list, when the query fails or finds nothing; null entries are
		// skipped.
		if(pis != null && !pis.isEmpty()) {
			result = new ArrayList<String>();
			for(PackageInfo pi : pis) {
				if(pi != null) {
					result.add(pi.packageName);
				}
			}
		}
		return result;
	}
}
