/*
 * An AppItem whose execute does nothing. Its isActive returns dismissed2, which the constructor
 * sets to false and which this class never changes.
 */
package com.alterel.ui.swipe;

import com.alterel.ui.floatwindow.item.AppItem;

public final class DismissibleFloatWindow extends AppItem {
    boolean dismissed2 = false;

    public DismissibleFloatWindow() {
        this.dismissed2 = false;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final boolean isActive() {
        return this.dismissed2;
    }
}
