/*
 * Two getters, one returning a Typeface and one returning a ContextWrapper.
 */
package com.telbenex.business.sdk.config;

import android.content.ContextWrapper;
import android.graphics.Typeface;

/**
 * 加载资源
 */
public interface ResourceProvider {

    public Typeface getTypeface();

    public ContextWrapper getContextWrapper();
}
