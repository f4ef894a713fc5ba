/*
 * Toggles Wi-Fi through WifiManager and keeps a 0/1 state that is updated immediately on tap and
 * corrected by WifiStateReceiver broadcasts. getState queries WifiManager only while the listening
 * flag is set, which addListener does, and otherwise returns the cached state. wifiState and
 * lastState hold raw WifiManager state codes, which the receiver compares to decide when to call
 * notifyChanged.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.cmcm.swiper.R;

/**
 * wifi切换
 */
public final class WifiItem extends FloatItem {

    /** 状态广播器 */
    private BroadcastReceiver wifiReceiver;
    /**
     * Raw WifiManager state code from the latest query, tap or broadcast.
     */
    int wifiState;
    /**
     * While true, the next getState queries WifiManager once and then clears the flag.
     */
    boolean listening = true;
    /**
     * The last raw code acted on. The receiver notifies only when a new stable code differs from
     * it.
     */
    int lastState;

    public WifiItem() {

        // 名称对应资源文件
        title = context.getString(R.string.float_type_wifi);

        // A single receiver instance is created here and reused for every register and unregister.
        wifiReceiver = new WifiStateReceiver(this);

        dismissOnTap = false;

        // 多状态切换
        stateful = true;
    }


    @Override
    public final int getState() {

        // This is a one-shot query; afterwards currentState changes only through execute or
        // WifiStateReceiver.
        if (listening) {
            listening = false;
            WifiManager wMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wMgr != null) {

                // 获取wifi的状态
                this.wifiState = wMgr.getWifiState();
                lastState = wifiState;
                currentState = wMgr.isWifiEnabled() ? 1 : 0;
            } else {
                currentState = 0;
            }
        }

        return currentState;

    }

    /**
     * Flips the cached state first, then asks WifiManager for that state and toasts it without
     * waiting for the radio. lastState is set to the stable target code (3 for enabled, 1 for
     * disabled). As a result, the broadcast confirming the target does not notify again, while a
     * different stable outcome does.
     */
    @Override
    public final synchronized void execute() {
        super.execute();

        // 切换显示状态
        currentState = invertState(currentState);

        WifiManager wMgr = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);

        // 获取当前wifi状态
        wifiState = wMgr.getWifiState();

        // 切换wifi
        wMgr.setWifiEnabled(currentState != 0);

        // 重置最后状态
        lastState = currentState == 1 ? 3 : 1;

        // 显示通知
        showToast();
    }

    /**
     * Uses currentState instead of getState, so the toast shows the state execute just chose
     * rather than a fresh query.
     */
    @Override
    public final String getToastText() {

        String label = "";

        int state = currentState;
        if (state == 0) {
            label = context.getString(R.string.float_toast_template_off, this.title);
        } else if (state == 1) {
            label = context.getString(R.string.float_toast_template_on, this.title);
        }

        return label;
    }

    @Override
    public final void refreshTitle() {
        title = context.getString(R.string.float_type_wifi);
    }

    @Override
    public final void addListener(FloatItemListener listener) {

        // Each call registers the receiver and re-arms listening, so the next getState reads the
        // real Wi-Fi state again.
        super.addListener(listener);

        // 取得wifi状态消息事件
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(wifiReceiver, iFilter);
        listening = true;
    }

    @Override
    public final void removeListener(FloatItemListener listener) {

        super.removeListener(listener);

        // Once no listeners remain, listening is cleared and the receiver is unregistered. An
        // exception from unregisterReceiver, such as for a receiver that is not registered, is
        // ignored.
        if (listeners == null || listeners.size() == 0) {
            try {
                listening = false;

                // 取消wifi状态消息订阅
                context.unregisterReceiver(wifiReceiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public final String getIconKey() {

        return labelConfig.wifiIcon;
    }

    @Override
    public final String getLabel() {

        // Same rule as FloatItem.getLabel: state 0 gives the off color and anything else the on
        // color.
        return getState() == 0 ? labelConfig.getOffColor() : labelConfig.getOnColor();
    }

    @Override
    public final int getSwitchType() {

        return 2;
    }
}
