package com.cmcm.onews.sdk;

/**
 * Look of the article pages, set by the host through NewsSdk.setONewsDetailsPageStyle. Resource
 * fields are used when above 0 and colours when not 0; the animations only when both are 0 or more.
 */
public class DetailsPageStyle {
    public int titleBackground;
    public int color;
    public int topOffset;
    public int bottomOffset;
    public int backgroundRes;
    public int backgroundColor;
    public int shareIconRes;
    public int backIconRes;
    public int fontIconRes;
    public int actionBarBgRes;
    public int actionBarBgColor;
    public int enterAnim = -1;
    public int exitAnim = -1;
}
