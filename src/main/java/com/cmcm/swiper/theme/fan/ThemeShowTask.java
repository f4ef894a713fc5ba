/*
 * Wraps the call close(true) in a Runnable so it can be run later, wherever a Runnable is
 * accepted.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 以 true 参数关闭扇叶主题的任务。
 */
final class ThemeShowTask implements Runnable {
    final FanThemeController owner;

    ThemeShowTask(final FanThemeController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        this.owner.close(true);
    }
}
