/*
 * Four-column grid that lists tools for selection. The constructor builds the items once. Each
 * FloatItem in ToolsManager's tools list comes first, selected and also recorded in originalList.
 * Each FloatItem from allTools that is not already in tools follows, unselected and with color
 * index -1. The inner adapter renders each item and attaches a ToolItemClickListener, and
 * selection is read back by scanning the adapter's items for the selected flag. A
 * SelectionCountListener receives the count together with ToolsManager.maxToolCount when it is
 * set.
 */
package com.alterel.curlfloat.util.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.curlfloat.config.CurlFloatSettings;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.FloatItem;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

import java.util.ArrayList;

public class ToolsGridView extends GridView {
    /**
     * Field initializers run before the constructor body, so settings and adapter already exist
     * when the constructor calls setAdapter and getItems.
     */
    protected CurlFloatSettings settings = CurlFloatSettings.getInstance();
    ToolsAdapter adapter = new ToolsAdapter();
    SelectionCountListener addOpListener;
    /**
     * Tools selected at construction; ToolsAddView compares later selections against this list.
     */
    ArrayList<ToolItem> originalList = new ArrayList<ToolItem>();

    public ToolsGridView(Context context) {
        this(context, null);
    }

    public ToolsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setNumColumns(4);
        ArrayList<ToolItem> items = getItems();
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy, so a caller's changes alter the baseline.
     */
    public ArrayList<ToolItem> getOriginalList() {
        return originalList;
    }

    /**
     * Builds a new list on each call, in grid order, of the items whose selected flag is set.
     */
    public ArrayList<ToolItem> getSelectedList() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();
        for (ToolItem item : adapter.items) {
            if (item.selected) {
                list.add(item);
            }
        }
        return list;

    }

    final int getSelectedSize() {
        int size = 0;

        for (ToolItem item : adapter.items) {
            if (item.selected) {
                size++;
            }
        }
        return size;

    }

    public class ToolsAdapter extends BaseAdapter {
        final ToolsGridView gridView = ToolsGridView.this;

        private ToolItem getItemAt(int position) {
            return items.get(position);
        }

        ArrayList<ToolItem> items = new ArrayList<ToolItem>();

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ToolItem item = getItemAt(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(LayoutIds.swipe_add_app_sort_gridview_item, null);
            }

            // A holder is built whenever the view carries no tag.
            ToolViewHolder vh = (ToolViewHolder) convertView.getTag();
            if (vh == null) {
                vh = new ToolViewHolder(ToolsGridView.this);
                vh.icon = (ImageView) convertView.findViewById(ViewIds.app_icon);
                vh.label = (TextView) convertView.findViewById(ViewIds.app_name);
                vh.checkIcon = (ImageView) convertView.findViewById(ViewIds.image_app_item_check);
            }
            // The avatar is built once per item and kept on the ToolItem. Items with no drawable
            // icon, as when settings turn icons off, get a font avatar built from iconKey.
            if (item.icon == null) {
                // Each ternary compares a constant with itself, so the stroke is always #00000000
                // and the fill #52a1ee, with white text.
                item.icon = AvatarBitmapUtil.createFontAvatar(
                        ToolsGridView.this.getContext(),
                        CurlFloatSettings.getFontPath(),
                        item.iconKey,
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff") == Color.parseColor("#ffffff") ?
                                Color.parseColor("#00000000") :
                                (Color.parseColor("#ffffff") == Color.parseColor("#7fffffff") ?
                                        Color.parseColor("#00000000") : 0),
                        Color.parseColor("#ffffff") == Color.parseColor("#ffffff") ?
                                Color.parseColor("#52a1ee") :
                                (Color.parseColor("#ffffff") == Color.parseColor("#7fffffff") ?
                                        Color.parseColor("#184082") : 0)
                );
            }
            vh.icon.setImageDrawable(item.icon);
            vh.label.setText(item.title);
            vh.checkIcon.setSelected(item.selected);
            // A fresh click listener bound to this position's item replaces any listener left on a
            // recycled view.
            convertView.setOnClickListener(new ToolItemClickListener(this, item));
            return convertView;
        }
    }

    private ArrayList<ToolItem> getItems() {
        ArrayList<ToolItem> list = new ArrayList<ToolItem>();
        originalList.clear();
        // Entries that are not FloatItem are skipped in both loops; only the allTools loop calls
        // refreshTitle before reading the title.
        for (BaseFloatItem baseItem : ToolsManager.getInstance(getContext().getApplicationContext()).tools) {
            if (baseItem instanceof FloatItem) {
                FloatItem floatItem = (FloatItem) baseItem;
                ToolItem item = ToolItem.create(
                        floatItem.getColorIndex(),
                        floatItem.getKey(),
                        floatItem.getIconKey(), floatItem.getTitle(),
                        settings.isShowIcon() ? floatItem.getIcon() : null);
                item.selected = true;
                list.add(item);
                originalList.add(item);
            }
        }
        for (BaseFloatItem baseItem : ToolsManager.getInstance(getContext().getApplicationContext()).allTools) {
            if (baseItem instanceof FloatItem) {
                FloatItem floatItem = (FloatItem) baseItem;
                floatItem.refreshTitle();
                // Keeps tools already added in the first loop from appearing twice.
                if (!ToolsManager.getInstance(getContext().getApplicationContext()).tools.contains(baseItem)) {
                    ToolItem item = ToolItem.create(
                            -1,
                            floatItem.getKey(),
                            floatItem.getIconKey(), floatItem.getTitle(),
                            settings.isShowIcon() ? floatItem.getIcon() : null);
                    list.add(item);
                }
            }
        }
        return list;
    }

    public void setOnToolsAddOpListener(SelectionCountListener l) {
        addOpListener = l;
        if (addOpListener != null) {
            // Reports at once so a new listener starts with the current count; a null listener is
            // stored without a call.
            addOpListener.updateCount(getSelectedSize(), ToolsManager.maxToolCount);
        }
    }
}
