package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_gesture_count: gesture counts by direction and by time window.
 */
public final class InfocGestureSettingGestureInfo extends InfocReport {

    public InfocGestureSettingGestureInfo() {
        super("cmswipe_gesture_count");
    }

    public final InfocGestureSettingGestureInfo setUp(int up) {
        set("up", up);
        return this;
    }

    public final InfocGestureSettingGestureInfo setDown(int down) {
        set("down", down);
        return this;
    }

    public final InfocGestureSettingGestureInfo setLeft(int left) {
        set("left", left);
        return this;
    }

    public final InfocGestureSettingGestureInfo setRight(int right) {
        set("right", right);
        return this;
    }

    public final InfocGestureSettingGestureInfo setThirtySecondsUp(int thirtysecondsUp) {
        set("thirtyseconds_up", thirtysecondsUp);
        return this;
    }

    public final InfocGestureSettingGestureInfo setOneMinuteUp(short oneminuteUp) {
        set("oneminute_up", oneminuteUp);
        return this;
    }

    /**
     * Stamps the row with the current time in seconds.
     */
    public final InfocGestureSettingGestureInfo fillTime() {
        set("time", (int) (System.currentTimeMillis() / 1000));
        return this;
    }

    public final InfocGestureSettingGestureInfo setFiveMinUp(int fiveminUp) {
        set("fivemin_up", fiveminUp);
        return this;
    }

    public final InfocGestureSettingGestureInfo setFifteenMinUp(int fifteenminUp) {
        set("fifteenmin_up", fifteenminUp);
        return this;
    }
}
