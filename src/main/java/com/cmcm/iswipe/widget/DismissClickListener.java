package com.cmcm.iswipe.widget;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final AddAppWindowView owner;

    DismissClickListener(AddAppWindowView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The header line is hidden first, then the suggestion grid slides back in.
        this.owner.headerLine.setVisibility(View.GONE);
        AddAppWindowView.showHeaderGrid(this.owner);
    }
}
