/*
 * One row of children for TrendingFlowLayout: addView takes views that are already measured,
 * summing their widths and keeping the tallest height, and layoutViews places the row from a given
 * left and top, widening each child by an equal share of the leftover width and centring it
 * vertically in the row.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class FlowLine {
    List<View> views;
    int maxHeight;
    int totalWidth;
    final TrendingFlowLayout layout;

    FlowLine(TrendingFlowLayout flowlayout) {
        super();
        layout = flowlayout;
        totalWidth = 0;
        maxHeight = 0;
        views = new ArrayList<View>();
    }

    public final void addView(View view) {
        views.add(view);
        totalWidth += view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (maxHeight >= h) {
            h = maxHeight;
        }
        maxHeight = h;
    }

    public final int getViewCount() {
        return views.size();
    }

    public final void layoutViews(int l, int t) {
        int count = getViewCount();
        int extraSpace = layout.getMeasuredWidth() - layout.getPaddingLeft() - layout.getPaddingRight() - totalWidth - layout.horizontalSpacing * (count - 1);
        if (extraSpace >= 0) {
            // Example without padding: width 300, children totalling 200, spacing 6 and three
            // children leave 88 px; the integer division 88 / 3 gives 29, so each child grows by
            // 29 px.
            int extraPerView = (int) (extraSpace / count + 0.5);
            for (int i = 0; i < count; i++) {
                View v = views.get(i);
                int vW = v.getMeasuredWidth();
                int vH = v.getMeasuredHeight();
                // With row height 40 and child height 31, 4.5 + 0.5 gives a top offset of 5 px.
                int top = (int) ((maxHeight - vH) / 2.0 + 0.5);
                if (top < 0) {
                    top = 0;
                }
                int vWNew = vW + extraPerView;
                v.getLayoutParams().width = vWNew;
                if(extraPerView > 0)
                {
                    v.measure(View.MeasureSpec.makeMeasureSpec(vWNew, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(vH, View.MeasureSpec.EXACTLY));
                }
                v.layout(l, t + top, l + vWNew, t + top + vH);
                l += vWNew + layout.horizontalSpacing;
            }
        }
        else if (count == 1) {
            // A single child that overflows the row keeps its measured size at the row's top left.
            View v = views.get(0);
            int mw = v.getMeasuredWidth();
            int mh = v.getMeasuredHeight();
            v.layout(l, t, l + mw, t + mh);
        }
    }
}
