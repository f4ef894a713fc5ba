/*
 * Fills in a CustomBackground's image from the current theme, but only when it has no image or its
 * image is recycled. CustomFanController.hide posts it to BackgroundThread. If the theme has no
 * image, it falls back to a solid paint colour. It ends with postInvalidate, which may be called
 * from a thread other than the UI thread.
 */
package com.cmcm.swiper.theme.fan.custom;

import com.cmcm.swiper.ColorRes;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;

final class BackgroundLoadTask implements Runnable {

    final CustomBackground background;

    BackgroundLoadTask(CustomBackground view) {
        background = view;
    }

    @Override
    public final void run() {
        // A live bitmap means there is nothing to do, so posting the task again is cheap.
        if (background.bitmap == null || background.bitmap.isRecycled()) {

            ThemeManager manager = ThemeManager.getInstance();
            if (manager != null) {
                Theme theme = manager.getCurrentTheme();
                if (theme == null) {
                    background.bitmap = null;
                    return;
                }

                background.bitmap = theme.loadImage("fanner_big_bg");
                // The theme can override the default colour under the same key as the image. The
                // result is kept in pageIndex and used as the paint colour.
                if (background.bitmap == null) {
                    int color = background.getResources().getColor(ColorRes.color_swipe_big_bg_default);
                    background.pageIndex = theme.getOverrideColor("fanner_big_bg", color);
                    background.paint.setColor(background.pageIndex);
                }
            } else {
                // With no ThemeManager instance there is no theme to ask, so the default colour is
                // used directly.
                background.pageIndex = background.getResources().getColor(ColorRes.color_swipe_big_bg_default);
                background.paint.setColor(background.pageIndex);
            }
            background.postInvalidate();
        }
    }
}
