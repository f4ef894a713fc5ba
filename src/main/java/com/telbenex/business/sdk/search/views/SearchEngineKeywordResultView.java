package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.search.model.NameValuePair;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows up to ten query suggestions, fetched from the Google complete endpoint. keywordSeq goes up
 * on every new query and on every deactivation, so only the newest request carries the current
 * value.
 */
public class SearchEngineKeywordResultView extends BaseSearchView {
	private RequestQueue requestQueue = null;
	String keyword = null;
	long keywordSeq = 0;
	private List<NameValuePair> matchedList = null;

	SearchEngineKeywordResultView$SearchKeywordMatchedAdapter adapter = null;
	LayoutInflater inflater = null;

	RecommendGridView gridView = null;

	TranslateAnimation animation = null;

	private SearchViewHost controller = null;

	public SearchEngineKeywordResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setController(SearchViewHost controller) {
		this.controller = controller;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		requestQueue = RequestQueueHolder.getRequestQueue(SdkCommonUtils.getInstance().getContext());
		adapter = new SearchEngineKeywordResultView$SearchKeywordMatchedAdapter(this);
		inflater = LayoutInflater.from(getContext());
		gridView = (RecommendGridView) findViewById(ViewIds.search_keyword_matched_list);

		gridView.setAdapter(adapter);
	}

	@Override
	public final void setActive(boolean active) {
		// Returns at once whenever the base flag is already set, whatever value is passed in.
		if (super.active) {
			return;
		}

		if (!active) {
			// Bumping the sequence leaves every request still in flight with an older value.
			keywordSeq++;
			// An empty keyword makes the next non-empty query differ from it, so that query is
			// always sent again.
			keyword = "";
			adapter.replaceItems(null);
			setVisibility(View.GONE);
		} else {
			if (!super.active) {
				setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void setQuery(String query) {
		// Repeating the current query sends nothing. The query itself must be non-null, because
		// equals is called on it.
		if (keyword == null || !query.equals(keyword)) {
			keyword = query;
			// Captured before the request is built, so the listener is tied to this exact query.
			final long seq = ++keywordSeq;

			// cancel every pending suggestion request
			requestQueue.cancelAll("SEARCH_TAG");

			final long startTime = System.currentTimeMillis();
			// If encoding throws, url stays empty and no request is queued. For example, "a b" is
			// encoded as "a+b".
			String url = "";
			try {
				url = String.format(
						"http://www.google.com/complete/search?output=firefox&hl=en&q=%s",
						URLEncoder.encode(query, "UTF-8"));
			} catch (Exception e) {

			}
			if (!TextUtils.isEmpty(url)) {
				Request request = new JsonArrayRequest(
						url,
						new KeywordResultListener(this, seq, startTime, query),
						new KeywordResultErrorListener(this));
				// The same tag the filter above matches on, so the next query reaches this request
				// too.
				request.setTag("SEARCH_TAG");
				requestQueue.add(request);
			}
		}
	}

	/**
	 * Once the page has slid in, the suggestion rows are drawn again, so that the long ones start
	 * scrolling.
	 */
	final void showSearchSuggestionAnimation() {
		gridView.invalidateViews();
	}

	/**
	 * Expects [typed, [s1, s2, ...]] and keeps at most ten suggestions. Each suggestion is paired
	 * with the typed text: ["ca",["cat","car"]] gives (cat, ca) and (car, ca). A bad element is
	 * skipped. A malformed outer array gives an empty list, never null.
	 */
	static List<NameValuePair> parseKeywords(JSONArray jsonArray) {
		List<NameValuePair> recommendKeywords = new ArrayList<NameValuePair>();
		try {
			String keyword = jsonArray.getString(0);
			JSONArray mathedKeywords = jsonArray.getJSONArray(1);
			int count = mathedKeywords.length() > 10 ? 10 : mathedKeywords.length();
			for (int index = 0; index < count; index++) {
				try {
					recommendKeywords.add(new NameValuePair(mathedKeywords.getString(index), keyword));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return recommendKeywords;
	}
}
