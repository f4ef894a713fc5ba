/*
 * Builds the alert dialog's view tree in onCreate from the state recorded in MyAlertController. It
 * sizes the window, fills or removes the message area, shows up to three buttons, sets a plain or
 * custom title, places a custom view and a list, and applies padding. Callers configure the
 * controller before the dialog is first shown, because onCreate reads the fields only then. show()
 * skips dialogs of finishing activities, posts a report task on older platforms and can cap the
 * height afterwards. Key events go to the message scroll view first.
 */
package com.cmcm.iswipe.system.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;

public class MyAlertDialog extends Dialog implements DialogInterface {

    /**
     * Holds all configuration and, after onCreate, the bound views.
     */
    MyAlertController controller;
    /**
     * Kept to check whether an owning Activity is finishing, both in show and on back key up.
     */
    private Context context;

    /**
     * The controller gets this dialog's own window, so onCreate normally takes the window branch.
     */
    protected MyAlertDialog(Context context, int theme) {
        super(context, theme);
        this.controller = new MyAlertController(context, this, getWindow());
        this.context = context;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Updates both the platform title and the controller's copy, which onCreate puts into the
        // title template.
        super.setTitle(title);
        this.controller.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAlertController controller = this.controller;
        if (controller.window != null) {
            // requestFeature has to come before setContentView below, or the platform throws.
            controller.window.requestFeature(Window.FEATURE_NO_TITLE);
            controller.decorView = controller.window.getDecorView();
            // With no text field to type into, FLAG_ALT_FOCUSABLE_IM keeps the soft keyboard from
            // being tied to this window.
            if (controller.customView == null
                    || !MyAlertController.containsTextEditor(controller.customView)) {
                controller.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            controller.window.setContentView(R.layout.my_alert_dialog);
            DisplayMetrics metrics = new DisplayMetrics();
            controller.window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            WindowManager.LayoutParams attributes = controller.window.getAttributes();
            // Screens larger than 240 by 320 px get a fixed 315 dp width, for example 630 px at
            // density 2.0; smaller screens use the full width. The height always wraps the
            // content.
            if (widthPixels > 240 && heightPixels > 320) {
                attributes.width = (int) (315.0F * density);
            } else {
                attributes.width = widthPixels;
            }
            attributes.gravity = controller.gravity;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            controller.window.setAttributes(attributes);
            controller.window.setBackgroundDrawableResource(R.drawable.trans_piece);
        } else {
            // Without a window, decorView must already be set on the controller; it only gets the
            // float background.
            controller.decorView.setBackgroundResource(R.drawable.float_my_alert_bg);
        }

        // message area
        LinearLayout contentPanel = (LinearLayout) controller.decorView.findViewById(R.id.contentPanel);
        // Only one of the two message scrollers stays visible, and the chosen one becomes
        // controller.scrollView.
        if (controller.useAltLayout) {
            controller.decorView.findViewById(R.id.scrollView).setVisibility(View.GONE);
            controller.decorView.findViewById(R.id.scrollView2).setVisibility(View.VISIBLE);
        } else {
            controller.decorView.findViewById(R.id.scrollView2).setVisibility(View.GONE);
            controller.decorView.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        }
        controller.scrollView = (ScrollView) controller.decorView
                .findViewById(controller.useAltLayout ? R.id.scrollView2 : R.id.scrollView);
        controller.scrollView.setFocusable(false);
        // ScrollLayoutListener receives the controller and runs on every global layout of the
        // scroller.
        controller.scrollView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ScrollLayoutListener(controller));
        controller.horizontalScrollView = (HorizontalScrollView) controller.decorView
                .findViewById(R.id.horizontalScrollView);
        controller.horizontalScrollView.setFocusable(false);
        controller.messageView = (TextView) controller.decorView
                .findViewById(controller.useAltLayout ? R.id.message2 : R.id.message);
        // With a message, the scroller's background is dropped. Without one, the message view is
        // removed, and then either a list takes over the content panel or the panel is hidden.
        if (controller.messageView != null) {
            if (controller.message != null) {
                controller.messageView.setText(controller.message);
                if (controller.useAltLayout) {
                    controller.decorView.findViewById(R.id.horizontalScrollView).setBackgroundDrawable(null);
                } else {
                    controller.decorView.findViewById(R.id.scrollView).setBackgroundDrawable(null);
                }
            } else {
                controller.messageView.setVisibility(View.GONE);
                if (controller.useAltLayout) {
                    // In the alternate layout the message sits inside the horizontal scroller, so
                    // both are removed in turn.
                    controller.horizontalScrollView.removeView(controller.messageView);
                    controller.scrollView.removeView(controller.horizontalScrollView);
                } else {
                    controller.scrollView.removeView(controller.messageView);
                }
                // The list inherits the scroller's background, replaces the scroller in
                // contentPanel and fills it. contentPanel then takes the spare height through
                // weight 1 and zero height.
                if (controller.listView != null) {
                    if (controller.useAltLayout) {
                        controller.listView.setBackgroundDrawable(controller.horizontalScrollView.getBackground());
                    } else {
                        controller.listView.setBackgroundDrawable(controller.scrollView.getBackground());
                    }
                    contentPanel.removeView(controller.decorView
                            .findViewById(controller.useAltLayout ? R.id.scrollView2 : R.id.scrollView));
                    contentPanel.addView(controller.listView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                } else {
                    contentPanel.setVisibility(View.GONE);
                    // The dotted split line is hidden only if the custom panel is also gone at
                    // this point.
                    if (controller.decorView.findViewById(R.id.customPanel).getVisibility() == View.GONE) {
                        controller.decorView.findViewById(R.id.centerPanel_dotted_split_line_color)
                                .setVisibility(View.GONE);
                    }
                }
            }
        }

        // buttons
        int buttonPadding;
        // For example, defaultPadding of 12 px gives 6 px on every side of each button.
        if (controller.buttonBorder <= 0) {
            buttonPadding = controller.defaultPadding / 2;
        } else {
            buttonPadding = controller.buttonBorder;
        }
        controller.positiveButton = (Button) controller.decorView.findViewById(R.id.button1);
        controller.positiveButton.setOnClickListener(controller.buttonClickListener);
        // Bit mask of visible buttons: 1 positive, 2 negative, 4 neutral; positive plus neutral,
        // for example, is 5.
        int whichButtons;
        // Null or empty text hides a button; the shared click listener is attached either way.
        if (TextUtils.isEmpty(controller.positiveButtonText)) {
            controller.positiveButton.setVisibility(View.GONE);
            whichButtons = 0;
        } else {
            controller.positiveButton.setText(controller.positiveButtonText);
            controller.positiveButton.setVisibility(View.VISIBLE);
            controller.positiveButton.getPaint().setFakeBoldText(true);
            int resId = controller.positiveButtonWarning ? R.drawable.dialog_right_button_warning_bg
                    : R.drawable.dialog_right_button_bg;
            controller.positiveButton.setBackgroundResource(resId);
            controller.positiveButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            whichButtons = 1;
        }
        controller.negativeButton = (Button) controller.decorView.findViewById(R.id.button2);
        controller.negativeButton.setOnClickListener(controller.buttonClickListener);
        if (TextUtils.isEmpty(controller.negativeButtonText)) {
            controller.negativeButton.setVisibility(View.GONE);
            // Hiding the negative or neutral button also hides the split line beside it.
            controller.decorView.findViewById(R.id.btn2_solid_split_line).setVisibility(View.GONE);
        } else {
            controller.negativeButton.setText(controller.negativeButtonText);
            controller.negativeButton.setVisibility(View.VISIBLE);
            controller.negativeButton.getPaint().setFakeBoldText(true);
            // negativeButtonEnabled only changes the text colour; the button stays clickable.
            int colorId = controller.negativeButtonEnabled ? R.color.dialog_text_normal
                    : R.color.dialog_text_disable;
            controller.negativeButton.setTextColor(controller.context.getResources().getColor(colorId));
            controller.negativeButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            whichButtons |= 2;
        }
        controller.neutralButton = (Button) controller.decorView.findViewById(R.id.button3);
        controller.neutralButton.setOnClickListener(controller.buttonClickListener);
        if (TextUtils.isEmpty(controller.neutralButtonText)) {
            controller.neutralButton.setVisibility(View.GONE);
            controller.decorView.findViewById(R.id.btn3_solid_split_line).setVisibility(View.GONE);
        } else {
            controller.neutralButton.setText(controller.neutralButtonText);
            controller.neutralButton.setVisibility(View.VISIBLE);
            controller.neutralButton.getPaint().setFakeBoldText(true);
            controller.neutralButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            whichButtons |= 4;
        }
        // a single visible button spans the whole panel
        if (whichButtons == 1) {
            // styleButton also hides both split lines. Masks with more than one bit, such as 3,
            // keep the layout's own arrangement.
            controller.styleButton(controller.positiveButton);
        } else if (whichButtons == 2) {
            controller.styleButton(controller.negativeButton);
        } else if (whichButtons == 4) {
            controller.styleButton(controller.neutralButton);
        }
        View buttonPanel = controller.decorView.findViewById(R.id.buttonPanel);
        // The sides get 1 dp plus buttonPadding and the bottom 3 dp plus buttonPadding; at density
        // 2.0 with 6 px that is 8, 6, 8 and 12 px.
        buttonPanel.setPadding(DensityUtil.dpToPx(controller.context, 1.0F) + buttonPadding, buttonPadding,
                DensityUtil.dpToPx(controller.context, 1.0F) + buttonPadding,
                DensityUtil.dpToPx(controller.context, 3.0F) + buttonPadding);
        // With no buttons, both the panel and the bottom split line are hidden.
        if (whichButtons == 0) {
            buttonPanel.setVisibility(View.GONE);
            controller.decorView.findViewById(R.id.bottom_solid_split_line).setVisibility(View.GONE);
        }

        // title
        controller.topPanel = (LinearLayout) controller.decorView.findViewById(R.id.topPanel);
        boolean hasTitle;
        // A custom title view replaces the title template. Otherwise a non-empty title fills the
        // template, and with neither the whole top panel is hidden.
        if (controller.customTitleView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            controller.topPanel.addView(controller.customTitleView, params);
            controller.decorView.findViewById(R.id.title_template).setVisibility(View.GONE);
            hasTitle = true;
        } else if (!TextUtils.isEmpty(controller.title)) {
            controller.titleView = (TextView) controller.decorView.findViewById(R.id.alertTitle);
            controller.titleView.getPaint().setFakeBoldText(true);
            controller.titleView.setText(controller.title);
            controller.titleView.setSingleLine(!controller.titleSingleLine);
            // The subtitle is shown only together with a title; a subtitle on its own never
            // appears.
            if (!TextUtils.isEmpty(controller.subtitle)) {
                controller.subtitleView = (TextView) controller.decorView.findViewById(R.id.alertTitle2);
                controller.subtitleView.setVisibility(View.VISIBLE);
                controller.subtitleView.getPaint().setFakeBoldText(true);
                controller.subtitleView.setText(controller.subtitle);
            }
            // The logos are bound here so setShowLogo can switch between logos and title text,
            // both now and later.
            controller.logo1 = controller.decorView.findViewById(R.id.logo1);
            controller.logo2 = controller.decorView.findViewById(R.id.logo2);
            controller.setShowLogo(controller.showLogo);
            hasTitle = true;
        } else {
            controller.decorView.findViewById(R.id.title_template).setVisibility(View.GONE);
            controller.topPanel.setVisibility(View.GONE);
            hasTitle = false;
        }

        // custom view
        if (controller.customView != null) {
            FrameLayout customPanel = (FrameLayout) controller.decorView.findViewById(R.id.customPanel);
            customPanel.setVisibility(View.VISIBLE);
            // The dotted line above the custom view appears only when a title sits above it.
            if (hasTitle) {
                controller.decorView.findViewById(R.id.centerPanel_dotted_split_line_color)
                        .setVisibility(View.VISIBLE);
            } else {
                controller.decorView.findViewById(R.id.centerPanel_dotted_split_line_color)
                        .setVisibility(View.GONE);
            }
            if (controller.transparentBackground) {
                controller.decorView.findViewById(R.id.parentPanel).setBackgroundColor(
                        controller.decorView.getContext().getResources().getColor(android.R.color.transparent));
            }
            LinearLayout customViewContainer = (LinearLayout) controller.decorView.findViewById(R.id.custom_view);
            if (controller.customPaddingZero) {
                customViewContainer.setPadding(0, 0, 0, 0);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // addView throws if the view already has a parent, so a view left in this container by
            // an earlier onCreate is detached first. A view held by any other parent is not
            // detached here.
            if (controller.customView.getParent() == customViewContainer) {
                customViewContainer.removeView(controller.customView);
            }
            customViewContainer.addView(controller.customView, params);
            // Explicit padding is applied after the zeroing, so it wins when both are set.
            if (controller.customPaddingEnabled) {
                customViewContainer.setPadding(controller.customPaddingLeft, controller.customPaddingTop,
                        controller.customPaddingRight, controller.customPaddingBottom);
            }
            // With a list present, the custom panel gives up its layout weight and no longer
            // competes with the list for spare height.
            if (controller.listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
            }
        } else {
            controller.decorView.findViewById(R.id.customPanel).setVisibility(View.GONE);
            if (controller.decorView.findViewById(R.id.contentPanel).getVisibility() == View.GONE) {
                controller.decorView.findViewById(R.id.centerPanel_dotted_split_line_color)
                        .setVisibility(View.GONE);
            }
        }

        // The dp paddings become pixels, for example 18 and 16 dp give 36 and 32 px at density
        // 2.0. fullPadding adds top padding and shows the inset dotted line; otherwise the top is
        // zero and the line is hidden. This overrides the split-line choices made above.
        if (controller.useCustomPadding) {
            int horizontalPadding = DensityUtil.dpToPx(controller.context, controller.horizontalPaddingDp);
            int verticalPadding = DensityUtil.dpToPx(controller.context, controller.verticalPaddingDp);
            controller.decorView.findViewById(R.id.custom_view)
                    .setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
            controller.decorView.findViewById(R.id.contentPanel)
                    .setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
            if (controller.fullPadding) {
                controller.decorView.findViewById(R.id.custom_view)
                        .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                controller.decorView.findViewById(R.id.contentPanel)
                        .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                controller.decorView.findViewById(R.id.centerPanel_dotted_split_line_color)
                        .setPadding(horizontalPadding, 0, horizontalPadding, 0);
                controller.decorView.findViewById(R.id.centerPanel_dotted_split_line_color)
                        .setVisibility(View.VISIBLE);
            } else {
                controller.decorView.findViewById(R.id.custom_view)
                        .setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
                controller.decorView.findViewById(R.id.contentPanel)
                        .setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
                controller.decorView.findViewById(R.id.centerPanel_dotted_split_line_color)
                        .setVisibility(View.GONE);
            }
        }

        // The adapter is set only when both the list and the adapter exist, and a checked position
        // of 0 or more is checked and scrolled to.
        if (controller.listView != null && controller.listAdapter != null) {
            controller.listView.setAdapter(controller.listAdapter);
            if (controller.checkedItemPosition >= 0) {
                controller.listView.setItemChecked(controller.checkedItemPosition, true);
                controller.listView.setSelection(controller.checkedItemPosition);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the message scroller uses for scrolling are consumed there; only keys it does not
        // handle reach the dialog.
        if (this.controller.scrollView != null
                && this.controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.controller.scrollView != null
                && this.controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        // While the owning activity is finishing, back key up is reported as unhandled so the
        // dialog does not act on it.
        if (keyCode == KeyEvent.KEYCODE_BACK && context != null
                && context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        // Nothing is shown over a finishing activity, because its window token may no longer be
        // valid.
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }
        DialogReportManager reportManager = DialogReportManager.getInstance();
        final DialogDefine.DialogType type = DialogDefine.DialogType.DIALOG;
        // Below Lollipop, the top package (empty string when none is found) and this app's package
        // are posted to a DialogReportTask on the background thread before the dialog shows.
        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.getClass().getName();
            TopAppHelper topAppHelper = reportManager.topAppHelper;
            Context appContext = SwipeApplication.getAttachedBaseContext();
            String topPackage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!topAppHelper.refreshing
                        && Math.abs(System.currentTimeMillis() - TopAppHelper.lastQueryTime) < 5000L) {
                    BackgroundThread.getHandler().post(new TopAppRefreshTask(topAppHelper));
                }
                topPackage = TopAppHelper.getTopPackageByUsage(appContext);
                TopAppHelper.lastQueryTime = System.currentTimeMillis();
            } else {
                topPackage = TopAppHelper.getTopPackage(appContext);
            }
            String reportPackage = topPackage == null ? "" : topPackage;
            String packageName = SwipeApplication.getAttachedBaseContext().getPackageName();
            BackgroundThread.getHandler().post(new DialogReportTask(reportManager, reportPackage, packageName));
        }
        // The height limit comes after super.show(), which runs onCreate on first show, so the
        // views and window setup already exist.
        super.show();
        MyAlertController controller = this.controller;
        if (controller.limitHeightToActivity && controller.context instanceof Activity) {
            WindowManager windowManager = ((Activity) controller.context).getWindowManager();
            Display defaultDisplay;
            int height;
            // A missing window manager or display leaves the height at 0, which skips the limit.
            if (windowManager != null && (defaultDisplay = windowManager.getDefaultDisplay()) != null) {
                height = defaultDisplay.getHeight();
            } else {
                height = 0;
            }
            if (height > 0 && controller.dialogInterface != null
                    && controller.dialogInterface instanceof Dialog) {
                Window window = ((Dialog) controller.dialogInterface).getWindow();
                // 60% of the display height
                int maxHeight = height * 6 / 10;
                Handler handler = new HeightLimitHandler(controller);
                handler.sendMessage(handler.obtainMessage(0, maxHeight, 0, window));
            }
        }
    }
}
