/*
 * Logs a rate-guide report with code 1 and removes the owner's rate layout from the given
 * container.
 */
package com.cmcm.iswipe.settings;

import android.view.View;
import android.view.ViewGroup;

import com.cm.kinfoc.report.RateGuideReport;

final class DismissOnClick implements View.OnClickListener {

    final SwipeSettings owner;
    final ViewGroup container;

    DismissOnClick(final SwipeSettings settings, final ViewGroup root) {
        owner = settings;
        container = root;
    }

    @Override
    public final void onClick(final View view) {
        RateGuideReport.report((byte) 1);
        // A null container skips the removal, but the report has already been sent.
        if (null != container) {
            container.removeView(owner.rateLayout);
        }
    }
}
