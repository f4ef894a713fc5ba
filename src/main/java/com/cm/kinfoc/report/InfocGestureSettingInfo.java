package com.cm.kinfoc.report;

import com.cm.kinfoc.InfocReport;

/**
 * Table cmswipe_gesture_setting: a gesture setting: the action key found and the key mask.
 */
public final class InfocGestureSettingInfo extends InfocReport {

    public InfocGestureSettingInfo() {
        super("cmswipe_gesture_setting");
    }

    public final InfocGestureSettingInfo setActionFindKey(byte actionFindKey) {
        set("action_find_key", actionFindKey);
        return this;
    }

    public final InfocGestureSettingInfo setKeyMaskMap(byte keyMaskMap) {
        set("key_mask_map", keyMaskMap);
        return this;
    }
}
