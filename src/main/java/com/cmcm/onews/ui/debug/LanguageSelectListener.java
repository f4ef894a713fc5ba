/*
 * Item listener of the language list. It only records the tapped position in the activity's
 * pendingIndex; nothing is saved until LanguageConfirmListener runs.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 语言选择监听器.
 */
final class LanguageSelectListener implements DialogInterface.OnClickListener {

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    LanguageSelectListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case 0:
                activity.pendingIndex = 0;
                break;

            case 1:
                activity.pendingIndex = 1;
                break;

            // Positions other than 0 and 1 leave pendingIndex unchanged.
            default:
                break;
        }
    }
}
