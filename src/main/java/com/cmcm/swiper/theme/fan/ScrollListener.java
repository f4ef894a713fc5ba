package com.cmcm.swiper.theme.fan;

/**
 * What FanMum tells about its turning: the offset while it turns, the page it settles on, a settle
 * that closes the fan, its first size, and whether its window shows.
 */
public interface ScrollListener {
    /** offset is in degrees, ±100 being one page step, with index the page in front. */
    void onScroll(float offset, int index);

    void onPageChanged(int index);

    /** The fan is to close; FanMum passes (2,1) for a fling, (1,2) and (1,4) for taps, (3,0) on focus loss. */
    void onSettle(int targetType, int from);

    void onSizeReady();

    boolean isShowing();
}
