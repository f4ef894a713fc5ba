package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_phone_appear: the panel appeared, with whether the swipe window is on.
 */
public final class EventPhoneAppearInfo extends InfocReport {

    public EventPhoneAppearInfo() {
        super("cmswipe_phone_appear");
    }

    public final EventPhoneAppearInfo setValue(int value) {
        set("value", value);
        return this;
    }
}
