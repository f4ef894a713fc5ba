/*
 * Header bar that inflates its layout into itself during construction, shows a title and reports
 * back-button clicks to the Listener set with setOnBackListener.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;

public class TitleBar extends FrameLayout implements View.OnClickListener{

    private String title = null;
    private TextView titleText;
    private Listener backListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(SdkLayoutIds.business_sdk_new_title, this);

        titleText = (TextView) findViewById(ViewIds.text_title);
        // During construction title has not been set yet, so text normally arrives later through
        // setTitle.
        if (title != null) {
            titleText.setText(title);
        }
        findViewById(ViewIds.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; with no listener set, the click does nothing.
        if (view.getId() == ViewIds.btn_back) {
            if (backListener != null) {
                backListener.onEvent();
            }
        }
    }

    public void setTitle(int resId) {
        // Resolves the string through the view's context, then goes through setTitle(String).
        setTitle(getContext().getString(resId));
    }

    public void setTitle(String title) {
        // The text is kept in title as well as shown; a null titleText skips the update.
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setOnBackListener(Listener listener) {
        this.backListener = listener;
    }
}
