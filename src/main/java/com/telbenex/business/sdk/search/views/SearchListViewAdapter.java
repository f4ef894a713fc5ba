package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.SearchOptionMarker;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.c.b.impression.ImpressionSessions;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.views.news.NewsItem;
import com.telbenex.business.sdk.search.views.news.SearchNewsListViewDataProvider;
import com.telbenex.business.sdk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the news list under the search box: the items of its data provider, articles with or
 * without an image and native ads with one or three images. Reading a row near the end makes the
 * provider load more. A tap opens the article through the host's news listener. Shown and opened
 * articles are handed to the search's news session, which reports exposures and clicks.
 */
public class SearchListViewAdapter extends BaseAdapter {
    private static final int TYPE_SIMPLE = 0;
    private static final int TYPE_ICON = 1;
    private static final int TYPE_AD = 2;
    private static final int TYPE_THREE_IMAGES = 3;

    boolean useThemeColors = true;
    /**
     * The items bound to rows so far, in row order.
     */
    final List<NewsItem> dataList = new ArrayList<NewsItem>();
    final SearchNewsListViewDataProvider dataProvider;
    /**
     * The ads bound to rows since the list was shown; SearchController reports and clears them.
     */
    final List<INativeAd> adList = new ArrayList<INativeAd>();
    final SearchOptionMarker optionMarker;
    final Context context;
    private final SearchController controller;
    private int page;
    /**
     * A fixed number of rows, or -1 to show every loaded item.
     */
    private int newsCount = -1;

    public SearchListViewAdapter(Context context, SearchController controller, SearchFlags flags,
            SearchOptionMarker optionMarker) {
        this.context = context;
        this.controller = controller;
        this.optionMarker = optionMarker;
        this.dataProvider = new SearchNewsListViewDataProvider(flags, optionMarker);
    }

    /**
     * The number of items the last load left in the provider.
     */
    public final void setPage(int page) {
        this.page = page;
        notifyDataSetChanged();
    }

    public final void setNewsCount(int count) {
        this.newsCount = count;
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The distance of a row's top from the top of the list, counting every row at the height of
     * a news row.
     */
    final int getItemOffset(int position) {
        return position * DisplayUtils.dpToPx(88.0F);
    }

    @Override
    public int getCount() {
        int count = Math.min(page, dataProvider.newsList.size());
        return newsCount >= 0 ? Math.min(count, newsCount) : count;
    }

    @Override
    public Object getItem(int position) {
        return dataProvider.getNewsItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(dataProvider.newsList.get(position));
    }

    private static int typeOf(NewsItem item) {
        if (item instanceof INativeAd) {
            return ((INativeAd) item).getShowType() == INativeAd.SHOW_TYPE.NEWS_FLOW_MULTI_IMAGE
                    ? TYPE_THREE_IMAGES : TYPE_AD;
        }
        // An article's imageUrl holds its display code; its pictures are in tags.
        com.telbenex.business.sdk.NewsItem article = (com.telbenex.business.sdk.NewsItem) item;
        if (article.tags.isEmpty()) {
            return TYPE_SIMPLE;
        }
        return article.tags.size() >= 3 ? TYPE_THREE_IMAGES : TYPE_ICON;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItem item = dataProvider.getNewsItem(position);
        int type = typeOf(item);
        if (position == dataList.size()) {
            dataList.add(item);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(SdkLayoutIds.search_news_item_layout,
                    parent, false);
            convertView.setTag(createHolder(type, convertView));
        }
        SearchListViewAdapterBaseHolder holder = (SearchListViewAdapterBaseHolder) convertView.getTag();
        boolean isAd = item instanceof INativeAd;
        convertView.findViewById(ViewIds.search_ad_icon).setVisibility(isAd ? View.VISIBLE : View.GONE);
        convertView.findViewById(ViewIds.search_news_img).setVisibility(
                type == TYPE_ICON || type == TYPE_AD ? View.VISIBLE : View.GONE);
        convertView.findViewById(ViewIds.texture_news).setVisibility(
                type == TYPE_THREE_IMAGES ? View.VISIBLE : View.GONE);
        if (isAd) {
            bindAd((SearchListViewAdapterAdHolder) holder, (INativeAd) item, convertView);
        } else {
            com.telbenex.business.sdk.NewsItem article = (com.telbenex.business.sdk.NewsItem) item;
            holder.primaryText.setText(article.title);
            // The host keeps the publisher's name in subtitle and the article's address in source.
            holder.secondaryText.setText(TextUtils.isEmpty(article.subtitle) ? article.source : article.subtitle);
            holder.primaryText.setTextColor(context.getResources().getColor(article.read
                    ? ColorRes.search_news_readed_color : ColorRes.app_title_black));
            // Of the news session's calls, onDismiss is the one that ends in the exposure report.
            ImpressionSessions.getSession(dataProvider.dataLoader.request).onDismiss(article);
            if (type == TYPE_ICON) {
                SearchListViewAdapterIconHolder iconHolder = (SearchListViewAdapterIconHolder) holder;
                iconHolder.iconView.setDefaultImageResId(DrawableIds.search_default_app_icon);
                iconHolder.iconView.setImageUrl(article.tags.get(0));
                convertView.setOnClickListener(new SearchListViewAdapterPositionClickListener(this,
                        position, article, iconHolder));
            } else if (type == TYPE_THREE_IMAGES) {
                SearchListViewAdapterAdvancedHolder cardHolder = (SearchListViewAdapterAdvancedHolder) holder;
                cardHolder.iconView.setImageUrl(article.tags.get(0));
                cardHolder.icon.setImageUrl(article.tags.get(1));
                cardHolder.secondaryIcon.setImageUrl(article.tags.get(2));
                convertView.setOnClickListener(new SearchListViewAdapterCardClickListener(this,
                        position, article, cardHolder));
            } else {
                convertView.setOnClickListener(new SearchListViewAdapterHolderClickListener(this,
                        position, article, (SearchListViewAdapterSimpleHolder) holder));
            }
        }
        if (useThemeColors) {
            if (isAd || !((com.telbenex.business.sdk.NewsItem) item).read) {
                StyleManager.getInstance().applyTextColor(holder.primaryText,
                        AttrIds.SearchThemeAttr_search_text_color_card_news_content);
            }
            StyleManager.getInstance().applyTextColor(holder.secondaryText,
                    AttrIds.SearchThemeAttr_search_text_color_card_news_source);
        }
        return convertView;
    }

    private SearchListViewAdapterBaseHolder createHolder(int type, View row) {
        SearchListViewAdapterBaseHolder holder;
        if (type == TYPE_SIMPLE) {
            holder = new SearchListViewAdapterSimpleHolder(this);
        } else if (type == TYPE_ICON) {
            SearchListViewAdapterIconHolder iconHolder = new SearchListViewAdapterIconHolder(this);
            iconHolder.iconView = (AppIconImageView) row.findViewById(ViewIds.search_news_img);
            holder = iconHolder;
        } else {
            SearchListViewAdapterAdHolder adHolder;
            if (type == TYPE_THREE_IMAGES) {
                SearchListViewAdapterAdvancedHolder advanced = new SearchListViewAdapterAdvancedHolder(this);
                advanced.icon = (AppIconImageView) row.findViewById(ViewIds.search_ad_img2);
                advanced.secondaryIcon = (AppIconImageView) row.findViewById(ViewIds.search_ad_img3);
                adHolder = advanced;
                adHolder.iconView = (AppIconImageView) row.findViewById(ViewIds.search_ad_img1);
            } else {
                adHolder = new SearchListViewAdapterAdHolder(this);
                adHolder.iconView = (AppIconImageView) row.findViewById(ViewIds.search_news_img);
            }
            adHolder.titleView = (TextView) row.findViewById(ViewIds.search_news_content);
            holder = adHolder;
        }
        holder.rootView = row;
        holder.primaryText = (TextView) row.findViewById(ViewIds.search_news_content);
        holder.secondaryText = (TextView) row.findViewById(ViewIds.search_news_source);
        return holder;
    }

    private void bindAd(SearchListViewAdapterAdHolder holder, INativeAd ad, View row) {
        holder.nativeAd = ad;
        holder.titleView.setText(TextUtils.isEmpty(ad.getTitle()) ? ad.getDescription() : ad.getTitle());
        holder.secondaryText.setText(ad.getDescription());
        holder.iconView.setDefaultImageResId(DrawableIds.search_default_app_icon);
        if (holder instanceof SearchListViewAdapterAdvancedHolder) {
            SearchListViewAdapterAdvancedHolder advanced = (SearchListViewAdapterAdvancedHolder) holder;
            List<String> images = ad.getImageUrls();
            advanced.iconView.setImageUrl(images.get(0));
            advanced.icon.setImageUrl(images.get(1));
            advanced.secondaryIcon.setImageUrl(images.get(2));
        } else {
            holder.iconView.setImageUrl(!TextUtils.isEmpty(ad.getCoverUrl()) ? ad.getCoverUrl() : ad.getIconUrl());
            holder.iconView.setOnClickListener(new SearchListViewAdapterNativeAdTapListener(this, ad, row));
        }
        row.setOnClickListener(new SearchListViewAdapterNativeAdClickListener(this, ad, row));
        if (!adList.contains(ad)) {
            adList.add(ad);
        }
    }

    /**
     * Opens an article of the list through the host's news listener, which owns the detail page.
     */
    final void openNews(int position, com.telbenex.business.sdk.NewsItem article) {
        if (controller != null) {
            controller.setWillReportClickModule("4");
        }
        article.read = true;
        SearchBuilder builder = AdContextHolder.getInstance().provider.getSearchBuilder();
        if (builder != null && dataProvider.dataLoader.request != null) {
            // The session's onImpression ends in the tracker's click report.
            ImpressionSessions.getSession(dataProvider.dataLoader.request).onImpression(article);
            NewsListener newsListener = builder.getNewsListener(dataProvider.dataLoader.request);
            if (newsListener != null) {
                newsListener.openDetail(context, article.extra);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An ad of the list was tapped; the ad network handles the tap itself, the list records the
     * module for the click report.
     */
    final void onAdClick(INativeAd ad) {
        if (controller != null) {
            controller.setWillReportClickModule("4");
        }
    }
}
