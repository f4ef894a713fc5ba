/*
 * Supplies a grid with one icon-and-label cell per app in a list that the owner assigns straight
 * to items. Each cell is an AppIconItemView whose icon is loaded by package name through
 * BitmapLoader and whose icon click is handed to an AppLaunchClickListener built for that app.
 */
package com.cmcm.iswipe.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alterel.bitloader.BitmapLoader;
import com.alterel.bitloader.BitmapLoader.TaskType;
import com.cmcm.iswipe.bean.AppCacheInfo;

import java.util.ArrayList;
import java.util.List;

public class AllAppItemGridAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 until a section's list is assigned.
	 */
	List<AppCacheInfo> items = new ArrayList<AppCacheInfo>();
	Context context;

	/**
	 * Set by AllAppItemView.setOperateListener.
	 */
	AllAppOperateListener operateListener;

	public AllAppItemGridAdapter(Context context) {
		this.context = context;
	}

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
		// A recycled view is reused only when it is an AppIconItemView, so any other view type is
		// replaced rather than cast.
		if (convertView == null || !(convertView instanceof AppIconItemView)) {	
			convertView = new AppIconItemView(this, context);
		}
		AppIconItemView iconItemView = (AppIconItemView) convertView;

		AppCacheInfo info = (AppCacheInfo) getItem(position);
		// Rebound on every call so a recycled cell never acts on the app it showed before.
		iconItemView.iconView.setOnClickListener(new AppLaunchClickListener(this, info));
		BitmapLoader.getInstance()
				.loadImage(iconItemView.iconView, info.packageName, TaskType.INSTALLED_APK);
		iconItemView.labelView.setText(info.getDisplayName());
		return convertView;
	}
}
