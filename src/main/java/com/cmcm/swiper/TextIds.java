package com.cmcm.swiper;

/**
 * The flip pages' tag texts.
 */
public final class TextIds {
    public static final int fl_tag_applications = R.string.fl_tag_applications;
    public static final int fl_tag_recently = R.string.fl_tag_recently;
    public static final int fl_tag_switchers = R.string.fl_tag_switchers;
}
