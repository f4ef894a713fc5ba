/*
 * ContentObserver that BrightnessItem registers on the brightness value and mode settings. On each
 * change it re-derives the item's state and calls notifyChanged only when that state differs from
 * the cached one.
 */
package com.alterel.ui.floatwindow.item;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 亮度模式变化观察者
 */
final class BrightnessObserver extends ContentObserver {

    final BrightnessItem owner;

    /**
     * 构造函数
     */
    BrightnessObserver(BrightnessItem owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {

        // 记录变化前的状态
        int lastState = owner.currentState;

        // 如果状态产生变化，通知owner
        if (owner.getState() != lastState) {
            owner.notifyChanged();
        }
    }
}
