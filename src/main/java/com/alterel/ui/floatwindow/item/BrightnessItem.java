/*
 * Cycles screen brightness through automatic, low, medium and full on each tap, and keeps the
 * item's cached state in step with the system settings. getState maps SCREEN_BRIGHTNESS_MODE and
 * SCREEN_BRIGHTNESS to states 0–3. execute writes the next mode or value and shows a toast. A
 * BrightnessObserver registered with the first listener calls notifyChanged when the derived state
 * moves. Writes that throw SecurityException mark the item busy and go through
 * FloatItem.requestPermission.
 */
package com.alterel.ui.floatwindow.item;

import android.database.ContentObserver;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.R;

/**
 * 亮度设置按钮
 */
public final class BrightnessItem extends FloatItem {

    /** 亮度模式变化时的监听器 */
    private ContentObserver brightnessObserver;

    public BrightnessItem() {
        title = context.getString(R.string.float_type_bright);
        // Makes getActiveColor return the theme's on color whatever the brightness state.
        useAccentColor = true;
    }

    /**
     * 图片状态，从自动 ->弱 ->中 ->强 ->自动
     */
    @Override
    public final int getState() {

        // In manual mode the raw value is bucketed against 255*0.1 = 25.5 and 255*0.5 = 127.5. The
        // values execute writes (25, 127, 254) therefore read back as states 1, 2 and 3, which
        // keeps the cycle consistent with what the observer sees.
        try {

            // 如果当前亮度模式是自动，图标为自动图标
            if (Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                currentState = 0;
            } else {

                // 取得当前实际亮度值
                int brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

                // 亮度低于10%，图标为10%
                if (brightness < (255 * 0.1)) {
                    currentState = 1;
                } else // 亮度低于50%
                if (brightness < (255 * 0.5)) {
                    currentState = 2;
                } else // 亮度低于100%
                if (brightness < 255) {
                    currentState = 3;
                } else // 亮度为100% ，图标为100%
                {
                    currentState = 3;
                }

            }
        } catch (Settings.SettingNotFoundException e) {
            // If either setting is missing, the state falls back to 3, so the next execute
            // switches to automatic mode.
            currentState = 3;
        }
        // The result is also cached in currentState, which BrightnessObserver compares against to
        // decide whether to notify.
        return currentState;
    }

    /**
     * Only values from -1 to 254 are written; anything outside that range is ignored without a
     * write.
     */
    private void setBrightness(int value) {

        // 检查合法性，检查通过后设置亮度值
        if (value >= -1 && value < 255) {
            try {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
            } catch (SecurityException e) {
                // A SecurityException from the write sets busy and starts the permission request.
                // Other exceptions are only logged and leave busy unchanged.
                this.busy = true;
                requestPermission();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setBrightnessMode(int value) {
        try {
            // busy is cleared before the write, so a successful write leaves it false; it becomes
            // true again only if the write throws SecurityException.
            this.busy = false;
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, value);
        } catch (SecurityException e) {
            this.busy = true;
            requestPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current state, writes the next step of the cycle 0→1→2→3→0, and sets currentState
     * directly instead of re-reading settings. For example, from automatic (0) it switches to
     * manual mode and writes 25, giving state 1. Any exception is swallowed, so a failed step
     * shows no toast.
     */
    @Override
    public final void execute() {
        // 按键执行
        try {

            // Clears busy at the start of each tap, before setBrightness or setBrightnessMode may
            // set it again.
            super.execute();
            switch (getState()) {
                case 0: // 亮度自动 切换为10%
                    setBrightnessMode(0);
                    setBrightness(25);

                    // 图标切换为暗
                    currentState = 1;
                    break;
                case 1: // 亮度 = 10% 切换为 50%

                    setBrightness(127);

                    // 图标切换为中
                    currentState = 2;
                    break;
                case 2: // 亮度 = 50% 切换为 100%

                    setBrightness(254);

                    // 图标切换为亮
                    currentState = 3;
                    break;
                case 3: // 亮度 = 100% 切换为自动

                    setBrightnessMode(1);

                    // 图标切换为自动
                    setBrightness(-1);
                    currentState = 0;
                    break;
            }

            // 显示通知
            int state = currentState;
            // The new state 0–3 is used directly as the drawable level of the current icon.
            if (icon != null) {
                ((LevelListDrawable) icon).setLevel(state);
            }
            // The toast text comes from the cached currentState just set above, not from a fresh
            // settings read.
            showToast();
        } catch (Exception e) {

        }

    }

    @Override
    public final void refreshTitle() {
        title = context.getString(R.string.float_type_bright);
    }

    @Override
    public final void addListener(FloatItemListener listener) {

        super.addListener(listener);

        // The observer is created and registered for both brightness URIs only for the first
        // listener. Its callbacks run on the main looper through this handler.
        if (brightnessObserver == null) {

            // 使用主线程handler
            AppContextHolder.getInstance();
            Looper looper = AppContextHolder.getContext().getMainLooper();
            Handler handler = new Handler(looper);

            // 注册亮度变化消息监听器
            brightnessObserver = new BrightnessObserver(this, handler);
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, brightnessObserver);
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false, brightnessObserver);
        }
    }

    @Override
    public final void removeListener(FloatItemListener listener) {

        super.removeListener(listener);

        // Unregisters only after the last listener is gone, matching the single registration in
        // addListener. Clearing the field lets a later addListener register a fresh observer.
        if (brightnessObserver != null && (listeners == null || listeners.size() == 0)) {

            // 取消亮度变化消息订阅
            context.getContentResolver().unregisterContentObserver(brightnessObserver);
            brightnessObserver = null;
        }
    }

    @Override
    public final String getToastText() {

        String label = "";

        // States outside 0–3 leave the label empty inside the brightness template.
        switch (currentState) {
            case 1: // 当前亮度10%
                label = "10%";
                break;
            case 0: // 当前为自动
                label = context.getString(R.string.float_toast_template_brightness_auto);
                break;
            case 2: // 当前亮度50%
                label = "50%";
                break;
            case 3: // 当前亮度100%
                label = "100%";
                break;
        }
        return context.getString(R.string.float_toast_template_brightness_r2, label);
    }

    @Override
    public final int getSwitchType() {
        return 1;
    }

    @Override
    public final String getIconKey() {

        String key = "";

        // Unlike getToastText, this re-reads the settings through getState. An unexpected state
        // yields an empty icon key.
        switch (getState()) {
            default:
                break;
            case 1: // 亮度:10%
                key = this.labelConfig.brightnessLowIcon;
                break;
            case 2: // 亮度:50%
                key = labelConfig.brightnessMediumIcon;
                break;
            case 0: // 亮度:自动
                key = this.labelConfig.brightnessAutoIcon;
                break;
            case 3: // 亮度100%
                key = this.labelConfig.brightnessHighIcon;
                break;
        }
        return key;
    }

    @Override
    public final String getLabel() {

        // Always the on color, so getThemeColorKey draws the icon in the on style at every
        // brightness level.
        return labelConfig.getOnColor();
    }
}
