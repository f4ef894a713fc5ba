package com.cmcm.iswipe.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.category.AppGroup;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.swiper.PageEntry;
import com.cmcm.swiper.bitmap.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAppWindowView extends LinearLayout implements
		AbsListView.OnScrollListener {
	public Context context;

	// all app group listview
	public ListView listView;
	public AllAppListAdapter listAdapter;

	// common app group header
	public LinearLayout headerLayout;
	public GridView headerGridView;
	public AppCategoryAddGridAdapter headerAdapter;

	public TextView titleView;

	boolean showingAnimating, hidingAnimating;
	ObjectAnimator showAnimator;
	private ObjectAnimator hideAnimator;

	// grid view.
	public GridView gridView;

	// header line
	View headerLine;

	static void onAppCheckChanged(AddAppWindowView view, boolean checked,
			AppCacheInfo info, List<AppCacheInfo> selected,
			List<AppGroup> sections) {
		if (checked && info != null) {
			if (selected.size() >= view.getMaxFavrioutTask()) {
				Toast.makeText(view.context,
						Html.fromHtml(view.context.getString(
								R.string.swipe_add_apps_more_than_ten,
								Integer.valueOf(view.getMaxFavrioutTask()))),
						Toast.LENGTH_SHORT).show();
				clearSelectedInSections(info, sections, view.listAdapter);
				return;
			}
			selected.add(info);
			view.headerAdapter.notifyDataSetChanged();
		} else if (!checked && info != null) {
			int index = 0;
			while (true) {
				if (index >= selected.size()) {
					index = -1;
					break;
				}
				if (info.packageName.equals(selected.get(index).packageName)) {
					break;
				}
				index++;
			}
			if (index != -1) {
				selected.remove(index);
			}
			if (view.gridView.getVisibility() == View.VISIBLE) {
				view.setGridItemScaleAnim(view.gridView.getChildAt(index));
			} else {
				view.setGridItemScaleAnim(view.headerGridView.getChildAt(index));
			}
		}
		view.titleView.setText(Html.fromHtml(view.context.getString(
				R.string.swipe_add_apps_title,
				Integer.valueOf(selected.size()),
				Integer.valueOf(view.getMaxFavrioutTask()))));
	}

	static void showHeaderGrid(AddAppWindowView view) {
		// show suggestion grid view.
		if (!view.showingAnimating && view.gridView != null
				&& !view.isListAtTop()
				&& view.gridView.getVisibility() != View.VISIBLE) {
			view.showingAnimating = true;
			view.gridView.setVisibility(View.VISIBLE);
			if (view.showAnimator == null) {
				view.showAnimator = ObjectAnimator.ofFloat(view.gridView,
						"translationY", new float[] {
								-view.gridView.getMeasuredHeight(), 0.0f });
				view.showAnimator.setDuration(250);
				view.showAnimator.addListener(new RestoreAnimListener(view));
			}
			view.showAnimator.start();
		}
	}

	static boolean clearShowingAnimating(AddAppWindowView view) {
		view.showingAnimating = false;
		return false;
	}

	static boolean clearHidingAnimating(AddAppWindowView view) {
		view.hidingAnimating = false;
		return false;
	}

	public AddAppWindowView(Context context) {
		this(context, null);
	}

	public AddAppWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		View v = LayoutInflater.from(context).inflate(
				R.layout.swipe_add_app_window_layout, this, false);

		// all app list
		listView = (ListView) v.findViewById(R.id.listview);
		listView.setOnScrollListener(this);
		titleView = (TextView) v.findViewById(R.id.category_name);
		// common app header
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.swipe_add_app_header_layout, null);

		// header grid view
		headerGridView = (GridView) headerLayout
				.findViewById(R.id.add_app_header_grid_view);

		// grid view
		gridView = (GridView) v.findViewById(R.id.add_app_header_grid_view);

		// header line
		headerLine = v.findViewById(R.id.add_app_header_line);
		headerLine.setOnClickListener(new DismissClickListener(this));

		addView(v);
	}

	public AppCategoryAddGridAdapter getHeaderAdapter() {
		return headerAdapter;
	}

	public static boolean isSpecialDevice() {
		return (SwipeHelper.getInstance().swipeApi.getThemeStyle() == 20303001
				|| SwipeHelper.getInstance().swipeApi.getThemeStyle() == 20404001);
	}

	final int getMaxFavrioutTask() {
		return isSpecialDevice() ? 9 : SwipeAppManager.maxFavouriteCount;
	}

	final void setGridItemScaleAnim(View v) {
		if (v == null) {
			return;
		}

		if (gridView.getVisibility() != View.VISIBLE
				&& headerGridView.getVisibility() != View.VISIBLE) {
			return;
		}

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX",
				new float[] { 1.0f, 0.0f });

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY",
				new float[] { 1.0f, 0.0f });

		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY);
		set.setDuration(300);

		set.addListener(new NotifyAnimListener(this, v));
		set.start();
	}

	static void clearSelectedInSections(AppCacheInfo appInfo, List<AppGroup> sections,  AllAppListAdapter adapter) {
		int l = sections.size();
		for (int i = 0; i < l; i++) {
			AppGroup section = sections.get(i);
			List<AppCacheInfo> apps = section.apps;
			int appCount = apps.size();
			for (int j = 0; j < appCount; j++) {
				AppCacheInfo info = apps.get(j);
				if (info != null
						&& appInfo.packageName.equals(info.packageName)) {
					info.checked = false;
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	public final void bindAppSections(List<AppGroup> mSections,
			List<PageEntry> mEntries) {
		boolean hasAll = false;
		boolean hasClean = false;

		AppCacheInfo allApp = new AppCacheInfo();
		allApp.packageName = "APPLICATION_ALL_APP_PKG";
		allApp.label = context.getString(R.string.swipe_all_apps);
		for (PageEntry data : mEntries) {
			if ("APPLICATION_ALL_APP_PKG".equals(data.packageName)) {
				allApp.checked = true;
			}
		}

		AppCacheInfo cleanApp = new AppCacheInfo();
		cleanApp.packageName = "APPLICATION_CLEAN_APP_PKG";
		cleanApp.label = context.getString(R.string.notif_memory_txt);
		for (PageEntry data : mEntries) {
			if ("APPLICATION_CLEAN_APP_PKG".equals(data.packageName)) {
				cleanApp.checked = true;
			}
		}

		String allKey = getSectionKey(allApp.getDisplayName()).toUpperCase();
		String cleanKey = getSectionKey(cleanApp.getDisplayName()).toUpperCase();

		int l = mSections.size();
		for (int i = 0; i < l; i++) {
			AppGroup section = mSections.get(i);
			if (section == null || section.title == null) {
				continue;
			}

			if (section.title.equalsIgnoreCase(allKey)) {
				section.apps.add(allApp);
				hasAll = true;
			}
			if (section.title.equalsIgnoreCase(cleanKey)) {
				section.apps.add(cleanApp);
				hasClean = true;
			}
		}

		if (!hasAll) {
			mSections.add(createSection(allKey, allApp));
		}
		if (!hasClean) {
			mSections.add(createSection(cleanKey, cleanApp));
		}

		Collections.sort(mSections, new AppNameComparator(this));

		int sectionCount = mSections.size();
		for (int i = 0; i < sectionCount; i++) {
			AppGroup section = mSections.get(i);

			List<AppCacheInfo> apps = section.apps;
			int appCount = apps.size();
			for (int j = 0; j < appCount; j++) {
				AppCacheInfo info = apps.get(j);

				info.checked = false;

				for (PageEntry data : mEntries) {
					Log.d("######", "data = " + data);
					Log.d("######", "data.getPackageName() = "
							+ data.packageName);
					Log.d("######", "info = " + info);
					Log.d("######", "info.getPackageName() = "
							+ info.packageName);
					if (data.packageName.equals(info.packageName)) {
						info.checked = true;
					}
				}
			}
		}
	}

	private static AppGroup createSection(String key, AppCacheInfo info) {
		AppGroup section = new AppGroup();
		section.title = key;
		section.apps.add(info);
		return section;
	}

	// First letter of the converted name, or "#" when it is not a Latin letter.
	private static String getSectionKey(String appName) {
		PinyinConverter converter = PinyinConverter.getInstance();

		String pinyin = converter.toPinyin(appName);
		pinyin = pinyin.replaceAll("\\s", "");

		char key = (pinyin != null && pinyin.length() > 0) ? pinyin.charAt(0)
				: '\u0000';

		if (key >= 'A' && key <= 'Z' || key >= 'a' && key <= 'z') {
			return new String(new char[] { key });
		} else {
			return "#";
		}
	}

	public static List<AppCacheInfo> toAppItems(List<PageEntry> datas) {
		List<AppCacheInfo> newDatas = new ArrayList<AppCacheInfo>();
		int l = datas.size();
		for (int i = 0; i < l; i++) {
			AppCacheInfo newData = new AppCacheInfo();
			newData.packageName = datas.get(i).packageName;
			newData.label = datas.get(i).label;
			newData.checked = true;
			newDatas.add(newData);
		}
		return newDatas;
	}

	final boolean isListAtTop() {
		return (listView == null || listView.getFirstVisiblePosition() == 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			// hide suggestion grid view.
			if (!hidingAnimating && gridView != null && !isListAtTop()
					&& gridView.getVisibility() != View.GONE) {
				hidingAnimating = true;
				if (hideAnimator == null) {
					hideAnimator = ObjectAnimator.ofFloat(gridView,
							"translationY", new float[] { 0.0f,
									-gridView.getMeasuredHeight() });
					hideAnimator.setDuration(250);
					hideAnimator.addListener(new HideAnimListener(this));
				}
				hideAnimator.start();
			}

			// show line.
			if (listView.getFirstVisiblePosition() != 0) {
				headerLine.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// show line.
		if (headerLine != null) {
			if (firstVisibleItem != 0) {
				headerLine.setVisibility(View.VISIBLE);
			} else {
				headerLine.setVisibility(View.GONE);
			}
		}
	}
}
