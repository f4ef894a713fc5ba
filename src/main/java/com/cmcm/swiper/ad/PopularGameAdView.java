/*
 * Shows one popular-game ad: a title, a normalised subtitle, an action button and an image that
 * can play a bitmap frame animation. Each constructor creates the touch listener, inflates and
 * wires the views, sizes them from SwiperService's screen dimensions with dp fallbacks, then
 * restores counters and the click flag from FlowPreferences, in that order. Binding and animation
 * run through AdHandle messages: 0 binds the texts, 1 builds the animation, 3 starts a play and
 * schedules 2 after its length, and 2 stops it and schedules 3 after the ad's interval. A button
 * click or a touch on the root reports a click through onAdClick.
 */
package com.cmcm.swiper.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.ViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Pattern;
import com.alterel.curlfloat.util.display.DensityUtil;

public class PopularGameAdView extends LinearLayout implements View.OnClickListener {
    /**
     * Set from outside; while it is null, binding, frame setup and click handling do nothing.
     */
    public PopularGameAd ad;
    Button actionButton;
    ImageView adImage;
    View.OnTouchListener adImageListener;
    /**
     * Set by onAdClick and restored from SWIPE_GAME_AD_SHOW_IS_CLICK, the key AdClickRecordTask
     * writes.
     */
    public boolean clicked;
    /**
     * Built by message 1, started by message 3 and stopped by message 2.
     */
    public AnimationDrawable frameAnimation;
    /**
     * Bitmaps in play order; null or empty makes message 1 show a static drawable instead.
     */
    public ArrayList<Bitmap> frames;
    AdLoadListener loadAdListener;
    private LinearLayout rootLayout;
    TextView titleView;
    TextView subtitleView;
    /**
     * This field and the next three are read from FlowPreferences by loadPreferences, with 0
     * passed as each default.
     */
    public long lastShowTime = 0;
    public int totalShowCount = 0;
    public int everydayShowCount = 0;
    public long showIntervalTime = 0;
    /**
     * Counts plays started by message 3; once it reaches ad.animCount no further play starts.
     */
    public int playedAnimCount;
    /**
     * Created after the superclass constructor and before initViews, and holds this view only
     * weakly.
     */
    public AdHandle handler = new AdHandle(this);

    /**
     * Delay used before the next play; 0 when no ad is set, which keeps message 2 from scheduling
     * another play.
     */
    final int getIntervalAnimTime() {
        if (this.ad != null) {
            return this.ad.animationSecond;
        }
        return 0;
    }

    public PopularGameAdView(Context context) {
        super(context);
        // Must exist before initViews, which attaches it to the root layout; otherwise a null
        // listener would be set.
        this.adImageListener = new AdTouchListener(this);
        initViews();
        // Needs the button, image and subtitle views that initViews looked up.
        adjustLayout();
        loadPreferences();
    }

    /**
     * This constructor inflates the layout and loads preferences like the others.
     */
    public PopularGameAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.adImageListener = new AdTouchListener(this);
        initViews();
        adjustLayout();
        loadPreferences();
    }

    public PopularGameAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.adImageListener = new AdTouchListener(this);
        initViews();
        adjustLayout();
        loadPreferences();
    }

    public void setLoadAdListener(AdLoadListener adLoadListener) {
        this.loadAdListener = adLoadListener;
    }

    private void initViews() {
        // Passing this as the parent attaches the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(LayoutIds.swipe_popular_game_position_ad, this);
        this.rootLayout = (LinearLayout) findViewById(ViewIds.swipe_popular_position_ad_root);
        this.adImage = (ImageView) findViewById(ViewIds.swipe_popular_position_ad_iv);
        this.actionButton = (Button) findViewById(ViewIds.swipe_popular_position_ad_btn);
        this.titleView = (TextView) findViewById(ViewIds.swipe_popular_position_ad__tv_title);
        this.subtitleView = (TextView) findViewById(ViewIds.swipe_popular_position_ad_tv_subtitle);
        this.actionButton.setOnClickListener(this);
        this.rootLayout.setOnTouchListener(this.adImageListener);
    }

    private void adjustLayout() {
        LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.swipe_popular_position_main_root);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        int screenHeight = SwiperService.screenHeight;
        // A known screen height scales the top margin, e.g. 1920 / 8.7 truncates to 220; otherwise
        // a fixed 72 dp is used.
        if (screenHeight > 0) {
            layoutParams.topMargin = (int) (screenHeight / 8.7f);
        } else {
            layoutParams.topMargin = DensityUtil.dpToPx(getContext(), 72.0f);
        }
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.actionButton.getLayoutParams();
        int screenWidth = SwiperService.screenWidth;
        if (screenWidth > 0) {
            // A 1080 by 1920 screen gives a 240 by 96 button.
            layoutParams2.width = (int) (screenWidth / 4.5f);
            layoutParams2.height = (int) (SwiperService.screenHeight / 20.0f);
        } else {
            layoutParams2.width = DensityUtil.dpToPx(getContext(), 80.0f);
            layoutParams2.height = DensityUtil.dpToPx(getContext(), 32.0f);
        }
        this.actionButton.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.adImage.getLayoutParams();
        int screenWidth2 = SwiperService.screenWidth;
        if (screenWidth2 > 0) {
            // The same screen gives an image 270 wide and 1920 / 7.1 = 270 tall, close to square
            // like the 90 dp fallback.
            layoutParams3.width = (int) (screenWidth2 / 4.0f);
            layoutParams3.height = (int) (SwiperService.screenHeight / 7.1f);
        } else {
            layoutParams3.height = DensityUtil.dpToPx(getContext(), 90.0f);
            layoutParams3.width = DensityUtil.dpToPx(getContext(), 90.0f);
        }
        this.adImage.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) this.subtitleView.getLayoutParams();
        if (SwiperService.screenWidth > 0) {
            // 1080 / 11 truncates to 98-pixel margins on each side of the subtitle.
            layoutParams4.rightMargin = (int) (SwiperService.screenWidth / 11.0f);
            layoutParams4.leftMargin = (int) (SwiperService.screenWidth / 11.0f);
            return;
        }
        layoutParams4.rightMargin = DensityUtil.dpToPx(getContext(), 32.0f);
        layoutParams4.leftMargin = DensityUtil.dpToPx(getContext(), 32.0f);
    }

    private void loadPreferences() {
        // Each value comes from its own key; the click flag defaults to false, everything else to
        // 0.
        this.lastShowTime = FlowPreferences.getInstance(getContext()).getLong("SWIPE_SHOW_AD_LOCAL_TIME_INTERVAL", 0L);
        this.clicked = FlowPreferences.getInstance(getContext()).getBoolean("SWIPE_GAME_AD_SHOW_IS_CLICK", false);
        this.totalShowCount = FlowPreferences.getInstance(getContext()).getInt("SWIPE_GAME_AD_SHOW_TOTAL_COUNT", 0);
        this.everydayShowCount = FlowPreferences.getInstance(getContext()).getInt("SWIPE_GAME_AD_EVERYDAY_SHOW_COUNT", 0);
        this.showIntervalTime = FlowPreferences.getInstance(getContext()).getLong("SWIPE_GAME_AD_SHOW_INTERVAL_TIME", 0L);
    }

    public final void trackAdExposure() {
        if (this.ad != null) {
            ModuleRegistry.getInstance().getModule();
            return;
        }
        ModuleRegistry.getInstance().getModule();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Filters by id so that only the action button counts as a click here.
        if (view.getId() == ViewIds.swipe_popular_position_ad_btn) {
            onAdClick();
        }
    }

    final void onAdClick() {
        // Ignored until an ad is set; otherwise the flag changes in memory at once and is
        // persisted later on a background thread by AdClickRecordTask.
        if (this.ad != null) {
            this.clicked = true;
            if (this.loadAdListener != null) {
                this.loadAdListener.onAdClicked();
            }
            SwipeHelper.getInstance();
            if (this.ad != null) {
                ModuleRegistry.getInstance().getModule();
            }
            BackgroundThread.post(new AdClickRecordTask(this));
        }
    }

    /**
     * Builds the animation from frames, each shown for ad.frameSecond milliseconds as addFrame
     * takes it, or falls back to a static drawable; either way the listener hears onAdLoaded, but
     * nothing happens without an ad.
     */
    static void showFrameAnimation(PopularGameAdView popularGameAdView) {
        if (popularGameAdView.ad != null) {
            if (popularGameAdView.frames != null && !popularGameAdView.frames.isEmpty()) {
                popularGameAdView.frameAnimation = new AnimationDrawable();
                for (Bitmap bitmap : popularGameAdView.frames) {
                    popularGameAdView.frameAnimation.addFrame(new BitmapDrawable(popularGameAdView.getResources(), bitmap), popularGameAdView.ad.frameSecond);
                }
                // One-shot so each start plays once; repeats come only from the message 2 and 3
                // cycle.
                popularGameAdView.frameAnimation.setOneShot(true);
                popularGameAdView.adImage.setBackgroundDrawable(popularGameAdView.frameAnimation);
            } else {
                // frameAnimation is left as it was here, so message 3 only plays something if an
                // earlier call built one.
                popularGameAdView.adImage.setBackgroundResource(DrawableIds.swipe_popular_position_ad);
            }
            if (popularGameAdView.loadAdListener != null) {
                popularGameAdView.loadAdListener.onAdLoaded();
            }
        }
    }

    /**
     * Copies title, subtitle and button text into the views, hiding the subtitle or button when
     * its text is null or empty; any exception is printed and swallowed.
     */
    static void bindAdContent(PopularGameAdView popularGameAdView) {
        try {
            if (popularGameAdView.ad != null) {
                popularGameAdView.titleView.setText(popularGameAdView.ad.title);
                if (!TextUtils.isEmpty(popularGameAdView.ad.subTitle)) {
                    TextView textView = popularGameAdView.subtitleView;
                    // Full-width brackets, exclamation mark and comma become ASCII, corner quotes
                    // are removed and the result is trimmed before the per-character pass.
                    String replaceAll = popularGameAdView.ad.subTitle.replaceAll("【", "[");
                    char[] charArray = Pattern.compile("[『』]").matcher(replaceAll.replaceAll("】", "]").replaceAll("！", "!").replaceAll("，", ",")).replaceAll("").trim().toCharArray();
                    // Convert full-width characters to their half-width forms
                    for (int i = 0; i < charArray.length; i++) {
                        // 12288 is the ideographic space; 65281 to 65374 are full-width forms that
                        // map down by 65248, e.g. 65281 becomes 33, the exclamation mark.
                        if (charArray[i] == 12288) {
                            charArray[i] = ' ';
                        } else if (charArray[i] > 65280 && charArray[i] < 65375) {
                            charArray[i] = (char) (charArray[i] - 65248);
                        }
                    }
                    textView.setText(String.valueOf(charArray));
                    popularGameAdView.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    popularGameAdView.subtitleView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(popularGameAdView.ad.btnText)) {
                    popularGameAdView.actionButton.setText(popularGameAdView.ad.btnText);
                    popularGameAdView.actionButton.setVisibility(View.VISIBLE);
                } else {
                    popularGameAdView.actionButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the view's binding and animation steps from messages; the weak reference lets the view
     * be collected while messages are pending, and any message arriving after that is ignored.
     */
    public static final class AdHandle extends Handler {
        private WeakReference<PopularGameAdView> viewRef;

        public AdHandle(PopularGameAdView popularGameAdView) {
            this.viewRef = new WeakReference<>(popularGameAdView);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            PopularGameAdView popularGameAdView = this.viewRef.get();
            if (popularGameAdView != null) {
                switch (message.what) {
                    case 0:
                        PopularGameAdView.bindAdContent(popularGameAdView);
                        break;
                    case 1:
                        PopularGameAdView.showFrameAnimation(popularGameAdView);
                        break;
                    case 2:
                        // Message 2 ends a play: stop it if still running, then, when the interval
                        // is positive, replace any pending message 3 with one after that many
                        // milliseconds.
                        if (popularGameAdView.frameAnimation != null && popularGameAdView.frameAnimation.isRunning()) {
                            popularGameAdView.frameAnimation.stop();
                        }
                        if (popularGameAdView.getIntervalAnimTime() > 0) {
                            if (hasMessages(3)) {
                                removeMessages(3);
                            }
                            sendEmptyMessageDelayed(3, popularGameAdView.getIntervalAnimTime());
                            break;
                        }
                        break;
                    case 3:
                        // Message 3 starts a play only below animCount (no limit without an ad)
                        // and only when an animation exists and is idle.
                        if ((popularGameAdView.ad == null || popularGameAdView.playedAnimCount < popularGameAdView.ad.animCount) && popularGameAdView.frameAnimation != null && !popularGameAdView.frameAnimation.isRunning()) {
                            popularGameAdView.frameAnimation.start();
                            int totalDuration = 0;
                            // Play length is the sum of frame durations, e.g. 10 frames of 100 ms
                            // give 1000 ms before message 2.
                            for (int frame = 0; frame < popularGameAdView.frameAnimation.getNumberOfFrames(); frame++) {
                                totalDuration += popularGameAdView.frameAnimation.getDuration(frame);
                            }
                            popularGameAdView.playedAnimCount++;
                            // Dropping any pending message 2 keeps a single stop scheduled for
                            // this play.
                            if (popularGameAdView.handler.hasMessages(2)) {
                                popularGameAdView.handler.removeMessages(2);
                            }
                            popularGameAdView.handler.sendEmptyMessageDelayed(2, totalDuration);
                            break;
                        }
                        break;
                }
                super.handleMessage(message);
            }
        }
    }
}
