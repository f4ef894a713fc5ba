/*
 * Dialog base that dims the screen behind it and wraps any content view in a full-screen
 * FrameLayout. The content is placed with layout params from createLayoutParams, which subclasses
 * can override. show() does nothing outside launcher builds while the launcher search bar is
 * showing its search.
 */
package com.telbenex.business.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.SdkStyleIds;
import com.telbenex.business.sdk.SearchBarView2;

public class SmartDialog extends Dialog {
    private int width;
    private int height;
    View contentView;

    public SmartDialog(Context context) {
        this(context, SdkStyleIds.SmartDialogStyle);
    }

    public SmartDialog(Context context, int theme) {
        super(context, theme);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // dimAmount 0.6 darkens what is behind the dialog, together with the FLAG_DIM_BEHIND added
        // below.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes (lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View contentView) {
        // Kept so package classes such as CustomAlertDialog can reach the unwrapped content view.
        this.contentView = contentView;
        FrameLayout parent = new FrameLayout(getContext());
        parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // createLayoutParams is virtual, so a subclass override applies here, even when it is
        // called from a subclass constructor.
        parent.addView(contentView, createLayoutParams());
        contentView.measure(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();

        super.setContentView(parent);
    }

    @Override
    public void show() {
        // The check is skipped when LAUNCHER_BUILD is true; otherwise a null launcher search bar
        // lets the dialog show.
        if (!BusinessSdkEnv.LAUNCHER_BUILD){
            SearchBarView2 searchBar = BusinessSdkEnv.getInstance().getLauncher();
            if (searchBar != null  && searchBar.isSearchShowing()){
                //如果桌面搜索打开就不显示其他dialog
                return;
            }
        }
        super.show();
    }
}
