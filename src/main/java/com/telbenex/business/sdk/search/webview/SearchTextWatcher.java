package com.telbenex.business.sdk.search.webview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typed text (not the address the activity writes itself) becomes the last input, and the next
 * submit searches it.
 */
final class SearchTextWatcher implements TextWatcher {
    final SearchWebViewActivity activity;

    SearchTextWatcher(SearchWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.ignoreTextChange) {
            activity.lastInput = s.toString();
            activity.needSearch = true;
        }
    }
}
