/*
 * Shows one native ad as a search result card, in one of two layouts picked by the client's ad
 * search style. onFinishInflate must run first: it finds both layouts and creates the single view
 * holder that setAD needs before it binds anything. For each ad, initViews points the holder at
 * the chosen layout and applies theme colors, and bindAd then fills in the text, icon, cover
 * image, button label and click listener. Each ad that is bound is added to a set that callers can
 * read through getAdShowList and that release clears.
 */
package com.telbenex.business.sdk.search.views.search_ad_card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alterel.bitmapcache.AppIconImageView;
import com.alterel.bitmapcache.BitmapCache;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.INativeAd;
import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.market.AppIconMatchImageView;
import com.telbenex.business.sdk.market.BitmapLoadListener;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.views.SearchController;

import java.util.HashSet;
import java.util.Set;

public class SearchAdCardView extends FrameLayout {

    /**
     * The last ad passed to setAD, kept even when binding was skipped because the view was not
     * inflated yet.
     */
    private INativeAd currentAd;

    // 已经展示过的广告集合
    private Set<INativeAd> adShowList = new HashSet<INativeAd>();
    /**
     * One holder serves both layouts; its fields always point at the children of the layout most
     * recently passed to initViews.
     */
    private AdCardViewHolder viewHolder;
    private LinearLayout primaryCardLayout;
    private LinearLayout anotherCardLayout;
    /**
     * Package-private so AdCardClickListener can read it; while it is null, clicks on the card do
     * nothing.
     */
    SearchController searchController;

    public SearchAdCardView(Context context) {
        super(context);
    }

    public SearchAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAdCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setSearchController(SearchController controller) {
        searchController = controller;
    }
    
    /**
     * Before inflation completes, the layouts and holder are null, so the ad is only stored and a
     * later call is needed to show it.
     */
    public void setAD(INativeAd ad) {
        this.currentAd = ad;
        if (this.primaryCardLayout != null
                && this.anotherCardLayout != null
                && this.viewHolder != null
                && currentAd != null
                && adShowList != null) {
            // A style of 1 selects the primary layout, and any other value selects the other one;
            // the unused layout is set to GONE so only one card is visible.
            if (DataClientHolder.getInstance().client.getAdSearchStyle() == 1) {
                this.primaryCardLayout.setVisibility(View.VISIBLE);
                this.anotherCardLayout.setVisibility(View.GONE);
                initViews(viewHolder, this.primaryCardLayout);
                bindAd(currentAd, viewHolder, this.primaryCardLayout);
            } else {
                this.primaryCardLayout.setVisibility(View.GONE);
                this.anotherCardLayout.setVisibility(View.VISIBLE);
                initViews(viewHolder, this.anotherCardLayout);
                bindAd(currentAd, viewHolder, this.anotherCardLayout);
            }
            // Only ads that were actually bound get here, and because the set is a HashSet,
            // binding the same ad twice leaves a single entry.
            adShowList.add(currentAd);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If either id is missing from the inflated layout, findViewById gives null and setAD then
        // never binds.
        primaryCardLayout = (LinearLayout) findViewById(ViewIds.search_ad_card_view);
        anotherCardLayout = (LinearLayout) findViewById(ViewIds.search_ad_card_another_view);
        viewHolder = new AdCardViewHolder();
    }
    
    /**
     * Children missing from the given layout leave the matching holder fields null, and bindAd
     * later checks for that; the download button is styled only when it exists.
     */
    private static void initViews(AdCardViewHolder h, View view) {
    	h.ivLayout = (FrameLayout) view.findViewById(ViewIds.search_ad_card_iv_layout);
        h.iv = (AppIconMatchImageView) view.findViewById(ViewIds.search_ad_card_iv);
        h.appIcon = (AppIconImageView) view.findViewById(ViewIds.search_ad_card_app_icon);
        h.appName = (TextView) view.findViewById(ViewIds.search_ad_card_app_name);
        h.appDesc = (TextView) view.findViewById(ViewIds.search_ad_card_app_desc);
        h.downloadButton = (Button) view.findViewById(ViewIds.btn_download);
        h.progressBar = (ProgressBar) view.findViewById(ViewIds.wind_progress_bar); 
        
        StyleManager m = StyleManager.getInstance();
        m.applyTextColor(h.appName, AttrIds.SearchThemeAttr_search_text_color_card_ad_title);
        m.applyTextColor(h.appDesc, AttrIds.SearchThemeAttr_search_text_color_card_ad_title);
        if (h.downloadButton != null) {
            m.applyTextColor(h.downloadButton, AttrIds.SearchThemeAttr_search_text_color_card_ad_btn);
            m.applyBackgroundById(h.downloadButton, AttrIds.SearchThemeAttr_search_card_ad_btn_bg);
        }
    }

    private void bindAd(INativeAd nativeAd, AdCardViewHolder h, View view) {
        // Any missing required child or a null ad aborts the bind with no view changed; ivLayout
        // is not required.
        if (nativeAd == null || h.appName == null || h.appDesc == null || 
        		h.iv == null || h.appIcon == null || h.progressBar == null || h.downloadButton == null) {
        	return;
        }
        
        String title = nativeAd.getTitle();
        if (!TextUtils.isEmpty(title)) {
            h.appName.setText(title);
        } else {
            h.appName.setText("");
        }

        String description = nativeAd.getDescription();
        // For example, "CM_PLAY_RUANGUAN:Fast cleaner" becomes "Fast cleaner"; descriptions
        // without the prefix are used unchanged.
        if (!TextUtils.isEmpty(description) && description.startsWith("CM_PLAY_RUANGUAN:")) {
            // strip the 17-character "CM_PLAY_RUANGUAN:" prefix
            description = description.substring(17, description.length());
            if (!TextUtils.isEmpty(description)) {
            }
        }
        if (!TextUtils.isEmpty(description)) {
            // When the device id is "battery_doctor", a non-empty description is always shown;
            // otherwise the ad's shouldShowDescription decides.
            if(DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
                h.appDesc.setVisibility(View.VISIBLE);
            }else if(nativeAd.shouldShowDescription()){
                h.appDesc.setVisibility(View.VISIBLE);
            }else{
                h.appDesc.setVisibility(View.GONE);
            }
        } else {
            h.appDesc.setVisibility(View.GONE);
        }
        // The text is set even when the view is hidden, so a description from an earlier ad does
        // not linger.
        h.appDesc.setText(description);
        // The default icon is set first, so an ad with an empty icon URL still shows the default
        // icon rather than the previous ad's.
        h.appIcon.setDefaultImageResId(DrawableIds.search_default_app_icon);
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            h.appIcon.setImageUrl(nativeAd.getIconUrl());
        }
        // The placeholder background stays until the cover loads; the requested size is the view's
        // current size, which is 0 before the first layout pass.
        h.iv.setImageResource(DrawableIds.search_bigger_card_bg);
        if (!TextUtils.isEmpty(nativeAd.getCoverUrl())) {
            h.progressBar.setVisibility(View.VISIBLE);
            BitmapCache.getInstance().getImageLoader().get(nativeAd.getCoverUrl(), new BitmapLoadListener(h.iv,h.progressBar) , h.iv.getWidth() , h.iv.getHeight() );
        }
        Button button = h.downloadButton;
        String buttonText = nativeAd.getButtonText();
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        } else {
            // With no button text from the ad, the SDK's market_download string is used.
            button.setText(BusinessSdkEnv.getInstance().getApplicationContext().getString(SdkStringIds.market_download));
        }
        // A listener attached by an earlier bind is removed when these conditions fail.
        if(DeviceInfoSingleton.getInstance().isIswipeApp() && nativeAd.isClickEnabled()){
            // The listener goes on the whole card layout, so a tap anywhere on the card triggers
            // it, not only on the button.
            view.setOnClickListener(new AdCardClickListener(this, view, nativeAd));
        } else {
            view.setOnClickListener(null);
        }
    }

    /**
     * Clears the shown-ad set and drops the image views and the current ad, leaving the other
     * holder fields in place; a later setAD refills the holder through initViews, so the view can
     * be bound again.
     */
    public final void release() {
        if (adShowList.size() > 0)
            adShowList.clear();
        if (viewHolder != null && viewHolder.iv != null) {
            viewHolder.iv = null;
        }
        if (viewHolder != null && viewHolder.appIcon != null) {
            viewHolder.appIcon = null;
        }
        if (currentAd != null) {
            currentAd =null;
        }
    }

    /**
     * Returns the live set rather than a copy, so callers see later additions and also see it
     * emptied by release.
     */
    public Set<INativeAd> getAdShowList() {
        return adShowList;
    }
}
