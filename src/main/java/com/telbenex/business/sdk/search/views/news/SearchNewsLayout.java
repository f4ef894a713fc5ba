/*
 * Hosts the news card. loadNews first checks the cache without consuming anything, then hands
 * loading to a new SearchNewsAdapter bound to the list. reportVisibleItems uses the card's window
 * position, startY and a row's height to work out which rows are on screen, and reports those rows
 * through NewsReporter. Reporting only happens while reportFlag is set; loadNews clears it and
 * setReportFlag sets it. onFinishInflate sets up the refresh button and its spin animation, and
 * onLayout widens the button's touch area once.
 */
package com.telbenex.business.sdk.search.views.news;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenex.business.sdk.NewsItem;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.data.NewsCache;
import com.telbenex.business.sdk.data.report.NewsReporter;
import com.telbenex.business.sdk.search.SearchThemeManager;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.utils.DensityUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;

import java.util.List;

public class SearchNewsLayout extends LinearLayout {

	private boolean touchDelegateSet;
	RotateAnimation refreshAnimation;
	SearchNewsAdapter adapter;
	private SearchController searchController;
	private boolean reportFlag = false;
	private int startY;
	private View topBar;
	private View newsItemView;
	private View titleContainer;

	public SearchNewsLayout(Context context) {
		super(context);
	}

	public SearchNewsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 获取到新闻数据后，绑定adapter
	 * 
	 * @return 返回是否成功读取新闻
	 */
	public boolean loadNews() {
		// No show reports are sent after a reload until the caller turns reporting on again.
		reportFlag = false;
		NewsCache cache = NewsCache.getInstance();
		if (cache == null) {
			return false;
		} else {
			int count = cache.getCount(4);
			// The adapter needs five valid entries, so fewer than five cannot fill the card.
			if(count<5){
				return false;
			}
			int okNews = 0;
			// The entries are only inspected here; the adapter consumes them when it loads.
			List<NewsItem> items = cache.query(4, count);
			if (items == null || items.isEmpty()) {
				// An empty query result aborts the whole load.
				return false;
			}
			// Uses the same checks as the adapter's loadNewsItems, including a non-empty first
			// image URL.
			for (NewsItem newsItem : items) {
				if (newsItem != null && !TextUtils.isEmpty(newsItem.content)
						&& !TextUtils.isEmpty(newsItem.source)
						&& newsItem.imageUrls != null && !newsItem.imageUrls.isEmpty()
						&& !TextUtils.isEmpty(newsItem.imageUrls.get(0))) {
					okNews++;
				}
			}
			if (okNews < 5) {
				return false;
			}
			// A new adapter replaces any previous one, and its loadNewsItems consumes the entries
			// it reads.
			adapter = new SearchNewsAdapter(getContext(), searchController);
			adapter.loadNewsItems();
			ListView view = (ListView) findViewById(R.id.search_news_list);
			SearchThemeManager.getInstance().applyDivider(view, R.styleable.SearchThemeAttr_search_news_list_divider, R.styleable
					.SearchThemeAttr_search_news_list_divider_height);
			view.setAdapter(adapter);
			return true;
		}

	}

	public void setReportFlag(boolean enabled) {
		reportFlag = enabled;
	}

	public void setStartY(int startY) {
		// reportVisibleItems compares startY with window y coordinates; rows whose top lies above
		// it count as hidden.
		this.startY = startY;
		topBar = SdkEnvironment.getInstance().getSearchBarHost().getTopBar();
	}

	/**
	 * 上报当前屏幕上可见的新闻条目
	 */
	public void reportVisibleItems() {
		if (reportFlag) {
			int[] location = new int[2];
			getLocationInWindow(location);
			int topBarHeight = topBar != null ? topBar.getHeight() : 0;
			int titleHeight = titleContainer != null ? titleContainer.getHeight() : 0;
			int firstIndex = 0;
			int count = 0;
			// If the card's top lies at least the screen height, less the bar and title, below
			// startY and the layout can still scroll down, the card is off screen and nothing is
			// reported.
			if (location[1] - startY >= ScreenUtils.getScreenHeight() - topBarHeight - titleHeight
					&& canScrollVertically(1)) {
				return;
			}
			if (newsItemView == null) {
				newsItemView = findViewById(R.id.search_news_item);
			}
			if (newsItemView == null) {
				return;
			}
			// Skips rows whose top lies above startY. With the card at y -150, rows 100 high and
			// startY 0, the row tops are -150, -50 and 50, so firstIndex becomes 2.
			while (location[1] + newsItemView.getHeight() * firstIndex < startY) {
				++firstIndex;
			}

			// Counts rows whose top, shifted down by the title height, lies above the screen
			// bottom. With the screen 1000 high, the card at y 50, the title 100, rows 200 high
			// and firstIndex 0, the tops are 150, 350, 550, 750 and 950, giving a count of 5.
			while (count <= 5
					&& location[1] + newsItemView.getHeight() * firstIndex + titleHeight
							+ newsItemView.getHeight() * count < ScreenUtils.getScreenHeight()) {
				++count;
			}
			// 最后一条露出不足一半时不计入
			if (count <= 5 && count > 0
					&& titleHeight + (location[1] + newsItemView.getHeight() * firstIndex)
							+ newsItemView.getHeight() * count - newsItemView.getHeight() / 2
							> ScreenUtils.getScreenHeight()) {
				// Continuing the example, 100 + 50 + 1000 - 100 = 1050 > 1000, so the fifth row,
				// which shows only 50 of its 200 pixels, is dropped and count becomes 4.
				--count;
			}
			if (count > 5) {
				// The loop can end at 6, one past the five rows the adapter holds.
				count = 5;
			}
			reportItemsShown(firstIndex, count);
		}

	}

	public void reportItemsShown(int firstIndex, int count) {
		if (adapter == null || count == 0) {
			return;
		}
		List<NewsItem> newsItems = adapter.getNewsItems();
		// Reports nothing if the range runs past the list; otherwise it reports items firstIndex
		// through firstIndex + count - 1.
		if (newsItems == null || firstIndex + count > newsItems.size()) {
			return;
		}
		int reported = 0;
		for (int i = firstIndex; i < newsItems.size(); ++i) {
			NewsReporter.getInstance().reportShow(newsItems.get(i));
			++reported;
			if (reported == count) {
				return;
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleContainer = findViewById(R.id.search_news_title_container);
		newsItemView = findViewById(R.id.search_news_item);
		final ImageView refreshButton = (ImageView) findViewById(R.id.news_refresh_button);
		SearchThemeManager.getInstance().applyIcon(refreshButton, null, R.styleable.SearchThemeAttr_search_card_refresh_icon,
				R.drawable.icon_btn_refresh,
				getResources().getColor(R.color.search_trending_refresh_color));
		refreshButton.setOnClickListener(new RefreshClickListener(this, refreshButton));
		// Spins about the button's centre, one turn every 500 ms, repeating until it is cancelled.
		refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		refreshAnimation.setRepeatCount(Animation.INFINITE);
		refreshAnimation.setRepeatMode(Animation.RESTART);
		refreshAnimation.setInterpolator(new LinearInterpolator());
		refreshAnimation.setDuration(500);
		refreshAnimation.setAnimationListener(new RefreshAnimationListener(this, refreshButton));
		bindTitle();
	}

	private void bindTitle() {
		TextView title = (TextView) findViewById(R.id.search_news_card_title);
		SearchThemeManager.getInstance().applyTextColor(title,
				R.styleable.SearchThemeAttr_search_text_color_card_title);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		setupTouchDelegate();
	}

	private void setupTouchDelegate() {
		if (touchDelegateSet) {
			return;
		}
		ImageView iv = (ImageView) findViewById(R.id.news_refresh_button);
		Rect ivHitRect = new Rect();
		iv.getHitRect(ivHitRect);
		int[] ivLocationOnScreen = new int[2]; 
		iv.getLocationOnScreen(ivLocationOnScreen);
		// Before the button is laid out on screen a coordinate can read 0; the flag stays false,
		// so a later layout tries again.
		if (ivLocationOnScreen[0] == 0 || ivLocationOnScreen[1] == 0) {
			return;
		}
		touchDelegateSet = true;
		// The hit rect is in the parent's coordinates, which is why the delegate goes on the
		// parent. It grows by 50 px on each side and by 10 dp above and below.
		ivHitRect.left -= 50;
		ivHitRect.top -= DensityUtils.dpToPx(10.0F);
		ivHitRect.right += 50;
		ivHitRect.bottom += DensityUtils.dpToPx(10.0F);

		TouchDelegate touchDelegate = new TouchDelegate(ivHitRect, iv);
		((View) iv.getParent()).setTouchDelegate(touchDelegate);
	}

	public void setSearchController(SearchController controller) {
		this.searchController = controller;
	}
}
