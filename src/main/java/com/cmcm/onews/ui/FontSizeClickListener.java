/*
 * Font size button handler for the one-page detail activity. When the font edit switch in
 * NewsConfig is on, it opens a debug style screen for a result. Otherwise it builds a four-option
 * font dialog by hand, wiring each option row and the done button to listeners that share one
 * FontSizeBuilder, whose fields hold the rows, icons, button and current size. Either way it then
 * reports detail action 1 for the current article.
 */
package com.cmcm.onews.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.StyleIds;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.ui.debug.NewsDebugDetailStyleActivity;
import com.cmcm.onews.ui.widget.FontSizeBuilder;
import com.cmcm.onews.ui.widget.FontSizeDialog;
import com.cmcm.onews.ui.widget.SmallFontClickListener;
import com.cmcm.onews.ui.widget.NormalFontClickListener;
import com.cmcm.onews.ui.widget.LargeFontClickListener;
import com.cmcm.onews.ui.widget.XLargeFontClickListener;
import com.cmcm.onews.ui.widget.FontDoneClickListener;
import com.cmcm.onews.ui.widget.FontDialogKeyListener;
import com.cmcm.onews.util.NewsConfig;
import com.cmcm.onews.util.SdkPreferences;

final class FontSizeClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    FontSizeClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The config switch is read on every click, so toggling it takes effect without recreating
        // the screen.
        if (NewsConfig.getInstance().isFontEditEnabled()) {
            activity.startActivityForResult(new Intent(activity,
                NewsDebugDetailStyleActivity.class), 1);
        } else {
            FontSizeBuilder builder = new FontSizeBuilder(activity);
            LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService("layout_inflater");
            FontSizeDialog dialog = new FontSizeDialog(builder.context, StyleIds.Sdk_Dialog);
            // Inflated with no parent, so the layout params are supplied when the view is added to
            // the dialog.
            View view = inflater.inflate(LayoutIds.onews__dialog_font_choose, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each option listener receives this builder, so the row and icon fields are filled
            // before any listener is attached.
            builder.smallLayout = (LinearLayout) view.findViewById(ViewIds.ll_small);
            builder.normalLayout = (LinearLayout) view.findViewById(ViewIds.ll_normal);
            builder.largeLayout = (LinearLayout) view.findViewById(ViewIds.ll_large);
            builder.xLargeLayout = (LinearLayout) view.findViewById(ViewIds.ll_x_large);
            builder.smallIcon = (ImageView) view.findViewById(ViewIds.iv_small);
            builder.normalIcon = (ImageView) view.findViewById(ViewIds.iv_normal);
            builder.largeIcon = (ImageView) view.findViewById(ViewIds.iv_large);
            builder.xLargeIcon = (ImageView) view.findViewById(ViewIds.iv_x_large);
            builder.smallLayout.setOnClickListener(new SmallFontClickListener(builder));
            builder.normalLayout.setOnClickListener(new NormalFontClickListener(builder));
            builder.largeLayout.setOnClickListener(new LargeFontClickListener(builder));
            builder.xLargeLayout.setOnClickListener(new XLargeFontClickListener(builder));
            // The stored preference is copied into builder.fontSize, and only values 1 to 4 call
            // selectFontSize; any other value opens the dialog with selectFontSize never called.
            switch (builder.fontSize = SdkPreferences.getInstance(builder.context).getFontSize()) {
                case 1:
                    builder.selectFontSize(1);
                    break;
                case 2:
                    builder.selectFontSize(2);
                    break;
                case 3:
                    builder.selectFontSize(3);
                    break;
                case 4:
                    builder.selectFontSize(4);
                    break;
                default:
                    break;
            }
            builder.doneButton = (Button) view.findViewById(ViewIds.btn_done);
            // The done listener receives the dialog as well as the builder.
            builder.doneButton.setOnClickListener(new FontDoneClickListener(builder, dialog));
            // Key events on the dialog go to a listener that also holds the builder.
            dialog.setOnKeyListener(new FontDialogKeyListener(builder));
            dialog.setContentView(view);
            dialog.show();
        }

        // Runs after either branch; action code 1 marks the font button, while the share listener
        // reports code 3. It is skipped when there is no article or its content id is empty.
        if (activity.news != null&& !TextUtils.isEmpty(activity.news.contentid())) {
            NewsOnePageDetailActivity.reportDetailAction(1, activity.news.contentid());
        }
    }
}
