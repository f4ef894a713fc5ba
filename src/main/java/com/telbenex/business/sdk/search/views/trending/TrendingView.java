/*
 * Shows trending search queries as tappable titles in a TrendingFlowLayout inside a ScrollView,
 * with a refresh control that spins its icon and re-adds the titles starting further along the
 * list. onFinishInflate creates flowLayout, the paddings and the rotation, and it must run before
 * setData or a click, because clearViews and addTitleView use flowLayout without a null check.
 * setData shows the first non-empty list in full. Each refresh clears the titles, moves startIndex
 * on by the flow layout's getShowTotalCount and re-adds titles from shownData in wrapped order.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DimenRes;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.utils.DisplayUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;
import com.telbenex.business.sdk.utils.SdkLogger;

import java.util.ArrayList;
import java.util.List;

public class TrendingView extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    ImageView refreshIcon;
    private View refreshLayout;
    private TrendingFlowLayout flowLayout;
    /**
     * While true, refresh clicks are ignored and RefreshAnimationListener lets the rotation keep
     * repeating.
     */
    boolean refreshing = false;
    private RotateAnimation refreshAnimation;
    /**
     * Latest list passed to setData; its size, not shownData's, sets how many titles each refresh
     * adds.
     */
    private List<TrendingSearchData> data = new ArrayList<TrendingSearchData>();
    /**
     * Copy of the list last shown by showData; refresh titles are read from it, and setData
     * compares new lists against it.
     */
    private List<TrendingSearchData> shownData = new ArrayList<TrendingSearchData>();
    /**
     * Stays false until showData receives a non-empty list, so setData shows lists in full until
     * then.
     */
    private boolean hasData;
    private ScrollView scrollView;
    /**
     * Offset into shownData of the next batch; it keeps growing across refreshes and addTitles
     * wraps it with a modulo, while advanceIndex brings it back to zero only when data is empty.
     */
    private int startIndex;
    private int endIndex;
    private int showCount;
    private int horizontalPadding;
    private int verticalPadding;
    SearchController searchController;

    public TrendingView(Context context) {
        super(context);
    }

    public TrendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchController(SearchController searchController){
        this.searchController = searchController;
    }

    /**
     * Only the refresh control reacts, and not while refreshing. Old titles are removed before
     * advanceIndex queries the flow layout, then the next batch is added with a pop-in animation
     * unless DeviceInfoSingleton reports isIswipeApp.
     */
    @Override
    public void onClick(View view) {
        if (view == refreshLayout && !refreshing) {

        	if (BusinessSdkEnv.ENABLE_REPORT) {
                String[] reportParams = {"result", "1", "keyword", "", "url", "", "ufrom", "2000", "target", "2002"};
            }

            refreshIcon.startAnimation(refreshAnimation);
            clearViews();
            advanceIndex();
            boolean isIswipe = DeviceInfoSingleton.getInstance().isIswipeApp();
            addTitles(!isIswipe);
        }
    }

    /**
     * Adds endIndex − startIndex titles, wrapping around shownData: with 10 items, startIndex 6
     * and endIndex 16, it adds items 6–9 and then 0–5. Nothing happens when shownData is empty.
     */
    private void addTitles(boolean isNeedAnim) {
        if (shownData == null || shownData.size() == 0) {
            return;
        }
        for (int i = startIndex; i < endIndex; i++) {
            TrendingSearchData data = shownData.get(i % shownData.size());
            if (data != null) {
                addTitleView(data, isNeedAnim);
            }
        }
        if (flowLayout != null) {
            flowLayout.needsColorize = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = findViewById(ViewIds.search_trending_title);
        titleView = (TextView) view.findViewById(ViewIds.title);
        titleView.setText(getResources().getString(SdkStringIds.search_everyone_search));
        StyleManager.getInstance().applyTextColor(titleView, AttrIds.SearchThemeAttr_search_text_color_card_title);
        refreshIcon = (ImageView) view.findViewById(ViewIds.refresh);
        refreshIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        StyleManager.getInstance().applyImageStyle(refreshIcon, AttrIds.SearchThemeAttr_search_card_refresh_icon, DrawableIds.icon_btn_refresh, this.getResources().getColor(ColorRes.search_trending_refresh_color));
        refreshIcon.setPadding(0, 0, 0, 0);
        refreshLayout = findViewById(ViewIds.refresh_layout);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(ViewIds.search_trending_view);
        scrollView.setFillViewport(true);

        // The same 6 dp serves as padding and as both spacings; FlowLine subtracts
        // horizontalSpacing between children before sharing out the leftover width.
        flowLayout = new TrendingFlowLayout(getContext());
        int padding = DisplayUtils.dpToPx(6.0F);
        flowLayout.setPadding(padding, padding, padding, padding);
        flowLayout.setHorizontalSpacing(padding);
        flowLayout.setVerticalSpacing(padding);
        scrollView.addView(flowLayout);
        verticalPadding = DisplayUtils.dpToPx(8.0F);
        horizontalPadding = DisplayUtils.dpToPx(12.0F);
        // One 500 ms linear turn about the icon's centre, restarting forever;
        // RefreshAnimationListener ends it at a repeat once refreshing is false.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        refreshAnimation.setRepeatMode(Animation.RESTART);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setDuration(500L);
        refreshAnimation.setAnimationListener(new RefreshAnimationListener(this));
    }

    /**
     * Null clears all titles, and the first non-empty list is shown in full. A later list is
     * stored, but it is only redrawn here while the flow layout is empty; otherwise the next
     * refresh uses its size, with titles still taken from shownData.
     */
    public void setData(List<TrendingSearchData> data) {
        if (data != null) {
            this.data = data;
            if (!hasData) {
                showData(data);
            } else {
                if (flowLayout.getChildCount() == 0) {
                    flowLayout.removeAllViews();
                    advanceIndex();
                    boolean equal = true;
                    // Lists match when their sizes and the query at every index agree; if either
                    // list is empty they count as matching.
                    if (this.data != null && this.data.size() != 0 && shownData != null && shownData.size() != 0) {
                        if (this.data.size() != shownData.size()) {
                            equal = false;
                        } else {
                            for (int i = 0; i < this.data.size(); i++) {
                                TrendingSearchData one = this.data.get(i);
                                TrendingSearchData two = shownData.get(i);
                                if (!one.query.equals(two.query)) {
                                    equal = false;
                                    break;
                                }
                            }
                        }
                    }
                    // A matching list continues with the next batch of the existing titles,
                    // without animation; a different list replaces shownData and is shown in full.
                    if (equal) {
                        addTitles(false);
                    } else {
                        showData(data);
                    }
                    return;
                }
            }
        } else {
            clearViews();
        }
    }

    private void clearViews() {
        int count = flowLayout.getChildCount();
        for (int idx = 0; idx < count; idx++) {
            flowLayout.getChildAt(idx).clearAnimation();
        }
        flowLayout.removeAllViews();
    }

    /**
     * Example: startIndex 0, getShowTotalCount 6 and 10 items give startIndex 6 and endIndex 16.
     * Because endIndex is startIndex plus data.size(), the wrap below fires only for an empty
     * list, and it sets startIndex to 0.
     */
    private void advanceIndex() {
        showCount = flowLayout.getShowTotalCount();
        endIndex = data.size();
        startIndex += showCount;
        endIndex = startIndex + endIndex;

        if (endIndex != 0) {
            if (startIndex >= endIndex) {
                startIndex = startIndex % endIndex;
            }
        }
    }

    /**
     * A null or empty list changes nothing and leaves hasData false; startIndex is not reset here.
     */
    private void showData(List<TrendingSearchData> data) {
        if (data != null && data.size() != 0) {
            shownData.clear();
            shownData.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                addTitleView(data.get(i), false);
            }
            hasData = true;
            if (flowLayout != null) {
                flowLayout.needsColorize = true;
            }
        }
    }

    /**
     * Titles with an empty query are skipped, so addTitles may add fewer views than its index
     * range.
     */
    private void addTitleView(TrendingSearchData data, boolean isNeedAnim) {
        String title = data.query;
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(getContext());
            Paint p = new Paint();
            textView.setText(title);
            if (BusinessSdkEnv.ENABLE_SDCARD_SEARCH_LOG) {
                SdkLogger.getInstance().log("search trending title : " + title);
            }
            textView.setTypeface(Typeface.DEFAULT, android.graphics.Typeface.BOLD);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setHorizontalFadingEdgeEnabled(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            p.setTextSize(textView.getTextSize());
            int textWidth = (int) p.measureText(textView.getText().toString());
            int leftMargin = (int)getContext().getResources().getDimension(DimenRes.search_view_app_margin_left);
            int maxWidth = 0;

            // The width cap is half of the screen width minus 32 dp and 6 dp, less two left
            // margins for one device id. Example: on a 1080 px screen where those dp values come
            // to 96 and 18 px, the cap is (1080 − 96 − 18) / 2 = 483 px.
            if (DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
                maxWidth = (ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(32.0F) - DisplayUtils.dpToPx(6.0F) - leftMargin * 2) / 2;
            } else {
                maxWidth = (ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(32.0F) - DisplayUtils.dpToPx(6.0F)) / 2;
            }


            // Text wider than the cap gets a fixed width at the cap and a 14 dp fading edge;
            // shorter text is kept between 80 dp and the cap.
            if (textWidth > maxWidth) {
                textView.setWidth(maxWidth);
                textView.setFadingEdgeLength(DisplayUtils.dpToPx(14.0F));
            } else {
                textView.setMaxWidth(maxWidth);
                textView.setMinWidth(DisplayUtils.dpToPx(80.0F));
            }

            // TitleClickListener reads this tag to get the query and url.
            textView.setTag(data);
            if (BusinessSdkEnv.ENABLE_SDCARD_SEARCH_LOG) {
                SdkLogger.getInstance().log("isNeedAnim : " + isNeedAnim);
            }
            String titleColor = Integer.toHexString(textView.getCurrentTextColor());

            if (BusinessSdkEnv.ENABLE_SDCARD_SEARCH_LOG) {
                SdkLogger.getInstance().log("title color : " + titleColor);
            }
            // Pop-in effect: the title scales from 0 about its centre and fades in at the same
            // time over 500 ms, keeping its final state.
            if (isNeedAnim) {
                AnimationSet tag = new AnimationSet(true);
                AlphaAnimation alpha = new AlphaAnimation(0, 1);
                tag.addAnimation(new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
                tag.addAnimation(alpha);
                tag.setDuration(500L);
                tag.setFillAfter(true);
                tag.setFillEnabled(true);
                textView.setAnimation(tag);
                tag.startNow();
            }
            setTextViewClickListener(textView);
            flowLayout.addView(textView);
        }
    }

    private void setTextViewClickListener(TextView textView) {
        textView.setOnClickListener(new TitleClickListener(this));
    }
}
