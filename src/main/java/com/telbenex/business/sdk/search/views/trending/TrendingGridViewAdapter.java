/*
 * Feeds TrendingGridView with item views, reading the list, rotation offset, hot set and reuse
 * flag straight from the grid. In trending mode it always reports six cells, repeating entries
 * through wrapIndex when the list is shorter; otherwise it reports up to six. Each item holds a
 * ViewSwitcher of TrendingTextViews. When a previously bound item gets a different query, the
 * hidden view is prepared and shown with a staggered slide and fade; otherwise the visible view is
 * updated in place. The bound data is kept as the item's tag so the next bind can detect a change.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.utils.DisplayUtils;

public class TrendingGridViewAdapter extends BaseAdapter {
    final TrendingGridView gridView;

    public TrendingGridViewAdapter(TrendingGridView gridView) {
        super();
        this.gridView = gridView;
    }

    public Object getItem(int position) {
        return getItemData(position);
    }

    public int getCount() {
        if (gridView.searchData == null || gridView.searchData.isEmpty()) {
            return 0;
        }

        if (!gridView.isTrending) {
            // Non-trending lists never repeat entries, so three entries give three cells.
            return Math.min(6, gridView.searchData.size());
        }
        return 6;
    }

    private TrendingSearchData getItemData(int index) {
        if (gridView.searchData == null || gridView.searchData.isEmpty()) {
            return null;
        }
        return gridView.searchData.get(gridView.wrapIndex(index));
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        TrendingSearchData data = getItemData(position);
        ViewSwitcher switcher;
        boolean isOdd = position % 2 == 1;

        View layout;

        // Fresh layouts are inflated while reuseViews is false, which setData sets so that all six
        // cells get new switchers.
        if (contentView == null || !gridView.reuseViews) {
            layout = (LinearLayout) View.inflate(gridView.getContext(),
                    SdkLayoutIds.item_trending_search, null);
            StyleManager.getInstance()
                    .applyBackgroundById(layout,
                            AttrIds.SearchThemeAttr_search_history_item_press);
            switcher = (ViewSwitcher) layout.findViewById(ViewIds.hotword_text_layout);
            // Outgoing text slides 40 px left and fades out over 200 ms. Incoming text fades in
            // over 200 ms after a 200 ms delay, so it appears once the old text is gone.
            TranslateAnimation slideLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.ABSOLUTE, -40.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

            AlphaAnimation viewOut = new AlphaAnimation(1.0f, 0.0f);

            AlphaAnimation viewIn = new AlphaAnimation(0.0f, 1.0f);
            viewIn.setDuration(200);
            viewIn.setStartOffset(200);
            viewIn.setAnimationListener(new ItemAnimationListener(this, switcher));

            AnimationSet outSet = new AnimationSet(true);
            outSet.addAnimation(slideLeft);
            outSet.addAnimation(viewOut);
            outSet.setDuration(200);
            // Integer division staggers the cells in pairs: positions 0 and 1 start at 0 ms, 2 and
            // 3 at 100 ms, 4 and 5 at 200 ms.
            outSet.setStartOffset(position / 2 * 100);

            switcher.setInAnimation(viewIn);
            switcher.setOutAnimation(outSet);

            // Building the sixth cell turns reuse back on for later getView calls.
            if (position == 5) {
                gridView.reuseViews = true;
            }
        } else {
            layout = contentView;
            switcher = (ViewSwitcher) contentView.findViewById(ViewIds.hotword_text_layout);
        }
        // Odd positions get 10 dp of left padding and even positions 7.5 dp.
        if (isOdd) {
            switcher.setPadding(DisplayUtils.dpToPx(10.0F), 0, 0, 0);
        } else {
            switcher.setPadding(DisplayUtils.dpToPx(7.5F), 0, 0, 0);
        }
        TrendingSearchData oldData = (TrendingSearchData) layout.getTag();
        // A swap is animated only when the item was bound before. On first bind the tag is null
        // and the current view is filled directly. An empty old query also counts as a change.
        boolean needsReset = oldData != null
                && (oldData == null || TextUtils.isEmpty(oldData.query) || !oldData.query
                        .equals(data.query));
        if (needsReset) {
            TrendingTextView nextTv = (TrendingTextView) switcher.getNextView();
            // The hidden view is readied for the swap: its alpha is cleared, any marquee is
            // cancelled and scrolled back to 0, and needsReset is set before the new text goes in.
            nextTv.clearAlpha();
            nextTv.needsReset = true;
            if (nextTv.scrollAnimator != null) {
                nextTv.scrollAnimator.cancel();
                nextTv.offsetX = 0;
            }
            nextTv.invalidate();
            nextTv.setText(data.query);
            boolean isHot = data.hotness == 1;
            // An entry is shown as hot only when hotness is 1 and its wrapped index, as a string,
            // is not in hotQueries.
            nextTv.setIsHot(isHot
                    && (gridView.hotQueries != null && gridView.hotQueries.contains(String
                            .valueOf(gridView.wrapIndex(position)))) ? false : isHot);

            // setupAnimators must follow setText, because the scroll distance is measured from the
            // current text.
            nextTv.setMarqueeDelay(10400);
            nextTv.setupAnimators();
            switcher.showNext();
        } else {
            TrendingTextView curTv = (TrendingTextView) switcher.getCurrentView();
            curTv.setText(data.query);
            boolean isHot = data.hotness == 1;
            curTv.setIsHot(isHot
                    && (gridView.hotQueries != null && gridView.hotQueries.contains(String
                            .valueOf(gridView.wrapIndex(position)))) ? false : isHot);
            curTv.setMarqueeDelay(10400);
            curTv.setupAnimators();
        }
        layout.setTag(data);
        return layout;
    }

}
