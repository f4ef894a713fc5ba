/*
 * Pager adapter over a fixed list of prebuilt Views for the theme pager.
 */
package com.cmcm.iswipe;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ViewPagerAdapter extends PagerAdapter {
    final FloatSwipeSettingsActivity activity;
    /**
     * Pages are the Views themselves, and the list is kept by reference.
     */
    private List<View> views;

    // The extra byte only marks the constructor that callers outside this class use
    ViewPagerAdapter(FloatSwipeSettingsActivity activity, List views, byte ignored) {
        this(activity, views);
    }

    private ViewPagerAdapter(FloatSwipeSettingsActivity activity, List views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages instead of an exception.
        return views != null?this.views.size():0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page View itself as the key object.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Adds the page to the container and returns the same View, which isViewFromObject later
        // matches.
        container.addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position from the list instead of using the passed object; both refer to the
        // same View while the list is unchanged.
        container.removeView(this.views.get(position));
    }
}
