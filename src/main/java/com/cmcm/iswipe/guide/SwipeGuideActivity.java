/*
 * Hosts the galaxy swipe guide. onCreate posts a runnable; showGuideView builds a
 * GalaxySwipeGuideView, adds it to the root layout, wires the replay button and observer, and
 * starts the first tip animation. Back presses skip an unfinished guide and otherwise leave for
 * FloatSwipeSettingsActivity. onDestroy detaches the observer and stops the fan guide's animations
 * and pending handler messages.
 */
package com.cmcm.iswipe.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.swipe.SwipeFanGuide;
import com.cmcm.iswipe.FloatSwipeSettingsActivity;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.settings.PrefsStore;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.swiper.SwiperService;

public class SwipeGuideActivity extends FragmentActivity {
    /**
     * Handed to the guide view in showGuideView; onDestroy clears it from the view.
     */
    SwipeGuideActionCallback observer = new SwipeGuideActionHandler(this);
    GalaxySwipeGuideView guideView;
    View replayButton;
    private Context context;
    View changePageView;

    /**
     * Fades the change page in from transparent over 200 ms, with SwipeGuideAnimListener attached
     * to the animator.
     */
    static void showChangePage(SwipeGuideActivity activity) {
        activity.changePageView.setAlpha(0.0F);
        ViewPropertyAnimator animator = activity.changePageView.animate();
        animator.setListener(new SwipeGuideAnimListener(activity));
        animator.alpha(1.0F).setDuration(200L).start();
    }

    // Adds the guide view to the layout and starts its first step
    static void showGuideView(SwipeGuideActivity activity) {
        activity.guideView = new GalaxySwipeGuideView(activity);
        // Keeps back presses skipping until showFinalStep sets the flag to true.
        activity.guideView.setGuideAnimFinished(false);
        GalaxySwipeGuideView guideView = activity.guideView;
        Rect rect = new Rect();
        // The top of the visible display frame is the height taken by the bars above the window,
        // such as a 72 px status bar, and it becomes statusTitleHeight.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        guideView.setStatusTitleHeight(rect.top);
        activity.replayButton = activity.guideView.findViewById(R.id.cmswipe_swipe_guide_replay_button);
        // Replay starts unclickable; GalaxySwipeGuideView.showFinalStep makes it clickable.
        activity.replayButton.setClickable(false);
        activity.replayButton.setOnClickListener(new SwipeGuideClickListener(activity));
        ((RelativeLayout) activity.findViewById(R.id.root_view)).addView(activity.guideView);
        activity.guideView.setSwipeGuideObserver(activity.observer);
        GalaxySwipeGuideView guideView2 = activity.guideView;
        // Starts the guide at layout1 and fades the tips block in while lifting it to
        // −screenHeight/10, which is −192 on a 1920 px screen.
        guideView2.layout1.setVisibility(View.VISIBLE);
        guideView2.tipsView.setAlpha(0.0F);
        guideView2.tipsView.animate().alpha(1.0F).translationY(-guideView2.screenHeight / 10).setDuration(500L).setListener(new DelayedRunListener(guideView2)).start();
        // Marks the guide as shown as soon as it starts, not when it finishes.
        PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putBoolean("cm_swipe_guide_showed", true);
    }

    /**
     * Turns swipe on or off as the overlay permission was granted or not; the swipe service hears
     * of it.
     */
    static void updateSwipeState(boolean enabled) {
        SwipeHelper.getInstance().swipeApi.setSwipeMode(enabled, 1);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cmswipe_activity_swipe_guide);

        context = this;

        changePageView = findViewById(R.id.change_page);
        // Posting defers guide setup to the main thread's next message, after onCreate returns.
        new Handler().post(new SwipeGuideReplayRunnable(this));
    }

    /**
     * Replaces this screen with FloatSwipeSettingsActivity using a fade transition. It starts the
     * swiper service with code 10 and that action only when the float_swipe_window_enable setting
     * is on.
     */
    final void openFloatSettings() {
        finish();
        Intent intent = new Intent();
        intent.setClass(this, FloatSwipeSettingsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in_for_activity,R.anim.anim_fade_out_for_activity);
        finish();
        if (SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext()).getBoolean("float_swipe_window_enable")) {
            SwiperService.startSwiper(SwipeApplication.getAttachedBaseContext(), 10, "com.alterel.ACTION_SHOW_ANIM_CURL");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the observer and halts the fan guide: it sets its dragging flag and stops its
        // animations, and a null token removes every pending callback and message from its
        // handler.
        if (guideView != null) {
            GalaxySwipeGuideView guideView2 = guideView;
            if (guideView2.observer != null) {
                guideView2.observer = null;
            }
            guideView2.clearAnimation();
            SwipeFanGuide swipeFanGuide = guideView2.swipeFan;
            swipeFanGuide.dragging = true;
            swipeFanGuide.stopAnimations();
            swipeFanGuide.handler.removeCallbacksAndMessages(null);
            guideView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press during the guide skips to the final screen; once guideAnimFinished is true,
        // or before the guide view exists, back opens the float settings.
        if (guideView != null) {
            if (!guideView.guideAnimFinished) {
                guideView.skipGuide();
                return;
            }
            openFloatSettings();
            return;
        }

        openFloatSettings();
    }
}
