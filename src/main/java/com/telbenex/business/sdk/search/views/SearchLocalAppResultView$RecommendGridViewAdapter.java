package com.telbenex.business.sdk.search.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.StyleEntry;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.IconItem;
import com.telbenex.business.sdk.ui.SearchUiHelper;
import com.telbenex.business.sdk.utils.DrawableUtils;

import java.util.List;

public class SearchLocalAppResultView$RecommendGridViewAdapter extends BaseAdapter {
    List<IconItem> items;
    boolean useDefaultBg;
    final SearchLocalAppResultView owner;

    public SearchLocalAppResultView$RecommendGridViewAdapter(SearchLocalAppResultView view) {
        this.owner = view;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the count yield null rather than throwing.
        if (position >= getCount()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchLocalAppRecommendHolder holder;
        IconItem item = this.items.get(position);
        // Recycled rows are reused. The holder is built once per row view and kept as its tag.
        if (convertView == null) {
            convertView = (LinearLayout) View.inflate(this.owner.getContext(), SdkLayoutIds.search_app_item, null);
        }
        holder = (SearchLocalAppRecommendHolder) convertView.getTag();
        if (holder == null) {
            holder = new SearchLocalAppRecommendHolder(this, (byte) 0);
            holder.root = convertView.findViewById(ViewIds.app_icon_container);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.app_icon);
            holder.title = (TextView) convertView.findViewById(ViewIds.app_title);
            convertView.setTag(holder);
        }
        // Background order: theme style if defined, else the shadow drawable when no theme is
        // stored, else none.
        StyleEntry cardBg = StyleManager.getInstance().getStyle(AttrIds.SearchThemeAttr_search_result_app_item_bg);
        if (cardBg != null) {
            StyleManager.getInstance();
            StyleManager.applyBackgroundStyle(holder.root, cardBg);
        } else if (this.useDefaultBg) {
            DrawableUtils.setBackground(holder.root,
                    this.owner.getContext().getResources().getDrawable(DrawableIds.search_appp_shadow));
        } else {
            holder.root.setBackgroundResource(0);
        }
        StyleManager.getInstance().applyTextColor(holder.title, AttrIds.SearchThemeAttr_search_text_color_recent_local_app_name);
        holder.icon.setImageDrawable(SearchUiHelper.createIconDrawable(item.getIcon()));
        holder.title.setText(item.getText());
        // The listener is set on every bind so it always carries the item and position now shown.
        convertView.setOnClickListener(new SearchLocalAppRecommendClickListener(this, item, position));
        return convertView;
    }
}
