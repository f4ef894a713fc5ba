/*
 * View click listener that closes its NewsDebugDetailStyleActivity by calling finish.
 */
package com.cmcm.onews.ui.debug;

import android.view.View;

/**
 * 关闭按钮点击监听器.
 */
final class StyleActivityCloseListener implements View.OnClickListener {

    /**
     * 指定监听器所关联到的 activity.
     */
    final NewsDebugDetailStyleActivity activity;

    StyleActivityCloseListener(
            NewsDebugDetailStyleActivity activity) {
        this.activity = activity;
    }

    /**
     * 在 activity 上执行关闭动作.
     */
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
