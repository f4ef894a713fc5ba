/*
 * Holder for the child views of one ad card layout, which SearchAdCardView refills from whichever
 * layout is active before each bind.
 */
package com.telbenex.business.sdk.search.views.search_ad_card;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.market.AppIconMatchImageView;

final class AdCardViewHolder {

    FrameLayout ivLayout;
    AppIconMatchImageView iv;
    AppIconImageView appIcon;
    TextView appName;
    TextView appDesc;
    Button downloadButton;
    ProgressBar progressBar = null; 
}
