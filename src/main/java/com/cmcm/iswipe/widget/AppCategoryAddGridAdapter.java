/*
 * Grid adapter for checkable app cells. isCategoryMode and isCompact pick the cell layout, and the
 * package name picks the icon source. Each cell's check image follows info.checked through its
 * selected state, and a click on the cell root goes to an AppCheckClickListener given the adapter,
 * the item, its check view and its position. The static helpers support that listener.
 * countSelected and isSelectionFull count checked items against getMaxSelectable. startRemoveAnim
 * shrinks a cell while the animating flag is set, and clearAnimating resets that flag.
 */
package com.cmcm.iswipe.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.bitloader.BitmapLoader;
import com.alterel.bitloader.BitmapLoader.TaskType;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.ArrayList;
import java.util.List;

public class AppCategoryAddGridAdapter extends BaseAdapter {
	
	/**
	 * Public and often replaced outright; AllAppListAdapter assigns a section's own apps list
	 * here.
	 */
	public List<AppCacheInfo> items = new ArrayList<AppCacheInfo>();
	/**
	 * Both flags are read only when a new cell is inflated, so changing them later does not
	 * re-layout recycled cells.
	 */
	public boolean isCategoryMode = false;
	public boolean isCompact = false;

	/**
	 * Scales the cell to zero on both axes over 300 ms and makes it unclickable while it shrinks.
	 * AnimationEndListener receives the adapter, view and position.
	 */
	static void startRemoveAnim(AppCategoryAddGridAdapter adapter, View view, int position) {
		adapter.animating = true;
		view.setClickable(false);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
				new float[] { 1.0f, 0.0f }).setDuration(300);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
				new float[] { 1.0f, 0.0f }).setDuration(300);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY);
		set.addListener(new AnimationEndListener(adapter, view, position));
		set.start();
	}

	/**
	 * Counts checked items; for items checked, unchecked, checked the result is 2.
	 */
	static int countSelected(AppCategoryAddGridAdapter adapter) {
		int count = 0;
		for (AppCacheInfo item : adapter.items) {
			count = item.checked ? count + 1 : count;
		}
		return count;
	}

	/**
	 * Always returns false; resetting the flag is its only effect.
	 */
	static boolean clearAnimating(AppCategoryAddGridAdapter adapter) {
		adapter.animating = false;
		return false;
	}

	public AppCategoryAddGridAdapter(Context context) {
		this.context = context;
	}
	
	public OnAppSelectedListener listener;

	/**
	 * Returns a new list of the checked items in adapter order, holding the same AppCacheInfo
	 * objects.
	 */
	public final List<AppCacheInfo> getSelectedItems() {
		List<AppCacheInfo> selectedItems = new ArrayList<AppCacheInfo>();
		for (AppCacheInfo item : items) {
			if (item.checked) {
				selectedItems.add(item);
			}
		}
		return selectedItems;
	}

	Context context;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (isCategoryMode && isCompact) {
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.swipe_add_app_header_gridview_item, parent, false );
			} else if (isCategoryMode && !isCompact) {
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.swipe_add_app_sort_gridview_item, parent, false );
			} else {
				// With a null parent the inflater does not apply the item root's layout_
				// attributes.
				convertView = LayoutInflater.from(context).inflate(R.layout.app_category_add_grid_item, null);
			}
		}

		AppCacheInfo info = (AppCacheInfo) getItem(position);

		ImageView appIconView = (ImageView) convertView
				.findViewById(R.id.app_icon);
		ImageView checkView = (ImageView) convertView
				.findViewById(R.id.image_app_item_check);

		// Compact cells have no name bound.
		if (!isCompact) {
			TextView appNameView = (TextView) convertView
					.findViewById(R.id.app_name);
			appNameView.setText(info.getDisplayName());
		}

		LinearLayout root = (LinearLayout) convertView.findViewById(R.id.root);

		// The all-apps and clean entries built in AddAppWindowView.bindAppSections are not
		// installed packages, so they get built-in drawables instead of a loaded icon.
		if (isCategoryMode) {
			if ("APPLICATION_CLEAN_APP_PKG".equals(info.packageName)) {
				appIconView.setImageResource(R.drawable.swipe_onetap_clean_icon);
			} else if ("APPLICATION_ALL_APP_PKG".equals(info.packageName)) {
				appIconView.setImageResource(R.drawable.cm_all_apps);
			} else {
				BitmapLoader.getInstance().loadImage(appIconView, info.packageName, TaskType.INSTALLED_APK);
			}
		} else {
			BitmapLoader.getInstance().loadImage(appIconView, info.packageName, TaskType.INSTALLED_APK);
		}

		checkView.setSelected(info.checked);

		// A new listener on each bind keeps a recycled cell tied to its current item and position.
		root.setOnClickListener(new AppCheckClickListener(
				this, info, checkView, position));

		return convertView;
	}

	/**
	 * Returns 9 when the theme style is 20303001 or 20404001, and
	 * SwipeAppManager.maxFavouriteCount otherwise. This is the same rule as
	 * AddAppWindowView.getMaxFavrioutTask.
	 */
	static int getMaxSelectable() {
		boolean isSpecial = (SwipeHelper.getInstance().swipeApi.getThemeStyle()
				== 20303001 ||
				SwipeHelper.getInstance().swipeApi.getThemeStyle() == 20404001);
		return isSpecial ? 9 : SwipeAppManager.maxFavouriteCount;
	}

	/**
	 * Uses >=, so with a limit of 9 the selection counts as full at 9 or more checked items.
	 */
	static boolean isSelectionFull(AppCategoryAddGridAdapter adapter) {
		int count = 0;
		for (AppCacheInfo item : adapter.items) {
			count = item.checked ? count + 1 : count;
		}
		return count >= getMaxSelectable();
	}

	/**
	 * Set by startRemoveAnim and cleared by clearAnimating.
	 */
	boolean animating;
	public TextView titleView;
}
