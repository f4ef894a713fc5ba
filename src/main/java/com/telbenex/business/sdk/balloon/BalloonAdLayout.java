/*
 * A card that shows one ad. init inflates the card layout into this LinearLayout and caches its
 * child views in holder. bind then fills the title, description, icon, card image and download
 * button from an AdInfo and attaches click handling. bind returns this same layout, so
 * BalloonAdView adds its result straight into the flipper.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.AdInfo;
import com.telbenex.business.sdk.R$drawable;
import com.telbenex.business.sdk.R$id;
import com.telbenex.business.sdk.R$layout;
import com.telbenex.business.sdk.market.AppIconMatchImageView;
import com.telbenex.business.sdk.market.MarketUtils;
import com.telbenex.business.sdk.utils.DensityUtils;

public class BalloonAdLayout extends LinearLayout {
    /**
     * Child views are looked up once in bindViews, so bind never searches the view tree.
     */
    private AdViewHolder holder;
    private AdInfo adData;
    public BalloonAdLayout(Context context) {
        super(context);
        init(context);
    }

    public BalloonAdLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BalloonAdLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the children to this layout, which must happen
        // before bindViews can find them.
        LayoutInflater.from(context).inflate(R$layout.wind_chime_card_ad_layout, this);
        bindViews();
        // 8 dp of bottom padding, converted to pixels for the current screen density.
        setPadding(0, 0, 0, DensityUtils.dpToPx(8.0F));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void bindViews() {
        holder = new AdViewHolder();
        holder.cardImage = (AppIconMatchImageView) findViewById(R$id.wind_image);
        holder.iconView = (AppIconImageView) findViewById(R$id.imageview_icon);
        holder.nameText = (TextView) findViewById(R$id.app_name);
        holder.descText = (TextView) findViewById(R$id.app_desc);
        holder.downloadButton = ((Button) findViewById(R$id.btn_download));
        holder.progressBar = ((ProgressBar) findViewById(R$id.wind_progress_bar));
    }

    public View bind(AdInfo data) {
      adData = data;
      String title = data.getTitle();
      // A null or empty title is set to "", so calling bind again never leaves the previous title
      // visible.
      if (!TextUtils.isEmpty(title)) {
          holder.nameText.setText(title);
      } else {
          holder.nameText.setText("");
      }
      String desc = data.getDescription();
      // Emptiness is checked after formatting, so a description that formats to empty is hidden;
      // the text is still set on the hidden view.
      desc = MarketUtils.formatDescription(desc);
      if ((data.isDescriptionShown()) && (!TextUtils.isEmpty(desc))) {
          holder.descText.setVisibility(View.VISIBLE);
      } else {
          holder.descText.setVisibility(View.GONE);
      }
      holder.descText.setText(desc);
      // The default icon is set before the load starts, so it shows until the image at the URL
      // arrives.
      holder.iconView.setDefaultImageResId(R$drawable.market_default_app_icon);
      holder.iconView.loadImage(data.getIconUrl(), 0, Boolean.valueOf(true));
      holder.cardImage.setImageResource(R$drawable.market_bigger_card_bg);
      MarketUtils.bindDownloadButton(holder.downloadButton, data);
      // For a clickable ad, one listener serves both the whole card and the download button;
      // otherwise both listeners are cleared, removing any left by an earlier bind.
      if (adData.isClickable()) {
          AdClickListener clickListener = new AdClickListener(this, data);
          setOnClickListener(clickListener);
          holder.downloadButton.setOnClickListener(clickListener);
      } else {
          setOnClickListener(null);
          holder.downloadButton.setOnClickListener(null);
      }
      return this;
  }
}
