/*
 * A grouped app list with an index side bar: the ListView shows the AppGroup list through
 * AllAppListAdapter, and the SideBar shows each group's title. ScrollListener keeps the bar's
 * bright range in step with the list, and SideBarPositionListener scrolls the list when the bar is
 * touched. ShortcutClickListener moves an operated app into the recent group. When the groups
 * change, refresh or setAppNameSortDataList reloads the bar titles and notifies the adapter.
 */
package com.cmcm.allapps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.category.AppGroup;
import com.cmcm.iswipe.widget.AllAppListAdapter;
import com.cmcm.iswipe.widget.AllAppOperateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllAppView extends LinearLayout {
	private List<AppGroup> items = new ArrayList<AppGroup>();
	private AllAppOperateListener clickListener = new ShortcutClickListener(this);
    Context context;
	ListView listView;
	SideBar sideBar;
	private AllAppListAdapter adapter;
	private AbsListView.OnScrollListener scroll_listener = new ScrollListener(this);

	public AllAppView(Context context) {
		this(context, null);
	}

	public AllAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.all_app_view_layout, this);

		listView = (ListView) findViewById(R.id.listview);
		sideBar = (SideBar) findViewById(R.id.side_bar);


		listView.setOnScrollListener(scroll_listener);

		sideBar.setPisitionChangeListener(new SideBarPositionListener(this));
		adapter = new AllAppListAdapter(context, items, clickListener);
		listView.setAdapter(adapter);
		sideBar.setSortNameList(AllAppView.extractNames(items));
	}

	/**
	 * The first expanded group is used as the recent group. If the app is already in it, the app
	 * is removed and added again through addApp; otherwise it is taken from the first non-expanded
	 * group holding it. Nothing changes when no group is expanded or no group holds the app.
	 */
	public void setAppToRececntOpenTop(String packageName) {
		Iterator<AppGroup> gItr = items.iterator();
		AppGroup rg = null;

		// find RececntOpen group.
		while (gItr.hasNext()) {
			AppGroup g = gItr.next();
			if (g.expanded) {
				rg = g;
				Iterator<AppCacheInfo> aItr = g.apps.iterator();
				AppCacheInfo ra = null;
				while (aItr.hasNext()) { // remove this app if it is already in
											// rececnt open group.
					AppCacheInfo ai = aItr.next();
					if (packageName.equals(ai.packageName)) {
						aItr.remove();
						ra = ai;
						break;
					}
				}
				if (ra != null) {
					g.addApp(ra);
					refresh();
					return;
				}
				// Only the first expanded group is searched; a miss there falls through to the
				// other groups.
				break;
			}
		}

		if (rg != null) {
			// find application from other groups
			Iterator<AppGroup> gItr2 = items.iterator();
			while (gItr2.hasNext()) {
				AppGroup g = gItr2.next();
				if (!g.expanded) {
					Iterator<AppCacheInfo> iterator = g.apps.iterator();
					AppCacheInfo ai2 = null;
					while (iterator.hasNext()) {
						AppCacheInfo i = iterator.next();
						if (i.packageName.equals(packageName)) {
							ai2 = i;
							break;
						}
					}
					// The app is not removed from its source group, so it then appears both there
					// and in the recent group.
					if (ai2 != null) {
						rg.addApp(ai2);
						if(rg.apps != null && rg.apps.size() > 8){
							rg.apps = rg.apps.subList(0, 8); // keep at most 8 recent apps.
						}
						refresh();
						return;
					}
				}
			}
		}
	}

	/**
	 * Does nothing until the adapter exists; the bar titles are rebuilt because groups may have
	 * been added, removed or reordered.
	 */
	public final void refresh() {
		if(adapter != null) {
			this.sideBar.setSortNameList(extractNames(items));
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Both this.items and adapter.sections point to the new list, so later in-place changes made
	 * by setAppToRececntOpenTop reach the adapter.
	 */
	public void setAppNameSortDataList(List<AppGroup> items) {
		this.items = items;

		// 通知适配器数据改变
		adapter.sections = this.items;
		adapter.notifyDataSetChanged();
		sideBar.setSortNameList(extractNames(items));
	}

	/**
	 * One title per group in list order; the side bar and its listeners treat title index i as
	 * list position i.
	 */
	private static List<String> extractNames(List<AppGroup> scope) {
		List<String> result = new ArrayList<String>();
		for (AppGroup item : scope) {
			result.add(item.title);
		}
		return result;
	}
}
