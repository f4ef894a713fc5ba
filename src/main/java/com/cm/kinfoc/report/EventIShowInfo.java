package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_ishow: the contacts page as shown, its play status and up to ten contacts.
 */
public final class EventIShowInfo extends InfocReport {

    public EventIShowInfo() {
        super("cmswipe_ishow");
    }

    public final void put(String name, int value) {
        set(name, value);
    }

    public final EventIShowInfo setPlayStatus(int playStatus) {
        set("playstatus", playStatus);
        return this;
    }

    public final EventIShowInfo setContactsCount(int count) {
        set("contacts_count", count);
        return this;
    }

    /**
     * Columns contact1 to contact10, in the order given.
     */
    public final EventIShowInfo setContacts(String... contacts) {
        for (int i = 0; i < contacts.length; i++) {
            set("contact" + (i + 1), contacts[i]);
        }
        return this;
    }
}
