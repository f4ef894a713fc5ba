/*
 * Loads the app list for AppCategoryShortcutActivity and feeds it into the activity's adapter.
 * loadAppInfo picks the package list and defers to AppInfoLoadTask. onCacheLoaded rebuilds the
 * groups from cached data, onAppInfoUpdate merges fresh categories and chooses the page, and
 * onLoadFinished attaches the adapter and turns events on. The language-change result from
 * onCacheLoaded decides whether SaveLanguageTask runs at the end.
 */
package com.cmcm.allapps.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.e.installed.InstalledPackages;
import com.cmcm.allapps.prefs.UiPreferences;
import com.cmcm.allapps.b.LauncherAppScanner;
import com.cmcm.allapps.task.AppInfoLoadTask;
import com.cmcm.iswipe.category.Category;
import com.cmcm.iswipe.widget.AppCategory;
import com.cmcm.iswipe.widget.AppCategoryPagerAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LoadAppsTask extends AppInfoLoadTask {
    final AppCategoryShortcutActivity activity;
    /**
     * Stays null when the launcher scan returns null, and then the system-app hiding in
     * onAppInfoUpdate is skipped.
     */
    private List<PackageInfo> packages;
    private boolean shouldRefreshLanguage = false;

    LoadAppsTask(AppCategoryShortcutActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final Void loadAppInfo(Void... params) {
        // 获取全部启动器图标
        this.packages = LauncherAppScanner.getLauncherPackages();

        // With no launcher scan result, the base task gets every installed package instead.
        if (null == this.packages) {
            InstalledPackages install = InstalledPackages.getInstance();

            this.packageInfos = install.provider.getAllPackages();
        } else {
            this.packageInfos = this.packages;
        }

        return super.loadAppInfo(params);
    }

    @Override
    public final void onCacheLoaded() {
        // The language stored by SaveLanguageTask is compared with the current locale language; a
        // mismatch tells rebuildGroups the language changed, and its return value decides later
        // whether SaveLanguageTask runs.
        String curLang = UiPreferences.getInstance(this.activity).prefs.getString("last_system_lauguage", "");
        this.shouldRefreshLanguage = this.activity.
                categoryAdapter.rebuildGroups(
                        this.packages,
                        this.appInfoMap,
                        !curLang.equals(Locale.getDefault().getLanguage()));
    }

    @Override
    public final void onAppInfoUpdate(Map<String, AppCategory>... params) {
        super.onAppInfoUpdate(params);
        if (null == params || 0 == params.length) {
            return;
        }

        // The title is taken before updateCategories, so the shown page can be found by name after
        // groups are added or reordered.
        String currentTitle = this.activity.categoryAdapter.getTitle(this.activity.categoryPager.
                        getCurrentItem());
        Map<String, AppCategory> title2AppCategoryMap = params[0];
        title2AppCategoryMap.entrySet().iterator();
        this.activity.categoryAdapter.updateCategories(title2AppCategoryMap);
        // 设置显示项
        if (null != this.activity.getIntent()) {
        	this.activity.categoryAdapter.notifyDataSetChanged();
            // A visible pager keeps its current page. Otherwise this is the first update: the
            // intent's category is ensured, the pager is shown, and it jumps to the page named by
            // "type".
            if (this.activity.categoryPager.getVisibility() == View.VISIBLE) {
                int index = this.activity.categoryAdapter
                        .indexOfTitle(currentTitle);
                this.activity.categoryPager.setCurrentItem(index);
            } else {
            	this.activity.ensureCategory(this.activity.getIntent());
            	this.activity.categoryPager.setVisibility(View.VISIBLE);
                int pos = this.activity.categoryAdapter.
                        indexOfTitle(this.activity.getIntent().
                                                getStringExtra("type"));
                this.activity.categoryPager.setCurrentItem(pos);
            }
        }

        AppCategoryPagerAdapter adapter = this.activity.categoryAdapter;
        List<PackageInfo> pkgList = this.packages;
        // Marks an entry hidden when its package in the scanned list is a system app or an updated
        // system app; this pass never clears hidden. Packages missing from the scanned list are
        // left as they are.
        if (pkgList != null && !pkgList.isEmpty()) {
            Iterator<Category> cItr = adapter.groups.iterator();
            while (cItr.hasNext()) {
                List<AppCategory> rootApps = cItr.next().widgets;
                for (AppCategory appCat : rootApps) {
                    PackageInfo info = AppCategoryPagerAdapter.findPackage(
                            pkgList, appCat.pkgName);
                    boolean isSystemInfo = false;
                    if (info != null) {
                        ApplicationInfo applicationInfo = info.applicationInfo;
                        if (applicationInfo != null
                                && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                                        || (applicationInfo.flags & 
                                                ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                            isSystemInfo = true;
                        }
                    }
                    if (isSystemInfo) {
                        appCat.hidden = true;
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadFinished(Void result) {
        super.onLoadFinished(result);
        // The pager gets its adapter only here, so no pages show before loading finishes.
        this.activity.categoryPager.setAdapter(this.activity.categoryAdapter);
        // Package events are taken from here on, now that the categories exist.
        this.activity.eventsEnabled = true;
        if (this.shouldRefreshLanguage) {
            BackgroundThread.post(new SaveLanguageTask(this));
        }
    }
}
