package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.iswipe.R;

/**
 * The error states of the article pages: no network (with a retry button and a loading spinner)
 * and an article the server doesn't know (with a back button). Both start hidden.
 */
public class NewsDetailActivityErrView extends FrameLayout {
    public View noNetLayout;
    public ImageView noNetImage;
    public TextView noNetText;
    public View loadingLayout;
    public Button refreshButton;
    public MareriaProgressBar progressBar;
    View contentIdErrLayout;
    Button contentIdErrBackButton;

    public NewsDetailActivityErrView(Context context) {
        this(context, null);
    }

    public NewsDetailActivityErrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.onews__detail_page_err_layout, this, true);
        noNetLayout = findViewById(R.id.onews_no_net_layout);
        noNetImage = (ImageView) findViewById(R.id.onews_no_net_image);
        noNetText = (TextView) findViewById(R.id.onews_no_net_text);
        loadingLayout = findViewById(R.id.onews_loading_layout);
        progressBar = (MareriaProgressBar) findViewById(R.id.onews_loading_progress);
        refreshButton = (Button) findViewById(R.id.onews_refresh_button);
        contentIdErrLayout = findViewById(R.id.onews_content_id_err_layout);
        contentIdErrBackButton = (Button) findViewById(R.id.onews_content_id_err_back);
    }

    public final void setContentIdErrBackBtnListener(View.OnClickListener listener) {
        contentIdErrBackButton.setOnClickListener(listener);
    }

    public final void setNewsRefreshBtnListener(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    /** Shows the no-network state, with its picture and text and no spinner, or hides it. */
    public final void setNoNetLayoutDisplay(boolean shown) {
        if (shown) {
            contentIdErrLayout.setVisibility(View.GONE);
            noNetImage.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
        noNetLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Shows the unknown-article state or hides it. */
    public final void setContentIdErrLayoutDisplay(boolean shown) {
        if (shown) {
            noNetLayout.setVisibility(View.GONE);
        }
        contentIdErrLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
