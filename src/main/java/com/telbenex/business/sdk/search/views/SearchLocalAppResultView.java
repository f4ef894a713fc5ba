/*
 * Shows the installed apps that match the search word as one row of icons, each column 1/4.5 of
 * the shorter screen side. setQuery raises a request id and, when the search session has a tag,
 * posts a lookup to DelayedTaskPoster queue 2. showApps takes a result with the id it was
 * requested under and drops it unless that id is still current. setActive(false) clears the row,
 * and the view stays GONE whenever the "app" view is disabled in SearchViewConfig.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.StyleEntry;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.IconItem;
import com.telbenex.business.sdk.search.model.SearchSession;
import com.telbenex.business.sdk.ui.SearchUiHelper;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.DrawableUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;

import java.util.List;

public class SearchLocalAppResultView extends BaseSearchView {
    String query = null;
    /**
     * Raised for every new word and on deactivation; a result carrying an older value is ignored.
     */
    long requestId = 0;
    private RecommendGridViewAdapter gridAdapter = null;
    private RecommendGridView gridView = null;
    private final float itemRatio = 4.5F;
    private HorizontalScrollView scrollView = null;
    private int columnWidth = 0;

    public SearchLocalAppResultView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.gridView = (RecommendGridView) findViewById(ViewIds.local_app_grid);
        this.gridAdapter = new RecommendGridViewAdapter(this);
        this.gridView.setAdapter(this.gridAdapter);
        this.scrollView = (HorizontalScrollView) findViewById(ViewIds.search_local_app_scroll);
        // On a 1080 × 1920 screen the shorter side is 1080, so columnWidth is 240 and four and a
        // half icons fit across.
        int shortSide;
        if (ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight()) {
            shortSide = ScreenUtils.getScreenHeight();
        } else {
            shortSide = ScreenUtils.getScreenWidth();
        }
        shortSide += 0;
        // 4.5 columns fit across the shorter screen side
        this.columnWidth = (int) (shortSide / 4.5F);
    }

    private boolean getEnable() {
        SearchViewConfig.getInstance();
        return SearchViewConfig.isViewEnabled("app");
    }

    @Override
    public final void setActive(boolean active) {
        // A disabled view is only hidden; while the inherited active flag is set, nothing happens.
        if (!getEnable()) {
            setVisibility(GONE);
        } else if (!this.active) {
            // Only a deactivation clears the row: the id moves on so a lookup still running is
            // ignored, the icons go, and the default shadow background is chosen when no current
            // theme is stored.
            if (!active) {
                this.requestId++;
                RecommendGridViewAdapter gridAdapter = this.gridAdapter;
                gridAdapter.items = null;
                String cmd = DataClientHolder.getInstance().client.readString("default", "theme_current", null);
                if (TextUtils.isEmpty(cmd)) {
                    gridAdapter.useDefaultBg = true;
                } else {
                    gridAdapter.useDefaultBg = false;
                }
                gridAdapter.notifyDataSetChanged();
                // An empty query rather than null means a following setQuery("") counts as no
                // change, while any other word starts a lookup.
                this.query = "";
            }
            // setActive only hides; the row becomes visible again only in showApps when apps are
            // found.
            setVisibility(GONE);
        }
    }

    @Override
    public final void setQuery(String keyword) {
        // A disabled view is hidden, and a repeated word is ignored, so typing the same keyword
        // twice posts one lookup.
        if (!getEnable()) {
            setVisibility(GONE);
        } else if (this.query == null || !this.query.equals(keyword)) {
            this.query = keyword;
            synchronized (this) {
                this.requestId++;
            }
            // Only a host that hands in a session tag gets its installed apps searched, on the
            // database thread.
            if (SearchSession.getInstance().tag != null) {
                DelayedTaskPoster.post(2, new RunnableWrapper(this));
            }
        }
    }

    /**
     * Shows the apps found for a word, unless another word was typed since.
     */
    final void showApps(long id, List<IconItem> apps) {
        // Example: setQuery("a") makes the id 1 and setQuery("ab") makes it 2, so apps found under
        // id 1 are discarded.
        if (id != this.requestId || !getEnable()) {
            return;
        }
        this.gridAdapter.items = apps;
        this.gridAdapter.notifyDataSetChanged();
        setGridViewLayout(apps.size());
        // An empty result hides the row.
        setVisibility(apps.isEmpty() ? GONE : VISIBLE);
    }

    public void setGridViewLayout(int count) {
        // The grid is as wide as all its columns together, with one column per app, so it lays out
        // as a single row; six apps at 240 pixels give 1440 pixels. A count of 0 leaves the layout
        // as it was.
        if (count > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.columnWidth * count,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            this.gridView.setLayoutParams(params);
            this.gridView.setColumnWidth(this.columnWidth);
            this.gridView.setHorizontalSpacing(0);
            // NO_STRETCH keeps columns exactly columnWidth wide.
            this.gridView.setStretchMode(GridView.NO_STRETCH);
            this.gridView.setNumColumns(count);
        }
    }

    /**
     * Holds the app list bound to the grid; items is null until results arrive, which getCount
     * treats as empty.
     */
    public static class RecommendGridViewAdapter extends BaseAdapter {
        List<IconItem> items;
        boolean useDefaultBg;
        final SearchLocalAppResultView owner;

        public RecommendGridViewAdapter(SearchLocalAppResultView view) {
            this.owner = view;
        }

        @Override
        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            // Past the end it returns null instead of throwing.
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
            // position must lie within items; the row view is recycled and its holder kept in the
            // view tag, so the child lookups happen once per view.
            IconItem item = this.items.get(position);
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
            // Background precedence: a themed style entry first, then the shadow drawable when no
            // theme is current, else resource 0, which clears any background a recycled view
            // carried.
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
            // A new listener is set on every bind so a recycled row reports its current item and
            // position.
            convertView.setOnClickListener(new SearchLocalAppRecommendClickListener(this, item, position));
            return convertView;
        }
    }
}
