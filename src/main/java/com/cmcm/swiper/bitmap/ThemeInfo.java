/*
 * Plain holder pairing a theme id with its title and summary; the empty constructor leaves them at
 * 0 and null.
 */
package com.cmcm.swiper.bitmap;

public final class ThemeInfo {
    public String summary;
    public String title;
    public int themeId;

    public ThemeInfo() {
    }

    public ThemeInfo(int themeId, String title, String summary) {
        this.themeId = themeId;
        this.title = title;
        this.summary = summary;
    }
}
