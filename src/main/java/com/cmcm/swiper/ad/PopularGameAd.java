/*
 * Plain data for one popular-game ad: PopularGameAdView reads title, subTitle and btnText for its
 * texts and frameSecond, animationSecond and animCount for the frame animation, while toString
 * prints every field.
 */
package com.cmcm.swiper.ad;

public final class PopularGameAd {
    private String appId;
    String btnText;
    int everyDayCount;
    int frameSecond;
    private String linkUrl;
    String packageName;
    String subTitle;
    int totalCount;
    String title;
    int spaceHour;
    int userPercent;
    int animationSecond;
    /**
     * Upper bound on how many times message 3 starts the frame animation.
     */
    int animCount;
    private String zipIconUrl;

    @Override
    public final String toString() {
        return "PopularGameAd{mAppId='" + this.appId + "', mPackageName='" + this.packageName + "', mTitle='" + this.title + "', mSubTitle='" + this.subTitle + "', mBtnText='" + this.btnText + "', mLinkUrl='" + this.linkUrl + "', mZipIconUrl='" + this.zipIconUrl + "', mTotalCount=" + this.totalCount + ", mEveryDayCount=" + this.everyDayCount + ", mSpaceHour=" + this.spaceHour + ", mUserPercent=" + this.userPercent + ", mFrameSecond=" + this.frameSecond + ", mAnimationSecond=" + this.animationSecond + ", mAnimCount=" + this.animCount + '}';
    }
}
