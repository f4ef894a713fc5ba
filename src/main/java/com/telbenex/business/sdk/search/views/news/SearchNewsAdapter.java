/*
 * Fills a news list from NewsCache, and every cache call here passes 4. loadNewsItems takes
 * entries one at a time and consumes each entry it examines. It keeps the list only if it collects
 * five complete items; otherwise the list ends up empty. getView builds a themed row for an item
 * and loads the item's first image. Clicking a row reaches openNews, which starts
 * SearchWebViewActivity with the item's URL, reports the click and notifies the controller.
 */
package com.telbenex.business.sdk.search.views.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.NewsItem;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.data.NewsCache;
import com.telbenex.business.sdk.data.report.NewsReporter;
import com.telbenex.business.sdk.search.SearchThemeManager;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.webview.SearchWebViewActivity;
import com.telbenex.business.sdk.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends BaseAdapter {

	private Context context;
	private List<NewsItem> newsItems;
    private final SearchController controller;

	public SearchNewsAdapter(Context context, SearchController controller) {
		this.context = context;
		newsItems = new ArrayList<NewsItem>();
        this.controller = controller;
	}

	public void refresh() {
		loadNewsItems();
		notifyDataSetChanged();
	}

	public List<NewsItem> getNewsItems() {
		return newsItems;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (newsItems != null && !newsItems.isEmpty()) {
		    // loadNewsItems leaves either five items or none, so the count is 0 or 5.
		    if (newsItems.size() >= 5) {
		        count = newsItems.size();
		    } else {
		        count = 0;
		    }
		}
		return count;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		if (newsItems == null || newsItems.isEmpty()) {
			return null;
		}

		// A new row is inflated on every call, and the passed-in view is not reused.
		NewsViewHolder holder = new NewsViewHolder(this);
		view = LayoutInflater.from(context).inflate(R.layout.search_news_item_layout, null);
		holder.contentView = (TextView) view.findViewById(R.id.search_news_content);
		holder.contentView.setTypeface(SdkEnvironment.getInstance().getTypeface(context));
		holder.sourceView = (TextView) view.findViewById(R.id.search_news_source);
		holder.sourceView.setTypeface(SdkEnvironment.getInstance().getTypeface(context));
		holder.imageView = (AppIconImageView) view.findViewById(R.id.search_news_img);
		SearchThemeManager.getInstance().applyTextColor(
				holder.contentView,
				R.styleable.SearchThemeAttr_search_text_color_card_news_content);
		SearchThemeManager.getInstance().applyTextColor(
				holder.sourceView,
				R.styleable.SearchThemeAttr_search_text_color_card_news_source);
		view.setTag(holder);
		final NewsItem item = newsItems.get(i);
		if (item != null) {
			holder.contentView.setText(item.content);
			holder.sourceView.setText(item.source);
			holder.imageView.setDefaultImageResId(R.drawable.search_news_rect_shape);
			// loadNewsItems keeps only items whose first image URL is non-empty.
			holder.imageView.loadImage(item.imageUrls.get(0), 0, true);
		}
		view.setOnClickListener(new NewsItemClickListener(this, item, i));
		return view;
	}

	final void openNews(int i, NewsItem newsItem) {
		Intent intent = new Intent(context, SearchWebViewActivity.class);
		intent.setData(Uri.parse(newsItem.url));
		SdkEnvironment.getInstance().getActivityStarter().startActivity(intent, 13);
		NewsReporter.getInstance().reportClick(newsItem);
        if(SdkEnvironment.reportEnabled){
            // location is the row's position in the list.
            StatsReporter.report(false, "launcher_search_news",
                    "newsid", "1", "location", String.valueOf(i));
        }
        controller.onItemClicked();
	}

	public void loadNewsItems() {
		// Every call starts from an empty list, so a refresh never mixes old and new items.
		newsItems.clear();
		NewsCache cache = NewsCache.getInstance();
		if (cache == null) {
			newsItems.clear();
			return;
		} else {
			int count = cache.getCount(4);
			// The loop stops after five items are accepted or after getCount(4) passes, whichever
			// comes first. For example, with 7 entries of which 2 are incomplete, all 7 passes run
			// and 5 items are kept.
			while (newsItems.size() < 5 && count > 0) {
				count--;
				// Each pass reads one entry and then consumes one entry, whether or not it is
				// accepted. Rejected entries are therefore removed from the cache, not skipped.
				List<NewsItem> items = cache.query(4, 1);
				if (items != null && !items.isEmpty()) {
					NewsItem newsItem = items.get(0);
					if (newsItem != null && !TextUtils.isEmpty(newsItem.content)
							&& !TextUtils.isEmpty(newsItem.source)
							&& newsItem.imageUrls != null && !newsItem.imageUrls.isEmpty()) {
						if (TextUtils.isEmpty(newsItem.imageUrls.get(0))) {
							cache.consume(4);
							continue;
						}
						newsItems.add(newsItem);
						cache.consume(4);
					} else {
						cache.consume(4);
					}
				} else {
					cache.consume(4);
				}
			}
			// The entries already consumed are not put back when fewer than five were found.
			if (newsItems.size() < 5) {
				newsItems.clear();
			}
		}
	}
}
