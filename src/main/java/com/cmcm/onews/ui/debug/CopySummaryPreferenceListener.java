/*
 * Preference click listener that copies the summary of the activity's androidIdPref to the
 * clipboard, using the SDK's application context, and then shows a copied toast.
 */
package com.cmcm.onews.ui.debug;

import android.preference.Preference;

import com.cmcm.onews.sdk.NewsSdk;

/**
 * 复制摘要到剪贴板的监听器.
 */
final class CopySummaryPreferenceListener implements Preference.OnPreferenceClickListener {
    /**
     * 指定关联到的 activity 实例.
     */
    final NewsDebugSettingActivity activity;

    CopySummaryPreferenceListener(NewsDebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // Appending an empty string turns the CharSequence summary into a String; a null summary
        // becomes the text "null".
        NewsDebugSettingActivity.copyToClipboard(
                NewsSdk.INSTAMCE.getAppContext(),
                activity.androidIdPref.getSummary() + "");
        activity.showToast("已复制");
        // Returning false reports the click as not handled, so the preference's own click handling
        // can still run.
        return false;
    }
}
