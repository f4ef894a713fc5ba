package com.alterel.curlfloat.util.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 调整居中样式的联系人头像
 */
public class ContactTextView extends TextView {

  private int mBaseTopPadding = Integer.MIN_VALUE;

  public ContactTextView(Context context) {
    super(context);
  }

  public ContactTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ContactTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    Paint.FontMetrics metrics = getPaint().getFontMetrics();
    float height = (float) Math.ceil(metrics.descent - metrics.ascent);

    float p = (getWidth() - height) / 2;
    // Left padding puts the text start at (width − line height)/2 − 12 px. For example, width 120
    // and line height 40 give 28. Top padding is 5 px more than its original value.
    if (mBaseTopPadding == Integer.MIN_VALUE) {
      mBaseTopPadding = getPaddingTop();
    }
    setPadding((int) p - 12, mBaseTopPadding + 5, getPaddingRight(), getPaddingBottom());
  }
}
