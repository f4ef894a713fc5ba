/*
 * Builds a title bar by inflating the k_title layout into this frame, with a title view that acts
 * as a back control and an optional text button. The title text, its size and the button text come
 * from XML attributes or setTitle, and onFinishInflate pushes them into the child views. onMeasure
 * copies the stored title again on each pass, and taps on the title reach the OnBackListener.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telbenex.business.sdk.R;

public class KTitle extends FrameLayout implements View.OnClickListener {

    private TextView titleBackView;
    private Button actionButton;
    private ImageButton actionImageButton;
    private String title = null;
    private int titleSize;
    private String buttonTitle = null;
    private OnBackListener backListener;
    private boolean clickable = true;

    public KTitle(final Context context) {
        super(context);
        inflate(getContext(), R.layout.k_title, this);
        // Inflating from code does not trigger onFinishInflate, so it is called here to find the
        // child views and set the click listeners; without this call titleBackView stays null and
        // onMeasure fails.
        onFinishInflate();
    }

    public KTitle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.k_title, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KPref);
        title = a.getString(R.styleable.KPref_item_title);
        // A value of 0 means no size attribute was given, so the layout's own text size is kept.
        titleSize = a.getInt(R.styleable.KPref_item_title_size, 0);
        buttonTitle = a.getString(R.styleable.KPref_item_title_btn);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        actionButton = (Button) findViewById(R.id.action_btn);
        actionImageButton = (ImageButton) findViewById(R.id.action_img_btn);
        titleBackView = (TextView) findViewById(R.id.title_back);

        if (!TextUtils.isEmpty(title)) {
            titleBackView.setText(title);

            if (titleSize != 0) {
                // The stored integer is read as sp, so a value of 18 gives 18sp on any screen
                // density.
                titleBackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }

            if(!clickable) {
                titleBackView.setCompoundDrawables(null, null, null, null);
                titleBackView.setClickable(false);
            }
        }
        titleBackView.setOnClickListener(this);

        // With no button text, the button keeps the visibility set in the layout.
        if(!TextUtils.isEmpty(buttonTitle)){
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(buttonTitle);
        }

        setOnClickListener(this);
    }

    public void setTitle(final int resId) {
        // The string is only stored here; it shows on screen at the next measure pass.
        title = getContext().getString(resId);
    }

    public void setTitle(final String title) {
        // Null becomes an empty string, so the title field never holds null after this call.
        if(title == null) {
            this.title = "";
        } else {
            this.title = title;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-apply the title so changes made through setTitle are shown
        titleBackView.setText(title);
        if(!clickable) {
            titleBackView.setCompoundDrawables(null, null, null, null);
            titleBackView.setClickable(false);
        }
    }

    public void setonBackListener(OnBackListener listener) {
        backListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks on both the title view and the whole bar come here, but only a title_back click
        // with a listener set calls onBack.
        if (v.getId() == R.id.title_back && backListener != null) {
            backListener.onBack();
        }
    }
}
