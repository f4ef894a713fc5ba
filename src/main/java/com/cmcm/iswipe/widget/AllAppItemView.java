/*
 * One row of the all-apps list: a section header above a RemesureGridView of that section's apps.
 * The constructor inflates the row into itself and attaches an AllAppItemGridAdapter, and
 * setAppNameSortData hands that adapter the section's app list and refreshes it. The
 * package-visible fields are read and replaced directly by AllAppListAdapter.
 */
package com.cmcm.iswipe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.category.AppGroup;

public class AllAppItemView extends LinearLayout {

	Context context;

	RemesureGridView gridView;
	private AllAppItemGridAdapter itemAdapter;

	AppGroup section;
	AppCategoryAddGridAdapter gridAdapter;
	View rootView;
	TextView typeTagText;
	private ImageView typeTagIcon;

	public AllAppItemView(Context context) {
		this(context, null);
	}

	public AllAppItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		// Passing this as the root attaches the inflated children, which the findViewById calls
		// below depend on.
		LayoutInflater.from(context).inflate(R.layout.all_app_item_layout, this);

		rootView = findViewById(R.id.root_view);
		typeTagText = (TextView) findViewById(R.id.type_tag_text);
		typeTagIcon = (ImageView) findViewById(R.id.type_tag_icon);
		gridView = (RemesureGridView) findViewById(R.id.gridview);

		itemAdapter = new AllAppItemGridAdapter(context);
		gridView.setAdapter(itemAdapter);
	}

	public void setOperateListener(AllAppOperateListener l) {
		if (itemAdapter != null) {
			itemAdapter.operateListener = l;
		}
	}

	public void setAppNameSortData(AppGroup section) {
		this.section = section;
		// An expanded section shows only the header icon; otherwise the title text is shown
		// instead.
		if (this.section.expanded) {
			typeTagIcon.setVisibility(View.VISIBLE);
			typeTagText.setVisibility(View.GONE);
		} else {
			typeTagIcon.setVisibility(View.GONE);
			typeTagText.setVisibility(View.VISIBLE);
			typeTagText.setText(this.section.title);
		}

		// The adapter gets the section's own list, not a copy, so later changes to section.apps
		// appear on the next refresh.
		itemAdapter.items = this.section.apps;
		itemAdapter.notifyDataSetChanged();
	}
}
