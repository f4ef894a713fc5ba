/*
 * Background task that assigns a category to each package in packageInfos (all installed packages
 * when that list is empty), in two stages. loadAppInfo first takes the categories that DiskCache
 * holds, then looks up the still-missing packages in the category asset through PackageHasher's
 * shared hash-to-entry map. After each stage the found packages are merged into appInfoMap,
 * published to onAppInfoUpdate on the main thread, and removed from packageInfos, so the next
 * stage only sees what is still unresolved. Subclasses override onCacheLoaded, onAppInfoUpdate and
 * onLoadFinished to react.
 */
package com.cmcm.allapps.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alterel.e.installed.InstalledPackages;
import com.cmcm.allapps.cache.DiskCache;
import com.cmcm.iswipe.widget.AppCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppInfoLoadTask extends AsyncTaskEx<Void, Map<String, AppCategory>, Void> {
	Context context = null;

	public Map<String, AppCategory> appInfoMap = new HashMap<String, AppCategory>(); // 包名-应用
	/** 当前待加载的应用列表 */
	public List<PackageInfo> packageInfos = new ArrayList<>();

	private boolean loadFromCache = true; // 是否从缓存中加载

	private boolean checkUpdates  = true;

	private boolean queryPackages = true; // 本地查询应用分类

	private long    timeoutMillis = 5000L;

	private static boolean useDiskCache = true;
	private static int batchSize = 50;

	public AppInfoLoadTask(Context context) {
		this.context = context;
	}

	@Override
	public void onPostExecute(Void result) {
		onLoadFinished(result);
	}

	@Override
	public void onProgressUpdate(Map<String, AppCategory>... progresses) {
		onAppInfoUpdate(progresses);
	}

	@Override
	public Void doInBackground(Void... params) {
		return loadAppInfo(params);
	}

	/**
	 * Keeps only packages whose hash is in the table with a non-empty label, copying the label
	 * into category and the table row into position; a package absent from the table is simply
	 * left out of the result.
	 */
	private static Map<String, AppCategory> buildAppInfoMap(List<String> packageLabels) {
		Map<String, AppCategory> appInfos = new HashMap<String, AppCategory>();
		for (String pn : packageLabels) {
			HashEntry e = getHashEntryOf(pn);
			if (e != null && !TextUtils.isEmpty(e.label)) {
				AppCategory a = AppCategory.create(pn);
				a.category = e.label;
				a.position = e.index;
				appInfos.put(pn, a);
			}
		}
		// The shared lookup map is emptied after every batch, so it is not held between loads and
		// the next getHashEntryOf call rebuilds it from the asset.
		PackageHasher.getInstance().hashToEntry.clear();
		return appInfos;
	}

	/**
	 * Returns the packages whose name is not yet a key of installedApps; a null or empty map
	 * returns the input list itself, unfiltered.
	 */
	private static List<PackageInfo> filterInstalledPackages(Map<String, AppCategory> installedApps, List<PackageInfo> packageInfos) {
		if (null != installedApps && !installedApps.isEmpty()) {
			List<PackageInfo> filterResults = new ArrayList<PackageInfo>();
			for (PackageInfo pi : packageInfos) {
				if (!installedApps.containsKey(pi.packageName)) {
					filterResults.add(pi);
				}
			}
			packageInfos = filterResults;
		}
		return packageInfos;
	}

	public void onCacheLoaded() {
	}
	public Void loadAppInfo(Void... params) {

		// A caller may preset packageInfos to limit the load; every installed package is fetched
		// only when it is null or empty.
		if (null == packageInfos || packageInfos.isEmpty()) {
			packageInfos = InstalledPackages.getInstance().provider.getAllPackages();
		}
		
		if (this.loadFromCache) { // 从缓存中加载
			final Map<String, AppCategory> installedApps = DiskCache.getInstance().loadCategories(packageInfos);
			appInfoMap.putAll(installedApps);
			onCacheLoaded();
			// Published before filtering, so listeners receive the cached categories even when the
			// task stops right after this stage.
			this.publishProgress(installedApps);
			// Filters against the whole appInfoMap; if the cache covered every package, the task
			// returns here without the table lookup or a save.
			packageInfos = filterInstalledPackages(appInfoMap, packageInfos);
			if (packageInfos.isEmpty()) {
				return null;
			}
		}

		if (this.queryPackages) { // 本地查找分类名
			List<String> packageLabels = AppInfoLoadTask.getPackageLabels(packageInfos);
			final Map<String, AppCategory> installedApps = buildAppInfoMap(packageLabels);
			appInfoMap.putAll(installedApps);
			this.publishProgress(installedApps);
			packageInfos = filterInstalledPackages(appInfoMap, packageInfos);
			// The disk cache is written only when every remaining package found a category; if any
			// stayed unknown, nothing is saved in this run.
			if(packageInfos.isEmpty()) {
				DiskCache.getInstance().saveCategories(appInfoMap);
			}
		}
		return null;
	}

	/**
	 * 一批应用信息加载。
	 * 
	 * @param apps
	 *            key为应用包名，value为应用信息。
	 */
	public void onAppInfoUpdate(Map<String, AppCategory>... apps) {
	}

	/**
	 * 应用信息加载结束
	 */
	public void onLoadFinished(Void params) {
		
	}

	// wrapper of PackageHasher

	private static HashEntry getHashEntryOf(String packageName) {
		// A zero key, which hashToLong returns when hashing fails, yields null without touching
		// the table.
		PackageHasher hasher = PackageHasher.getInstance();
		long key = hasher.hashToLong(packageName);

		HashEntry value = null;
		if(key != 0) {
			// Builds the shared map lazily on first use or after buildAppInfoMap cleared it; i
			// counts rows in file order, so the first asset line gets index 0.
			if(hasher.hashToEntry.isEmpty()) {
				LinkedHashMap<Long, String> hlc = PackageHasher.createLinkedMap();
				int i = 0;
                for (Map.Entry<Long, String> entry : hlc.entrySet()) {
                	hasher.hashToEntry.put(entry.getKey(), new HashEntry(hasher, i, entry.getValue()));
					i++;
                }
                hlc.clear();
			}
			if (hasher.hashToEntry != null) {
				value = hasher.hashToEntry.get(key);
				if (value == null) {
					value = null;
				}
			}
		}
		return value;
	}
	// end - wrapper of PackageHasher
	private static List<String> getPackageLabels(List<PackageInfo> data) {
		List<String> packages= new ArrayList<String>(data.size());
		for(PackageInfo info : data) {
			packages.add(info.packageName);
		}
		return packages;
	}
}
