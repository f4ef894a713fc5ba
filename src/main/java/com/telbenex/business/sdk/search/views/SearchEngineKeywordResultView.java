/*
 * Shows up to ten typed-ahead keyword suggestions for the current query in a grid. setQuery
 * cancels earlier tagged requests, bumps a sequence counter and queues a JSON array request. The
 * request's listener is handed that sequence number, the start time and the query. parseKeywords
 * turns a response array into name/value pairs, and the nested adapter renders them as scrolling
 * text rows with a themed pressed background. onFinishInflate must run before setQuery or
 * setActive, because it creates the request queue, adapter and inflater those methods use.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.RequestQueueHolder;
import com.telbenex.business.sdk.search.StyleEntry;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.NameValuePair;
import com.telbenex.business.sdk.utils.DrawableUtils;
import com.telbenex.business.sdk.utils.SdkCommonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchEngineKeywordResultView extends BaseSearchView {
	private RequestQueue requestQueue = null;
	/**
	 * Last query sent. It is null until the first setQuery and set to the empty string on
	 * deactivation. getView reads its length for each row, so it must be non-null once rows are
	 * drawn.
	 */
	String keyword = null;
	/**
	 * Raised on every new query and on every deactivation; each request's listener receives the
	 * value current when that request was issued.
	 */
	long keywordSeq = 0;
	private List<NameValuePair> matchedList = null;

	SearchKeywordMatchedAdapter adapter = null;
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
		adapter = new SearchKeywordMatchedAdapter(this);
		inflater = LayoutInflater.from(getContext());
		gridView = (RecommendGridView) findViewById(ViewIds.search_keyword_matched_list);

		gridView.setAdapter(adapter);
	}

	@Override
	public final void setActive(boolean active) {
		if (super.active) {
			return;
		}

		if (!active) {
			// Raising the sequence and emptying keyword means the next setQuery sends a request
			// even when its text matches the last query. replaceItems(null) empties the grid.
			keywordSeq++;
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
		// query must not be null here, or equals throws. For example, setting "ab" twice in a row
		// sends one request, while "ab" then "abc" sends two.
		if (keyword == null || !query.equals(keyword)) {
			keyword = query;
			// The sequence is pre-incremented, so this request carries the new value rather than
			// the one before it.
			final long seq = ++keywordSeq;

			// cancel every pending suggestion request
			requestQueue.cancelAll("SEARCH_TAG");

			final long startTime = System.currentTimeMillis();
			String url = "";
			try {
				// URLEncoder applies form encoding in UTF-8, so "new york" becomes "new+york". If
				// encoding throws, url stays empty and the check below sends nothing.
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
				// The tag is what lets the next setQuery drop this request through cancelAll if it
				// is still pending.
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
	 * Expects an array whose element 0 is the query and element 1 is an array of suggestion
	 * strings; each suggestion becomes a pair of (suggestion, query). With 14 suggestions, count
	 * is capped at 10 and 10 pairs come back. A suggestion that fails getString is skipped. If
	 * element 0 or 1 cannot be read, the list is returned empty, so the result is never null.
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

	/**
	 * items is created on the first replaceItems call, so until then getCount reports 0 and
	 * getItemAt returns null.
	 */
	public static class SearchKeywordMatchedAdapter extends BaseAdapter
	{

	    public SearchKeywordMatchedAdapter(SearchEngineKeywordResultView view)
	    {
	        super();
	        owner = view;
	    }

	    @Override
	    public Object getItem(int arg0)
	    {
	        return getItemAt(arg0);
	    }

	    final void replaceItems(List<NameValuePair> list)
	    {
	        // The same list object is reused and refilled by copying the elements of list, so the
	        // caller's list is not kept by the adapter.
	        if (items != null)
	        {
	            items.clear();
	        } else
	        {
	            items = new ArrayList<NameValuePair>();
	        }
	        if (list != null)
	        {
	            items.addAll(list);
	        }
	        notifyDataSetChanged();
	    }

	    public int getCount()
	    {
	        return items != null ? items.size() : 0;
	    }

	    /**
	     * Out-of-range positions and a missing list give null instead of throwing.
	     */
	    private NameValuePair getItemAt(int i)
	    {
	        if (items != null && i >= 0 && i < items.size())
	        {
	            return items.get(i);
	        } else
	        {
	            return null;
	        }
	    }

	    public long getItemId(int i)
	    {
	        return i;
	    }

	    /**
	     * Reuses the recycled row when one is given and applies the pressed style by its type.
	     * Type 0 resolves a color state list resource and uses its default color, type 2 uses the
	     * value as a color directly, and type 1 uses it as a background resource. The row is then
	     * reset, filled with the item's text, configured for scrolling, and tagged with its pair
	     * for the click listener.
	     */
	    public View getView(int i, View view, ViewGroup viewgroup)
	    {
	        View view1;
	        ScrollableTextView textView;
	        NameValuePair nameValuePair;
	        StyleEntry pressed;
	        MatchedAdapterClickListener matchedAdapterClickListener;
	        if (view != null)
	            view1 = view;
	        else
	            view1 = owner.inflater.inflate(SdkLayoutIds.search_keyword_matched_item, null);
	        pressed = StyleManager.getInstance().getStyle(
	                AttrIds.SearchThemeAttr_search_result_item_press);
	        if (pressed != null)
	            if (pressed.type == 0)
	                try
	                {
	                    // Any failure while resolving the color resource is swallowed, and the row
	                    // keeps its current background.
	                    DrawableUtils.setBackground(view1, createPressedDrawable(owner.getResources().getColorStateList(pressed.value).getDefaultColor()));
	                }
	                catch (Exception exception) { }
	            else
	                if (pressed.type == 2)
	                    DrawableUtils.setBackground(view1, this.createPressedDrawable(pressed.value));
	                else
	                    if (pressed.type == 1)
	                        view1.setBackgroundResource(pressed.value);
	        textView = (ScrollableTextView)view1.findViewById(ViewIds.search_key_word_text);
	        // a recycled row may still be scrolling its previous text
	        if (view != null && textView.animator != null)
	        {
	            textView.scrollMode = 0;
	            textView.animator.cancel();
	            textView.animator = null;
	        }
	        nameValuePair = getItemAt(i);
	        textView.setText(nameValuePair.key);
	        // Passes the query length, so the query "wea" with the row "weather" gives 3.
	        textView.setBoldLen(owner.keyword.length());
	        if (textView.animator != null)
	        {
	            textView.animator.cancel();
	            textView.animator = null;
	            textView.invalidate();
	        }
	        textView.scrollMode = 5;
	        textView.scrollOffset = 10400;
	        textView.scrollDuration = 3000;
	        StyleManager.getInstance().applyTextColor(textView, AttrIds.SearchThemeAttr_search_text_color_result_item);
	        // The row's tag carries its pair, so the row's data travels with the view to the click
	        // listener set next.
	        view1.setTag(nameValuePair);
	        matchedAdapterClickListener = new MatchedAdapterClickListener(this);
	        view1.setOnClickListener(matchedAdapterClickListener);
	        return view1;

	    }

	    /**
	     * Order matters: StateListDrawable uses the first state set that matches. The pressed
	     * color is added before the wildcard, and the wildcard, which matches every state, falls
	     * back to transparent; in the reverse order the pressed color would never show.
	     */
	    private StateListDrawable createPressedDrawable(int defaultColor) {
	        StateListDrawable stateListDrawable = new StateListDrawable();
	        ColorDrawable colorDrawable = new ColorDrawable(defaultColor);
	        stateListDrawable.addState(new int[] { android.R.attr.state_pressed}, colorDrawable);
	        ColorDrawable colorTransparent = new ColorDrawable(owner.getResources().
	                getColor(ColorRes.akbm_transparent));
	        stateListDrawable.addState(StateSet.WILD_CARD, colorTransparent);

	        return stateListDrawable;
	    }

	    List<NameValuePair> items;
	    final SearchEngineKeywordResultView owner;


	}
}
