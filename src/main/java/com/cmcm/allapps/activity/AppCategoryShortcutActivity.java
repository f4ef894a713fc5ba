/*
 * Shows installed apps as swipeable category pages and keeps them in step with user moves and
 * package removals. onCreate checks the intent, builds the pager and adapter, and starts
 * LoadAppsTask. That task fills the adapter and turns events back on when loading ends.
 * ensureCategory, onNewIntent and launch share the "type" extra, which names the page to show.
 * onEventInUiThread edits the adapter's groups list in place, then reselects a page or refreshes
 * the All view; onStop hands the adapter to CacheSaveRunnable on the background thread.
 */
package com.cmcm.allapps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import client.core.model.TimeStamp;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.allapps.event.Event;
import com.cmcm.allapps.event.EventBasedActivity;
import com.cmcm.allapps.event.ListTargetEvent;
import com.cmcm.allapps.event.PackageNameEvent;
import com.cmcm.allapps.task.AsyncTaskEx;
import com.cmcm.allapps.widget.AllAppView;
import com.cmcm.allapps.widget.AppCategoryViewPager;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.category.AppGroup;
import com.cmcm.iswipe.category.Category;
import com.cmcm.iswipe.widget.AppCategory;
import com.cmcm.iswipe.widget.AppCategoryPagerAdapter;
import com.cmcm.iswipe.widget.CacheSaveRunnable;
import com.cmcm.iswipe.util.LabelNameUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class AppCategoryShortcutActivity extends EventBasedActivity {
    AppCategoryViewPager categoryPager;
    AppCategoryPagerAdapter categoryAdapter;
    /**
     * Set false in onCreate when the launching intent's extras could not be read; from then on
     * onNewIntent ignores every later intent.
     */
    private boolean intentValid = true;
    TimeStamp perfTimer = new TimeStamp();
    private long createTime = 0;
    /**
     * Counts pager scroll-state changes since the last create or new intent, skipping the first
     * one (see scrollPending).
     */
    public int pageChanges = 0;
    /**
     * Where the launch came from, read from the "from_float_tip_key" extra: 1 when the extra is
     * absent, 4 when started through launch().
     */
    static public int launchSource;
    /**
     * While true, the next scroll-state change is not counted in pageChanges;
     * CategoryPageChangeListener clears it on the first callback.
     */
    boolean scrollPending = true;
    private int pendingIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading an extra throws, the activity finishes before any view or adapter exists,
        // which is why onStop checks the adapter for null.
        try {
            // 检测意图
            getIntent().getStringExtra("SecurityCheck");
        } catch (Exception e) {
            // 无效的意图
            this.intentValid = false;
            finish();
            return;
        }

        this.createTime = System.currentTimeMillis();
        // Events stay off until LoadAppsTask.onLoadFinished turns them on, so no event edits the
        // groups before they are built.
        eventsEnabled = false;
        this.perfTimer.mark("START");
        setContentView(R.layout.app_category_shortcut_activity1);
        this.perfTimer.mark("setContentView");

        // init view
        this.categoryPager = (AppCategoryViewPager)this.
                findViewById(R.id.fixpager);
        this.categoryAdapter = new AppCategoryPagerAdapter(this);
        // The static field is written through the instance, so every instance of this activity
        // shares the last value read.
        this.launchSource = this.getIntent().
                getIntExtra("from_float_tip_key", 1);
        this.categoryPager.setPageTransformer(
                true, new CategoryPageTransformer(this));
        // The adapter calls back into this activity through CategoryChangeListener; page scroll
        // states go to CategoryPageChangeListener, which updates pageChanges and scrollPending.
        this.categoryAdapter.callback = new CategoryChangeListener(this);
        this.categoryPager.setOnPageChangeListener(new CategoryPageChangeListener(this));
        this.perfTimer.mark("initView");

        this.perfTimer.mark("isPickCNVersion");

        AsyncTaskEx aTask = new LoadAppsTask(this, this);
        Executor executor = AsyncTaskEx.defaultExecutor;
        Void[] params = new Void[0];
        // A task can start only from PENDING: RUNNING or FINISHED throws, so this LoadAppsTask
        // object is run exactly once.
        if (aTask.status != AsyncTaskEx.Status.PENDING) {
            switch (aTask.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        // The status is set to RUNNING and the empty params stored on the worker before the future
        // goes to the executor, so the worker sees them when it runs.
        aTask.status = AsyncTaskEx.Status.RUNNING;
        aTask.worker.params = params;
        executor.execute(aTask.future);
        perfTimer.mark("startScan");

        // Each mark records a named point in onCreate; the collected marks are dumped under the
        // label "appbox".
        perfTimer.mark("setLauncherBg").dump("appbox");
    }

    /**
     * Makes sure the page named by the intent's "type" extra exists. With "type" = "Games" and no
     * group named "Games", an empty group is added, the groups are re-sorted and the pager is
     * notified, so indexOfTitle can then find it. An intent without "type" changes nothing.
     */
    final void ensureCategory(Intent intent) {
        if (intent.hasExtra("type")) {
            String category = intent.getStringExtra("type");
            List<Category> cats = this.categoryAdapter.groups;
            int i = -1;
            for (int index = 0; index < cats.size(); index++) {
                if (cats.get(index).name.equals(category)) {
                    i = index;
                    break;
                }
            }
            if (-1 == i) {
                Category cat = new Category();
                cat.name = category;
                this.categoryAdapter.addGroup(cat);
                this.categoryAdapter.sortGroups();
                this.categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter's data is saved on the background thread, keeping the disk write off the UI
     * thread; the null check covers an activity that finished in onCreate before the adapter was
     * made.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.categoryAdapter != null) {
            CacheSaveRunnable r = new CacheSaveRunnable(this.categoryAdapter);
            BackgroundThread.post(r);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An activity whose first intent failed the check ignores every later intent.
        if (this.intentValid) {
            try {
                this.getIntent().getStringExtra("SecurityCheck");
            } catch (Exception e) {
                return;
            }
            // The next scroll-state change comes from the setCurrentItem below, not from the user,
            // so it is left out of pageChanges.
            scrollPending = true;
            this.createTime = System.currentTimeMillis();
            this.pageChanges = 0;
            // setIntent comes first so that later getIntent() calls, including those in
            // LoadAppsTask, read the new "type".
            this.setIntent(intent);
            String category = intent.getStringExtra("type");
            ensureCategory(intent);
            // ensureCategory has just added the group if it was missing, so the title can be
            // looked up.
            int pos = this.categoryAdapter.indexOfTitle(category);
            this.categoryPager.setCurrentItem(pos);
            this.categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the page for the category named classPath, marking the launch source as 4.
     */
    public static void launch(Context context,String classPath){
         Intent intent = new Intent();		
 		 intent.setClass(context, AppCategoryShortcutActivity.class);		
 		 intent.putExtra("type", classPath);
 		 intent.putExtra("from_float_tip_key", 4);
         // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
         // not an Activity, such as a service or the application.
         if (!(context instanceof Activity)) {
        	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }
         context.startActivity(intent);
    }
    
    @Override
    protected final void onEventInUiThread(Event event) {
        super.onEventInUiThread(event);
        if (event instanceof ListTargetEvent) {
            ListTargetEvent evt = (ListTargetEvent)event;
            // The current page's title is taken before any group is removed, so the same page can
            // be found again after indexes shift.
            String currentCategory = this.categoryAdapter.getTitle(
                    this.categoryPager.getCurrentItem());
            // 移动到目标分组
            List<String> selectedPkgList = evt.names;
            String target = evt.target;
            List<Category> cats = this.categoryAdapter.groups;
            // If no group is named after the target, the event is dropped with no change.
            Category privateBox = null;
            for (Category cat : cats) {
                if (cat.name.equals(target)) {
                    privateBox = cat;
                    break;
                }
            }
            if (null == privateBox) {
                return;
            }

            // Packages already in the target group are skipped, so a repeated package leaves the
            // target unchanged.
            for (String pkgName : selectedPkgList) {
                // 已经在目标分组的跳过
                if (!privateBox.containsWidget(pkgName)) {
                    // 先删除原来所在分组
                    AppCategory selected = null;
                    // Takes the package out of the first non-target group that holds it, then
                    // stops. The break right after the removal ends the for-each before its
                    // iterator can throw ConcurrentModificationException.
                    for (Category cat : cats) {
                        // 略过目标分组
                        if (cat.name.equals(target)) {
                            continue;
                        }

                        for (AppCategory appcat : cat.widgets) {
                            if (appcat.pkgName.equals(pkgName)) {
                                selected = appcat;
                                cat.widgets.remove(selected);
                                break;
                            }
                        }

                        // 已经找到
                        if (null != selected) {
                            // 修改所属分组
                            selected.category = target;
                            break;
                        }
                    }

                    // 新建项
                    if (null == selected) {
                        // 新建
                        selected = new AppCategory();
                        // A package found in no group gets a new entry labelled through
                        // LabelNameUtil.
                        selected.pkgName = pkgName;
                        String label = LabelNameUtil.getInstance().getLabel(pkgName, null);
                        selected.appName = label;
                        selected.category = target;
                    }

                    // 加入目标分组
                    privateBox.widgets.add(selected);
                }
            }

            // Removes each group left empty, except the target group and the special All groups.
            boolean removeCategory = false;
            // 删掉分组
            Iterator<Category> it = cats.iterator();
            while (it.hasNext()) {
                Category cat = it.next();
                String title = cat.name;

                // 不删除目标分组
                if (title.equals(target)) {
                    continue;
                }

                // 不删除特殊分组
                if (AppCategory.isAll(title)) {
                    continue;
                }

                if (cat.getCount() == 0) {
                    it.remove();
                    removeCategory = true;
                }
            }

            // 有删除分组，需要刷新页卡
            if (removeCategory) {
                this.categoryAdapter.notifyDataSetChanged();
                // Pages after a removed group move down by one. With pages All, Games, Tools and
                // Tools showing at index 2, removing an empty Games makes indexOfTitle("Tools")
                // return 1, and the pager returns to Tools.
                int index = this.categoryAdapter.indexOfTitle(currentCategory);
                this.categoryPager.setCurrentItem(index);
            }
        } else if (event instanceof PackageNameEvent) {
            // A package has gone: drop it from the first ordinary group holding it, then from the
            // All group's app groups, then refresh the All page.
            PackageNameEvent evt = (PackageNameEvent)event;
            String pkgName = evt.packageName;

            // 普通分组中删除
            List<Category> cats = this.categoryAdapter.groups;
            for (Category cat : cats) {
                // 略过特殊分组
                if (AppCategory.isAll(cat.name)) {
                    continue;
                }

                if (cat.containsWidget(pkgName)) {
                    for (AppCategory appcat : cat.widgets) {
                        if (appcat.pkgName.equals(pkgName)) {
                            cat.widgets.remove(appcat);
                            break;
                        }
                    }

                    if (0 == cat.widgets.size()) {
                        // A group emptied by the removal is taken out by RemoveCategoryTask 300 ms
                        // later, not at once.
                        handler.postDelayed(new RemoveCategoryTask(this, cat), 300L);
                    }
                    break;
                }
            }

            // 从特殊分组中删除
            for (Category cat : cats) {
                // 仅仅在特殊分组中删除
                if (!AppCategory.isAll(cat.name)) {
                    continue;
                }
                // In the first All group found, drops the package from each app group and removes
                // any app group left with no apps; that empty check runs even when the package
                // name is empty.
                Iterator<AppGroup> groupIt = cat.items.iterator();
                while (groupIt.hasNext()) {
                    AppGroup group = groupIt.next();
                    if (!TextUtils.isEmpty(pkgName)) {
                        Iterator<AppCacheInfo> infoIt = group.apps.iterator();
                        while (infoIt.hasNext()) {
                            if (pkgName.equals(infoIt.next().packageName)) {
                                infoIt.remove();
                                break;
                            }
                        }
                    }

                    if (0 == group.apps.size()) {
                        groupIt.remove();
                    }
                }
                break;
            }
            // 通知页面刷新
            for (int i = 0; i < this.categoryPager.getChildCount(); i++) {
                // Only the first AllAppView among the pager's child views is refreshed.
                View v = this.categoryPager.getChildAt(i);
                if (v instanceof AllAppView) {
                    ((AllAppView)v).refresh();
                    break;
                }
            }
        }
    }
}
