/*
 * Confirm button of the language dialog. It applies the position recorded earlier in pendingIndex:
 * it shows that entry of languageNames as the summary, saves the index under setting_language_key,
 * and closes the dialog.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * 语言确认按钮点击监听器.
 */
final class LanguageConfirmListener implements DialogInterface.OnClickListener{

    /**
     * 指定关联到的 activity.
     */
    final NewsDebugSettingActivity activity;

    LanguageConfirmListener(
            NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        activity.languagePref.setSummary(activity.languageNames[activity.pendingIndex]);

        // commit writes synchronously, so the index is stored before the dialog is dismissed.
        activity.sharedPreferences
                .edit()
                .putInt(
                        "setting_language_key",
                        activity.pendingIndex)
                .commit();
        dialog.dismiss();
    }
}
