package com.telbenex.business.sdk.market;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telbenex.business.sdk.AttrIds;

/**
 * Image view that takes its full width and, when no height is given (height == 0),
 * derives the height from the width by a configurable ratio (default 0.5225).
 */

public class AppIconMatchImageView extends ImageView {

  /**
   * Height-to-width ratio. Defaults to 0.5225 unless the attributes set it.
   */
  private double aspectRatio;

  public AppIconMatchImageView(Context context) {
    super(context);
    aspectRatio = .5225;
  }

  public AppIconMatchImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadAttributes(context, attrs);
  }

  public AppIconMatchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadAttributes(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // A height of 0 means the height is derived from the width. For example, width 1000 at ratio
    // 0.5225 gives 522, because the int cast truncates 522.5.
    if (height == 0) {
      height = (int) (width * aspectRatio);
      // The derived height is written back to the layout params, so later passes see a nonzero
      // height and skip this branch.
      if (getLayoutParams() != null) {
        getLayoutParams().height = height;
      }
    }
    setMeasuredDimension(width, height);
  }

  private void loadAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs,
            AttrIds.AppIconMatchImageViewAttr);
    if (attributes != null && attributes.length() > 0) {
      aspectRatio = attributes.getFloat(AttrIds.AppIconMatchImageViewAttr_app_image_ratio, .5225f);
      attributes.recycle();
    } else {
      aspectRatio = .5225;
    }
  }
}
