/*
 * Adapter for the all-apps list with one row per AppGroup in sections, each row an AllAppItemView.
 * A row is filled in one of two ways. With an operateListener, the row binds the section through
 * setAppNameSortData. With an itemListener, the row's current rootView is detached and a newly
 * inflated swipe_all_app_item_layout is added, holding a three-column AppCategoryAddGridAdapter in
 * category mode that shares the section's apps list.
 */
package com.cmcm.iswipe.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.category.AppGroup;

import java.util.List;

public class AllAppListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so callers that change these sections must call notifyDataSetChanged for
	 * the list to follow.
	 */
	public List<AppGroup> sections;
	private Context context;

	private AllAppOperateListener operateListener;
	public OnAppSelectedListener itemListener;

	public AllAppListAdapter(Context context, List<AppGroup> sections, AllAppOperateListener l) {
		this.context = context;
		this.operateListener = l;
		this.sections = sections;
	}
	
	public AllAppListAdapter(Context context, List<AppGroup> sections) {
		this.context = context;
		this.sections = sections;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are cast without a check because this method only ever creates
		// AllAppItemView rows.
		if (convertView == null) {
			convertView = new AllAppItemView(context);
		}
		
		AppGroup section = (AppGroup) getItem(position);

		AllAppItemView ll = (AllAppItemView) convertView;
		// The two-argument constructor leaves operateListener null, which skips this binding.
		if (operateListener != null) {
			ll.setOperateListener(operateListener);
			ll.setAppNameSortData(section);
		}
		if (itemListener != null) {
			OnAppSelectedListener listener = itemListener;
			ll.section = section;

			// The old rootView is detached first, and the replacement is inflated with
			// attachToRoot false so that the addView below is the only place it gets added.
			ll.removeView(ll.rootView);

			LayoutInflater inflater = LayoutInflater.from(ll.context);
			View rootView = inflater.inflate(R.layout.swipe_all_app_item_layout, ll, false);
			ll.rootView = rootView.findViewById(R.id.root_view);
			ll.typeTagText = (TextView) rootView.findViewById(R.id.type_tag_text);
			ll.gridView = (RemesureGridView) rootView.findViewById(R.id.gridview);
			// In this path the title is always shown, whatever the section's expanded flag is.
			ll.typeTagText.setText(ll.section.title);

			ll.gridAdapter = new AppCategoryAddGridAdapter(ll.context);
			ll.gridAdapter.isCategoryMode = true;
			ll.gridAdapter.items = ll.section.apps;
			if (listener != null) {
				ll.gridAdapter.listener = listener;
			}
			ll.gridView.setNumColumns(3);
			ll.gridView.setAdapter(ll.gridAdapter);

			ll.addView(rootView);
		}
		return convertView;
	}
}
