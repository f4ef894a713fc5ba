package com.telbenex.business.sdk.ui;

/**
 * binder data into view
 *
 */
public interface ViewBinder {
    void bind(KLinearView view, Object data);
}
