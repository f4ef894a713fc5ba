/*
 * A TextureView subclass with no behavior of its own; both constructors pass the layout
 * attributes, and optionally a default style, straight to TextureView.
 */
package com.evrolio.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

@TargetApi(14)
public class MyTextureView extends TextureView {

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
