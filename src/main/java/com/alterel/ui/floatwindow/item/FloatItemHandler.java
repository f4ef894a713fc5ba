/*
 * Main-looper Handler owned by one FloatItem. Message 1, posted by notifyChanged, calls onChanged
 * on each registered listener in the order they were added. Other message codes are ignored.
 */
package com.alterel.ui.floatwindow.item;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 图标切换消息处理器
 */
final class FloatItemHandler extends Handler {

    final FloatItem owner;

    FloatItemHandler(FloatItem owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Until the first addListener the list is null, so earlier notifications reach no one.
        switch (msg.what) {
            // 图标状态更新
            case 1:
                // 如果有监听器
                if (this.owner.listeners != null) {

                    // 遍历所有监听器
                    for (FloatItemListener listener : this.owner.listeners) {

                        // 通知状态更新
                        listener.onChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
