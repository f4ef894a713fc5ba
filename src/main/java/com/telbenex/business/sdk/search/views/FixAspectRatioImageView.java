/*
 * An app-icon image view that works out its own height from its width whenever the measured height
 * comes in as zero. The ratio comes from XML attributes. Only the constructors that receive an
 * AttributeSet read it; the context-only constructor leaves it at 0.0.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.AttrIds;

public class FixAspectRatioImageView extends AppIconImageView {
    private double aspectRatio;

    public FixAspectRatioImageView(Context context) {
        super(context);
    }

    public FixAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FixAspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A zero height means height = width × ratio. For example, width 400 with ratio 0.5225
        // gives (int) 209.0 = 209. Both sizes are used as given, whatever the spec modes.
        if (heightSize == 0) {
            heightSize = (int) (widthSize * aspectRatio);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The derived height is written back into the layout params as well as measured with.
            lp.height = heightSize;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                AttrIds.AppIconMatchImageViewAttr);
        // If no styled attributes come back, the same 0.5225 used as the attribute default is
        // applied.
        if (null != a && a.length() > 0) {

            float fa = a.getFloat(AttrIds.AppIconMatchImageViewAttr_app_image_ratio,
                    0.5225f);

            this.aspectRatio = fa;

            a.recycle();

        } else {
            aspectRatio = 0.5225;
        }

    }
}
