/*
 * Click listener bound to the one-page detail activity; its onClick body is empty, so a click has
 * no effect.
 */
package com.cmcm.onews.ui;

import android.view.View;

final class OnePageClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;
    OnePageClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
