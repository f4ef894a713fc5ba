/*
 * Holds the state of a custom alert dialog: texts, button labels and click messages, layout flags
 * and padding. It also holds the views that MyAlertDialog.onCreate looks up and stores back into
 * its package-private fields. Before onCreate, setters only record values; setTitle and
 * setShowLogo also update their views once those are bound. Button clicks all go through one
 * shared click listener and a handler built on the dialog.
 */
package com.cmcm.iswipe.system.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;

public final class MyAlertController {
    boolean cancelable = true;
    final Context context;
    /**
     * When true, MyAlertDialog.show caps the dialog height at 60% of the activity's display
     * height.
     */
    public boolean limitHeightToActivity = false;
    final DialogInterface dialogInterface;
    /**
     * Turns button click messages into listener calls; the constructor builds it on the dialog.
     */
    Handler handler;
    final Window window;

    LinearLayout topPanel;
    CharSequence title;
    CharSequence subtitle;
    TextView titleView;
    TextView subtitleView;
    View logo1;
    View logo2;
    boolean showLogo;
    boolean titleSingleLine;
    CharSequence message;
    TextView messageView;
    View customView;
    /**
     * When set, onCreate applies the four customPadding values to the custom view container after
     * any zeroing by customPaddingZero.
     */
    boolean customPaddingEnabled = false;
    View customTitleView;
    boolean customPaddingZero;
    int customPaddingLeft;
    int customPaddingTop;
    int customPaddingRight;
    int customPaddingBottom;

    boolean titleBarEnabled = true;
    boolean buttonsVisible = true;
    /**
     * Copied into the window's layout gravity in onCreate.
     */
    int gravity;

    /**
     * In dp. Used only when useCustomPadding is set, and converted to pixels in onCreate.
     */
    public int horizontalPaddingDp = 18;
    public int verticalPaddingDp = 16;
    boolean fullPadding;
    boolean useCustomPadding;

    boolean transparentBackground = false;
    /**
     * Selects the second message layout (scrollView2 and message2 inside a horizontal scroller)
     * instead of the plain scrollView and message.
     */
    boolean useAltLayout = false;
    ListView listView;
    /**
     * -1 means no item is checked; onCreate checks and scrolls to the item only when the value is
     * 0 or more.
     */
    int checkedItemPosition = -1;
    CharSequence positiveButtonText;
    Message positiveButtonMessage;
    Button positiveButton;
    Button negativeButton;
    boolean negativeButtonEnabled;
    CharSequence negativeButtonText;
    Message negativeButtonMessage;
    Button neutralButton;
    CharSequence neutralButtonText;
    Message neutralButtonMessage;
    ScrollView scrollView;
    HorizontalScrollView horizontalScrollView;
    boolean positiveButtonWarning;
    /**
     * Button padding in pixels; zero or less falls back to half of defaultPadding.
     */
    int buttonBorder;

    /**
     * Six dp in pixels at the application's display density; at density 2.0 that is 12 px.
     */
    final int defaultPadding = com.alterel.curlfloat.util.display.DensityUtil.dpToPx(SwipeApplication.getAttachedBaseContext().getApplicationContext(), 6.0F);

    /**
     * The window's decor view, assigned in onCreate; every later view lookup goes through it.
     */
    View decorView;
    ListAdapter listAdapter;

    public MyAlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialogInterface = dialog;
        this.window = window;

        this.handler = new ButtonHandler(dialog);
    }

    /**
     * Depth-first search that visits children from last to first and stops at the first view
     * reporting itself as a text editor. A view that is not a group ends its branch.
     */
    static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int i = viewGroup.getChildCount();
        while (i > 0) {
            i--;
            if (containsTextEditor(viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Before onCreate only the field changes and onCreate reads it later; after that the bound
     * title view is updated too.
     */
    public final void setTitle(CharSequence title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    /**
     * Either shows both logos with a title background and hides the title texts, or does the
     * reverse. Any of these views may not be bound yet, hence the null checks.
     */
    public final void setShowLogo(boolean show) {
        this.showLogo = show;
        if (show) {
            if (this.topPanel != null) {
                this.topPanel.setBackgroundResource(R.drawable.dialog_title_bg);
            }
            if (this.titleView != null) {
                this.titleView.setVisibility(View.GONE);
            }
            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(View.GONE);
            }
            if (this.logo1 != null) {
                this.logo1.setVisibility(View.VISIBLE);
            }
            if (this.logo2 != null) {
                this.logo2.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.topPanel != null) {
                this.topPanel.setBackgroundDrawable(null);
            }
            if (this.titleView != null) {
                this.titleView.setVisibility(View.VISIBLE);
            }
            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(View.VISIBLE);
            }
            if (this.logo1 != null) {
                this.logo1.setVisibility(View.GONE);
            }
            if (this.logo2 != null) {
                this.logo2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A listener takes precedence over msg: it is wrapped in a handler message whose what is the
     * button code and whose obj is the listener. Any code other than the three DialogInterface
     * buttons throws IllegalArgumentException.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        Message buttonMessage;
        if (listener != null) {
            buttonMessage = this.handler.obtainMessage(whichButton, listener);
        } else {
            buttonMessage = msg;
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveButtonText = text;
                this.positiveButtonMessage = buttonMessage;
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeButtonText = text;
                this.negativeButtonMessage = buttonMessage;
                return;
            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralButtonText = text;
                this.neutralButtonMessage = buttonMessage;
                return;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * ListView whose recycling during measure can be switched off through recycleEnabled.
     */
    public static class RecycleListView extends ListView {
        boolean recycleEnabled = true;

        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override // android.widget.AbsListView
        protected boolean recycleOnMeasure() {
            return this.recycleEnabled;
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener receives this before
     * context and window are assigned.
     */
    View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    /**
     * A CENTER_HORIZONTAL gravity and a MATCH_PARENT width make a lone button fill the row.
     * The button needs LinearLayout params, and decorView must be set, so call this only from or
     * after onCreate.
     */
    final void styleButton(Button button) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;

        button.setLayoutParams(params);
        // The positive button keeps its warning or normal background and the negative one gets the
        // left-button background; the neutral button is left as it is.
        if (button == this.positiveButton) {
            int resId = this.positiveButtonWarning ? R.drawable.dialog_right_button_warning_bg : R.drawable.dialog_right_button_bg;
            button.setBackgroundResource(resId);
        } else if (button == this.negativeButton) {
            button.setBackgroundResource(R.drawable.dialog_left_button_bg);
        }

        // hide split line
        this.decorView.findViewById(R.id.btn2_solid_split_line).setVisibility(View.GONE);
        this.decorView.findViewById(R.id.btn3_solid_split_line).setVisibility(View.GONE);
    }
}
