/*
 * Entry screen: fades in a splash view, registers a DialogReceiverManager that reports swipes back
 * through SwipeListener, and on first launch adds a home-screen shortcut if none exists.
 * hideSplashTask, a GuideShowRunnable, is posted 900 ms after creation or 400 ms after a new
 * intent, and back presses and left swipes cancel it. The static openGuide and openSettings start
 * the guide or settings screen with a fade and finish this one.
 */
package com.cmcm.iswipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cmcm.iswipe.guide.SwipeGuideActivity;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.iswipe.util.AppHelper;
import com.cmcm.swiper.DialogReceiverManager;
import com.cmcm.swiper.SwipeListener;

public class SwipeMainActivity extends Activity implements SwipeListener {

    private View splashView;
    /**
     * Created when the activity object is built, so it posts to that thread's looper.
     */
    private Handler handler = new Handler();
    private DialogReceiverManager swiper;

    static void openGuide(SwipeMainActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SwipeGuideActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_fade_in_for_activity, R.anim.anim_fade_out_for_activity);
        activity.finish();
    }

    static void openSettings(SwipeMainActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FloatSwipeSettingsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_fade_in_for_activity, R.anim.anim_fade_out_for_activity);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_main);

        swiper = new DialogReceiverManager(this);
        swiper.setCallback(this);
        // Registered here and unregistered in onDestroy.
        swiper.register();

        splashView = findViewById(R.id.splash);
        splashView.setAlpha(0);
        // Removing first keeps at most one pending hide task.
        handler.removeCallbacks(hideSplashTask);
        handler.postDelayed(hideSplashTask, 900L);
        // The fade runs 1000 ms, so the task posted for 900 ms fires just before it ends.
        splashView.animate().alpha(1f).setDuration(1000).start();


        if (!SwipeSettings.getInstance(
                SwipeApplication.getAttachedBaseContext()).getBoolean(
                "cmswipe_shortcut_added")) {
            if (!AppHelper.hasLauncherShortcut(
                    SwipeApplication.getAttachedBaseContext().getPackageName(), SwipeMainActivity.class
                            .getCanonicalName())) {
                AppHelper.addShortcut(getString(R.string.cmswipe_app_name));
            }

            // The flag is stored whether or not a shortcut was added, so the shortcut check runs
            // only once.
            SwipeSettings.getInstance(
                    SwipeApplication.getAttachedBaseContext()).putBoolean(
                    "cmswipe_shortcut_added", true);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handler.removeCallbacks(hideSplashTask);
        // A new intent reschedules the task sooner, 400 ms instead of 900 ms.
        handler.postDelayed(hideSplashTask, 400L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the pending task so it does not run after the user leaves with back.
        handler.removeCallbacks(hideSplashTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (swiper != null) {
            swiper.unregister();
        }
    }

    @Override
    public final void onSwipeRight() {

    }

    @Override
    public final void onSwipeLeft() {
        handler.removeCallbacks(hideSplashTask);
    }

    /**
     * Initialised at construction, before onCreate first posts it.
     */
    private Runnable hideSplashTask = new GuideShowRunnable(this);
}
