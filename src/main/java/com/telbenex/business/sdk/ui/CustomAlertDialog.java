/*
 * Alert dialog built on SmartDialog from one inflated layout with title, content and button
 * sections, reached through fields captured at construction. setButton wires the buttons: the
 * positive click goes through dismissWithResult, while the negative click calls its listener and
 * then dismiss(). Both paths end by closing the dialog, and dismiss() itself routes through
 * dismissWithResult with no listener. The contentHidden flag decides whether the wrapped content
 * view is made invisible before closing, and show() resets it.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.ViewIds;

public class CustomAlertDialog extends SmartDialog implements DialogInterface {
    public LinearLayout titleLayout;
    public FrameLayout headerLayout;
    private TextView titleText;
    public LinearLayout buttonLayout;
    private Button positiveButton;
    private LinearLayout positiveLayout;
    private Button negativeButton;
    private LinearLayout negativeLayout;
    public FrameLayout contentLayout;
    public TextView contentText;

    private boolean contentHidden = false;
    public AlertOptions options = null;

    public CustomAlertDialog(Context context) {
        super(context);
        // initViews runs during construction; its setContentView call reaches
        // SmartDialog.setContentView, which wraps the layout using the createLayoutParams override
        // below.
        initViews();
    }

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(SdkLayoutIds.custom_alert_dialog, null);

        titleLayout = (LinearLayout)view.findViewById(ViewIds.title_layout);
        headerLayout = (FrameLayout)view.findViewById(ViewIds.header_layout);
        titleText = (TextView) view.findViewById(ViewIds.title_text);

        buttonLayout = (LinearLayout) view.findViewById(ViewIds.btn_layout);
        positiveButton = (Button) view.findViewById(ViewIds.btn_positive);
        negativeButton = (Button) view.findViewById(ViewIds.btn_negative);

        positiveLayout = (LinearLayout) view.findViewById(ViewIds.btn_positive_layout);
        negativeLayout = (LinearLayout) view.findViewById(ViewIds.btn_negative_layout);

        contentLayout = (FrameLayout) view.findViewById(ViewIds.content_layout);
        contentText = (TextView) view.findViewById(ViewIds.content);

        setContentView(view);
    }

    @Override
    public void dismiss() {
        dismissWithResult(null, 0);
    }

    /**
     * If contentHidden is set, contentView is made invisible first; in both branches finishDismiss
     * then calls the listener and closes the window.
     */
    public final void dismissWithResult(final DialogInterface.OnClickListener listener, final int which) {
        if (!contentHidden) {
            finishDismiss(listener, which);
        } else {
            contentView.setVisibility(View.INVISIBLE);
            finishDismiss(listener, which);
        }
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        // Every listener, null included, is wrapped in a DismissListenerWrapper, which forwards
        // the event only to a non-null listener.
        super.setOnDismissListener(new DismissListenerWrapper(this, listener));
    }

    private void finishDismiss(final DialogInterface.OnClickListener listener, final int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
        // Calls Dialog.dismiss directly, skipping this class's dismiss override so
        // dismissWithResult is not entered again.
        super.dismiss();
    }

    @Override
    public void show() {
        // Reset before SmartDialog.show, which may return without showing when the launcher's
        // search is open.
        contentHidden = false;
        super.show();
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        // Width is 90% of the screen width in pixels, e.g. 1080 px gives (int)(0.9 * 1080) = 972;
        // height fills the parent FrameLayout.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return new FrameLayout.LayoutParams((int)(0.9f * screenWidth), FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    /**
     * GONE removes the button's whole layout from the row so it takes no space; codes other than
     * BUTTON_POSITIVE or BUTTON_NEGATIVE do nothing.
     */
    public final void hideButton(int which){
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                positiveLayout.setVisibility(View.GONE);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the button row, sets the label and attaches a click handler; unmatched codes change
     * nothing. A null listener is allowed, since the click path checks it before calling.
     */
    public final void setButton(final int which, final CharSequence text, final DialogInterface.OnClickListener listener) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                buttonLayout.setVisibility(View.VISIBLE);
                positiveButton.setText(text);
                positiveButton.setOnClickListener(new AlertButtonListener(this, listener, which));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                buttonLayout.setVisibility(View.VISIBLE);
                negativeButton.setText(text);
                negativeButton.setOnClickListener(new AlertDismissButtonListener(this, listener, which));
                break;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Reveals the title row on every call, even for a null or empty title.
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }
}
