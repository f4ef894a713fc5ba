/*
 * Mutable holder for one alert's texts, views, listeners and flags, filled by AlertBuilder. Every
 * instance starts cancelable, with theme id 0 and its own fresh AlertOptions.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertParams {

    /**
     * All the text.
     */
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;

    /**
     * All the contents.
     */
    public View titleView;
    public View contentView;
    public View negativeView;

    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener keyListener;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean cancelable = true;

    public int themeResId;

    /**
     * Context used to resolve resources, such as the string ids given to AlertBuilder.setMessage.
     */
    public Context context;
    public AlertOptions options;

    public AlertParams(Context context) {
        this.context = context;
        themeResId = 0;
        options = new AlertOptions();
    }
}
