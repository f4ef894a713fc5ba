package com.telbenex.business.sdk.search.views;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.StyleEntry;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.NameValuePair;
import com.telbenex.business.sdk.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the suggestion grid. items stays null until the first replaceItems, and getCount reports 0
 * until then.
 */
public class SearchEngineKeywordResultView$SearchKeywordMatchedAdapter extends BaseAdapter
{

    public SearchEngineKeywordResultView$SearchKeywordMatchedAdapter(SearchEngineKeywordResultView view)
    {
        super();
        owner = view;
    }

    @Override
    public Object getItem(int arg0)
    {
        return getItemAt(arg0);
    }

    /**
     * The same list instance is reused. A null list only clears it, which is how deactivation
     * empties the grid.
     */
    final void replaceItems(List<NameValuePair> list)
    {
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

    private NameValuePair getItemAt(int i)
    {
        // An out-of-range position or an empty adapter gives null rather than throwing.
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
        // Style types: 0 reads the default colour of a colour-state-list resource, 2 uses the
        // value as a raw colour, 1 uses it as a drawable resource. If resolving type 0 fails, the
        // row keeps its previous background.
        if (pressed != null)
            if (pressed.type == 0)
                try
                {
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
        // The bold prefix is as long as the typed keyword, so keyword must be non-null by the time
        // rows are bound.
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
        // The tag carries the bound pair, so a recycled row always points at its current item.
        view1.setTag(nameValuePair);
        matchedAdapterClickListener = new MatchedAdapterClickListener(this);
        view1.setOnClickListener(matchedAdapterClickListener);
        return view1;

    }

    /**
     * The pressed state is added first. StateListDrawable uses the first matching state, and
     * WILD_CARD matches everything, so reversing the order would never show the pressed colour.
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
