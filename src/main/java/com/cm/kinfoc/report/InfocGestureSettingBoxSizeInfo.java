package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_gesture_boxsize: the size of the gesture box.
 */
public final class InfocGestureSettingBoxSizeInfo extends InfocReport {

    public InfocGestureSettingBoxSizeInfo() {
        super("cmswipe_gesture_boxsize");
    }

    public final InfocGestureSettingBoxSizeInfo setType(int type) {
        set("type", type);
        return this;
    }

    public final InfocGestureSettingBoxSizeInfo setWidth(int width) {
        set("width", width);
        return this;
    }

    public final InfocGestureSettingBoxSizeInfo setHeight(int height) {
        set("height", height);
        return this;
    }
}
