package com.cmcm.swiper.theme.fan;

import com.cmcm.swiper.theme.fan.custom.FanItemViewCallback;

/**
 * 扇叶视图的回调接口。
 */
public interface FanCallback {
    /**
     * Returns the item settings the fan view reads. The other methods push settle, speed, level,
     * pause and enabled state.
     */
    FanItemViewCallback getSettings();

    float getProgress();

    void setPaused(boolean paused);

    void setSpeed(int speed);

    void setLevel(int level);

    int getCount();

    void settle(int targetType, int from);

    void reset();

    void setEnabled(boolean enabled);

    void onPrepare();
}
