package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;
import com.cm.kinfoc.PhoneInfo;

/**
 * Table cmswipe_main: the state of the swipe panel when it is used, its switches and the sizes
 * of its lists.
 */
public final class EventSwipeMaininfo extends InfocReport {

    public EventSwipeMaininfo() {
        super("cmswipe_main");
    }

    public final EventSwipeMaininfo setActionName(byte actionname) {
        set("actionname", actionname);
        return this;
    }

    public final EventSwipeMaininfo setAlert(byte alert) {
        set("alert", alert);
        return this;
    }

    public final EventSwipeMaininfo setPermission(byte permission) {
        set("permission", permission);
        return this;
    }

    public final EventSwipeMaininfo setSwipe(byte swipe) {
        set("swipe", swipe);
        return this;
    }

    public final EventSwipeMaininfo setPhoneSms(int phonesms) {
        set("phonesms", phonesms);
        return this;
    }

    public final EventSwipeMaininfo setMobileNum(byte mobilenum) {
        set("mobilenum", mobilenum);
        return this;
    }

    public final EventSwipeMaininfo setToolNum(byte toolnum) {
        set("toolnum", toolnum);
        return this;
    }

    public final EventSwipeMaininfo setFavorNum(byte favornum) {
        set("favornum", favornum);
        return this;
    }

    /**
     * Stamps the row with the network type: 1 Wi-Fi, 2 mobile, 0 none.
     */
    public final EventSwipeMaininfo fillNetInfo() {
        set("net", PhoneInfo.getNetworkType());
        return this;
    }

    /**
     * Stamps the row with the current time in seconds.
     */
    public final EventSwipeMaininfo fillTime() {
        set("time", (int) (System.currentTimeMillis() / 1000));
        return this;
    }

    public final EventSwipeMaininfo setRestrict(byte restrict) {
        set("restrict", restrict);
        return this;
    }

    public final EventSwipeMaininfo setShortcutNum(byte shortcutnum) {
        set("shortcutnum", shortcutnum);
        return this;
    }

    public final EventSwipeMaininfo setFirstPhoneAppTime(long firstPhoneAppTime) {
        set("first_phone_app_time", String.valueOf(firstPhoneAppTime));
        return this;
    }

    public final EventSwipeMaininfo setBelongSetup(byte belongSetup) {
        set("belong_setup", belongSetup);
        return this;
    }
}
