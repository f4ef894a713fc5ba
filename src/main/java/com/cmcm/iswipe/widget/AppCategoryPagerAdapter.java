/*
 * Supplies a ViewPager with one page per Category in groups. rebuildGroups fills the ALL page from
 * installed packages, sorted into letter sections by the first letter of each label's pinyin, and
 * creates that page if it is missing. updateCategories adds a page for each category code found in
 * the stored entries, then sortGroups orders each page's apps and the pages themselves.
 * instantiateItem shows a page as an AllAppView and rebuilds a non-ALL page's single section from
 * its widgets each time. Because getItemPosition always answers POSITION_NONE,
 * notifyDataSetChanged recreates every page.
 */
package com.cmcm.iswipe.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alterel.e.installed.InstalledPackages;
import com.cmcm.allapps.widget.AllAppView;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.category.AppGroup;
import com.cmcm.iswipe.category.Category;
import com.cmcm.iswipe.util.LabelNameUtil;
import com.cmcm.swiper.bitmap.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppCategoryPagerAdapter extends PagerAdapter {
    /**
     * Page list in display order; the index is the pager position, and sortGroups can reorder it.
     */
    public List<Category> groups = new ArrayList<Category>();
	private Context context;
	/**
	 * A Handler made with no arguments binds to the Looper of the thread constructing the adapter,
	 * so posted refreshes run on that thread.
	 */
	private Handler handler = new Handler();

	public PagerCallback callback;

	public AppCategoryPagerAdapter(Context context) {
		this.context = context;
	}

	public String getTitle(int position) {
		// Out-of-range positions, including negatives, give "" instead of throwing.
		if (groups != null && groups.size() > position && position >= 0) {
			return groups.get(position).name;
		}
		return "";
	}

	/**
	 * An unknown title yields the last index rather than -1, so with three pages it returns 2;
	 * only with no pages does it return -1.
	 */
	public int indexOfTitle(String title) {
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).name.equals(title)) {
				return i;
			}
		}

		return groups.size() - 1;
	}

	/**
	 * Linear scan by exact package name. A null or empty list gives null, and packageName must be
	 * non-null because equals is called on it.
	 */
	public static PackageInfo findPackage(List<PackageInfo> packages,
			String packageName) {
		if (null == packages || packages.isEmpty()) {
			return null;
		}

		for (PackageInfo info : packages) {
			if (packageName.equals(info.packageName)) {
				return info;
			}
		}
		return null;
	}

	// 重建
	public boolean rebuildGroups(List<PackageInfo> packages,
			Map<String, AppCategory> categories, boolean forceRefresh) {
		// A null list means every installed package, read from the installed-packages provider.
		if (packages == null) {
			packages = InstalledPackages.getInstance().provider.getAllPackages();
		}

		List<AppGroup> letterGroups = new ArrayList<AppGroup>();
		List<AppCacheInfo> topApps = new ArrayList<AppCacheInfo>();
		boolean labelChanged = false;
		for (PackageInfo packageInfo : packages) {
			AppCacheInfo cacheInfo = new AppCacheInfo();
			cacheInfo.packageName = packageInfo.packageName;

			String label = "";
			AppCategory appcat = null;
			// The stored appName is preferred, so labels are reloaded only when needed; categories
			// must be non-null.
			if (categories.containsKey(packageInfo.packageName)) {
				appcat = categories.get(packageInfo.packageName);
				label = appcat.appName;
			}

			// The label is reloaded when forced or when no stored name exists. The matching entry
			// is updated in place, and the true return value tells the caller that some entry
			// gained a new name to persist.
			if (forceRefresh || TextUtils.isEmpty(label)) {
				label = LabelNameUtil.getInstance().getLabel(
						packageInfo.packageName, packageInfo);
				if (appcat != null) {
					appcat.appName = label;
				}
				labelChanged = true;
			}

			cacheInfo.label = label;
            // 获取首字母
            char firstLetter = 0;

            PinyinConverter converter = PinyinConverter.getInstance();
            // Whitespace is stripped so that a leading space in the pinyin does not decide the
            // section. An empty result leaves firstLetter at 0, which falls through to "#".
            String convert = converter.toPinyin(label).replaceAll("\\s", "");

            if (convert != null && convert.length() > 0) {
                firstLetter = convert.charAt(0);
            }

            // Only ASCII letters get a letter section. The letter is upper-cased so "a" and "A"
            // share one section; digits, symbols and a 0 char all go to "#".
            if (firstLetter >= 'A' && firstLetter <= 'Z'
					|| firstLetter >= 'a' && firstLetter <= 'z') {
				String first = new String(new char[] { firstLetter });
				first = first.toUpperCase();
				AppGroup group = findLetterGroup(letterGroups, first);
				if (group == null) {
					group = new AppGroup();
					group.title = first;
					letterGroups.add(group);
				}

				group.apps.add(cacheInfo);
			} else {
				String first = "#";
				AppGroup group = findLetterGroup(letterGroups, first);
				if (group == null) {
					group = new AppGroup();
					group.title = first;
					letterGroups.add(group);
				}

				group.apps.add(cacheInfo);
			}
		}

		// Sections sort by first-character code: "#" is 35 and "A" is 65, so the "#" section comes
		// first and the letter sections follow in A–Z order.
		Collections.sort(letterGroups, new CategoryNameComparator(this));

		// 添加TOP应用
		if (!topApps.isEmpty()) {
			Collections.sort(topApps, new AppCountComparator(this));

			final int maxTopCount = 8;
			List<AppCacheInfo> list = topApps;
			if (topApps.size() > maxTopCount) {
				list = topApps.subList(0, maxTopCount);
			}
			AppGroup group = new AppGroup();
			group.apps.addAll(list);
			group.title = "*";
			group.expanded = true;
			letterGroups.add(0, group);
		}

		// The ALL page is created only once. When it already exists no refresh is posted here, so
		// its new items show only after a later notifyDataSetChanged or a page recreation.
		Category allGroup = findCategoryGroup(groups,
				AppCategory.CATEGORY_ALL);
		if (allGroup == null) {
			allGroup = new Category();
			allGroup.name = AppCategory.CATEGORY_ALL;

			addGroup(allGroup);
			// The refresh is posted instead of run at once, so the pager learns of the new page on
			// a later pass of the handler's looper.
			handler.post(new PagerRefreshRunnable(this));
		}

		// The whole section list is replaced; nothing from earlier calls is merged.
		allGroup.items = letterGroups;

		return labelChanged;
	}

	private static AppGroup findLetterGroup(List<AppGroup> groups, String name) {
		for (AppGroup group : groups) {
			if (group.title.equals(name)) {
				return group;
			}
		}
		return null;
	}

	private static Category findCategoryGroup(List<Category> groups, String name) {
		for (Category group : groups) {
			if (group.name.equals(name)) {
				return group;
			}
		}
		return null;
	}

	/**
	 * Sorts each page's widgets by position and then name, skipping pages whose getCount is 1 or
	 * less. It then orders the pages by getTypeId.
	 */
	public void sortGroups() {
		Iterator<Category> catIter = this.groups.iterator();
		while (catIter.hasNext()) {
			Category gp = catIter.next();
			int gpSize = gp.getCount();
			if (gpSize > 1) {
				Collections.sort(gp.widgets, new AppCategoryComparator());
			}
		}

		if (this.groups.size() > 1) {
			// Pages move here, so an index taken before the sort, for example from indexOfTitle,
			// may name a different page afterwards.
			Collections.sort(this.groups, new CategorySizeComparator());
		}
	}

	/**
	 * Puts each app whose category is known, a table label or a stored code as PACKAGE_CATEGORY_MAP
	 * maps both, on the page of that category (made when first needed), then sorts the pages.
	 * Apps of no known category are on the All page only.
	 */
	public void updateCategories(Map<String, AppCategory> apps) {
		for (AppCategory app : apps.values()) {
			// The label is lower-cased before lookup, so both "Social" and "C2" resolve to C2; a
			// null category is skipped.
			String code = app.category == null ? null
					: AppCategory.PACKAGE_CATEGORY_MAP.get(app.category.toLowerCase());
			if (code == null) {
				continue;
			}
			// The raw label is replaced by its code, so a later call resolves it again through the
			// code's own key.
			app.category = code;
			Category group = findCategoryGroup(groups, code);
			if (group == null) {
				group = new Category();
				group.name = code;
				addGroup(group);
			}
			// containsWidget keeps a repeated call with the same map from adding an app twice to a
			// page.
			if (!group.containsWidget(app.pkgName)) {
				if (TextUtils.isEmpty(app.appName)) {
					// With no stored name, the label is looked up by package alone, passing a null
					// PackageInfo.
					app.appName = LabelNameUtil.getInstance().getLabel(app.pkgName, null);
				}
				group.widgets.add(app);
			}
		}
		// Sorting happens once, after all inserts, and it may reorder the pages.
		sortGroups();
	}

	/**
	 * A category's page lists its apps in one open group, in the order sortGroups gives them.
	 */
	private static List<AppGroup> appsOf(Category category) {
		AppGroup group = new AppGroup();
		group.title = "*";
		group.expanded = true;
		for (AppCategory app : category.widgets) {
			AppCacheInfo info = new AppCacheInfo();
			info.packageName = app.pkgName;
			info.label = app.appName;
			group.apps.add(info);
		}
		List<AppGroup> items = new ArrayList<AppGroup>();
		items.add(group);
		return items;
	}

	public void addGroup(Category group) {
		this.groups.add(group);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A non-ALL page gets its section rebuilt from widgets on every instantiation, so widget
		// changes show once the page is recreated. The ALL page shows whatever rebuildGroups last
		// stored.
		Category category = groups.get(position);
		if (!AppCategory.isAll(category.name)) {
			category.items = appsOf(category);
		}
		AllAppView appListView = new AllAppView(context);
		appListView.setAppNameSortDataList(category.items);

		container.addView(appListView);

		return appListView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
		// which is how added pages and changed items become visible.
		return PagerAdapter.POSITION_NONE;
	}
}
