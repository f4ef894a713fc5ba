/*
 * Records each app's index within its page's widgets list and passes the package-to-index map to
 * DiskCache.updatePositions. For a page whose widgets are [a, b], a gets 0 and b gets 1. An app on
 * several pages keeps the index from the last page iterated, because later puts overwrite earlier
 * ones.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.allapps.cache.DiskCache;
import com.cmcm.iswipe.category.Category;

import java.util.HashMap;
import java.util.Map;

public final class CacheSaveRunnable implements Runnable {
	/*package*/final AppCategoryPagerAdapter adapter;

	public CacheSaveRunnable(AppCategoryPagerAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public final void run() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (Category cat : adapter.groups) {
			for (int j = 0; j < cat.getCount(); j++) {
				AppCategory c = cat.widgets.get(j);
				map.put(c.pkgName, j);
			}
		}

		DiskCache.getInstance().updatePositions(map);

	}
}
