/*
 * Guides the user to turn on a swipe feature by sending them to the system accessibility or
 * overlay settings, then acting on the state it finds when they come back. onCreate reads a launch
 * mode of 1 or 2 from the intent and fades in the change page; that mode later decides whether
 * results go through setAccessibilityOption or setOverlayOption. Opening either settings screen
 * sets waitingForReturn and accessibilityMode and starts timeoutTimer. onResume and onNewIntent
 * then call checkPendingResult, and the timer callbacks isCheckPassed and onCheckFinished can
 * bring the activity back to the front. finishWithRedirect ends the flow and starts the static
 * pendingIntent if one is set.
 */
package com.alterel.ui.swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.alterel.config.ConfigManager;
import com.alterel.curlfloat.CurlFloatManager;
import com.alterel.curlfloat.util.permission.AccessibilityChecker;
import com.alterel.curlfloat.util.permission.AccessibilityLauncher;
import com.alterel.curlfloat.util.permission.OverlayPermission;
import com.alterel.report.ReportManager;
import com.cmcm.swiper.R$id;
import com.cmcm.swiper.R$layout;
import com.cmcm.swiper.notify.NotificationGuide;

public class SwipeGuideActivity extends FragmentActivity 
    implements OnGuideFinishListener, com.cmcm.swiper.notify.NotifyStateListener {
    /**
     * Name of the intent extra that carries the launch mode; onCreate reads it with a default of 1
     * when the extra is absent.
     */
    public static String extraKey = "intent_extra_key";
    private static String exitTipExtraKey = "extra_show_swipe_tip_when_exit"; 
    SwipeGalaxySplashView splashView;
    boolean pending;
    private Context activity;
    private SwipeGuideView guideView;
    /**
     * Static, so it is shared by every instance of this activity; when non-null,
     * finishWithRedirect starts it once and then sets it back to null.
     */
    private static Intent pendingIntent = null;
    /**
     * Started on each trip to a settings screen and cancelled in onCheckFinished; this activity is
     * passed in as the receiver of its callbacks.
     */
    private SettingsCheckTimer timeoutTimer = new SettingsCheckTimer(this, 60000, 1000);
    /**
     * True from the moment a settings screen is opened until finishWithRedirect; it gates
     * checkPendingResult, isCheckPassed, the relaunch in onCheckFinished and the exit report in
     * onUserLeaveHint.
     */
    private boolean waitingForReturn = false;
    private boolean accessibilityMode = false;
    GuideCallback guideObserver = new GuideActivityCallback(this);
    /**
     * Set only to 1 or 2 in onCreate; it stays 0 when the intent is null or the extra holds any
     * other value, and then neither option setter runs in checkPendingResult.
     */
    int launchMode;
    private SwipeGuideObserver swipeObserver = new GuideActivityObserver(this);
    /**
     * Set by startSwipe, so the next onResume records the option as enabled and finishes instead
     * of checking settings; only clearSwipeRequest resets it.
     */
    private boolean swipeRequested = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_swipe_guide);
        activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            // A value other than 1 or 2 starts no fade, so the change page keeps whatever alpha
            // its layout gives it.
            int mode = intent.getIntExtra(extraKey, 1);
            if (mode == 1) {
                fadeInChangePage();
                launchMode = 1;
            } else if (mode == 2) {
                fadeInChangePageShort();
                launchMode = 2;
            }
        }
    }

    private void fadeInChangePage() {
        View rootView = findViewById(R$id.change_page);
        ViewPropertyAnimator animator = rootView.animate();
        // Alpha is forced to 0 before the animation starts, so the page always fades up from fully
        // transparent.
        rootView.setAlpha(0f);
        animator.setListener(new ChangePageFadeListener(this));
        // 500 ms here against 100 ms in fadeInChangePageShort; each variant uses its own end
        // listener.
        animator.alpha(1.0f).setDuration(500).start();
    }
    
    private void fadeInChangePageShort() {
        View rootView = findViewById(R$id.change_page);
        ViewPropertyAnimator animator = rootView.animate();
        rootView.setAlpha(0f);
        animator.setListener(new ChangePageShortFadeListener(this));
        animator.alpha(1.0f).setDuration(100).start();
    }

    /**
     * Builds a new SwipeGuideView on every call and hangs swipeObserver on it before the guide
     * starts; onDestroy releases whichever view was added last.
     */
    final void addGuideView() {
        guideView = new SwipeGuideView(activity);
        RelativeLayout rootView = (RelativeLayout)findViewById(R$id.root_view);
        rootView.addView(guideView);
        guideView.setSwipeGuideObserver(swipeObserver);
        guideView.startGuide();
    }

    final boolean isGuideEnabled() {
        return ConfigManager.getInstance().getConfig().isGuideEnabled();
    }

    /**
     * Stores the flag in config with a second argument of 1. In mode 2 it reports action 4
     * whatever the flag is; otherwise it reports status 1 for enabled and 2 for disabled. The
     * option-enabled report is sent only when enabling.
     */
    final void setAccessibilityOption(boolean enable) {
        if (enable) {
            ReportManager.getInstance().getReporter().reportOptionEnabled(1);
        }
        ConfigManager.getInstance().getConfig().setSwipeEnabled(enable, 1);
        if (launchMode == 2) {
            ReportManager.getInstance().getReporter().reportAction(
                    Build.VERSION.SDK_INT, 4, 2);
        } else {
            int status = enable ? 1 : 2;
            ReportManager.getInstance().getReporter().reportStatus(status);
        }
    }

    /**
     * onSwipeEnabled runs only on enable, after the flag is stored, while action 5 is reported on
     * every call.
     */
    final void setOverlayOption(boolean enable) {
        ConfigManager.getInstance().getConfig().setSwipeEnabled(enable, 1);
        if (enable) {
            ConfigManager.getInstance().getConfig().onSwipeEnabled();
        }
        ReportManager.getInstance().getReporter().reportAction(Build.VERSION.SDK_INT, 5, 2);
    }

    final void openAccessibilitySettings() {
        AccessibilityLauncher.open(this, getPackageName());
        waitingForReturn = true;
        // accessibilityMode true selects the accessibility branch in checkPendingResult and
        // isCheckPassed.
        accessibilityMode = true;
        timeoutTimer.start();
        // AccessibilitySettingsTask runs 800 ms later on the looper of the calling thread, after
        // the settings screen has been asked to open.
        new Handler().postDelayed(new AccessibilitySettingsTask(this), 800);
    }

    final void openOverlaySettings() {
        waitingForReturn = true;
        // accessibilityMode false selects the overlay branch in checkPendingResult and isCheckPassed.
        accessibilityMode = false;
        OverlayPermission.open(this);
        timeoutTimer.start();
        new Handler().postDelayed(new OverlaySettingsTask(this), 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != guideView) {
            guideView.release();
            guideView = null;
        }
        if (null != splashView) {
            splashView.release();
            splashView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending swipe request takes priority: the settings result is not checked at all on
        // this resume.
        if (swipeRequested) {
            setAccessibilityOption(true);
            finishWithRedirect();
        } else {
            checkPendingResult();
        }
    }

    /**
     * Does nothing unless a settings trip is pending. In accessibility mode, a true result from
     * AccessibilityChecker.check stores false and keeps the activity open, while a false result
     * stores true and finishes. In overlay mode, granted stores true and finishes, and not granted
     * stores false. Finishing clears waitingForReturn, so later calls do nothing.
     */
    private void checkPendingResult() {
        if (waitingForReturn) {
            if (accessibilityMode) {
                boolean enabled =
                        AccessibilityChecker.check(this);
                if (enabled) {
                    if (launchMode == 1) {
                        setAccessibilityOption(false);
                    } else if (launchMode == 2) {
                        setOverlayOption(false);
                    }
                } else {
                    if (launchMode == 1) {
                        setAccessibilityOption(true);
                    } else if (launchMode == 2) {
                        setOverlayOption(true);
                    }
                    finishWithRedirect();
                }
            } else {
                boolean enabled = OverlayPermission.isGranted();
                if (enabled) {
                    if (launchMode == 1) {
                        setAccessibilityOption(true);
                    } else if (launchMode == 2) {
                        setOverlayOption(true);
                    }
                    finishWithRedirect();
                } else {
                    if (launchMode == 1) {
                        setAccessibilityOption(false);
                    } else if (launchMode == 2) {
                        setOverlayOption(false);
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The relaunch from onCheckFinished can arrive here on the existing instance; the intent
        // is not stored, so launchMode keeps its onCreate value.
        checkPendingResult();
    }

    @Override
    public void onCheckTick() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean isCheckPassed() {
        boolean enabled = true;
        if (waitingForReturn) {
            if (accessibilityMode) {
                if (AccessibilityChecker.check(this)) {
                    enabled = false;
                }
            } else {
                enabled = OverlayPermission.isGranted();
            }
        }
        return enabled;
    }

    @Override
    public void onCheckFinished(boolean isEnable) {
        // The activity is relaunched only for a negative result while a trip is still pending; the
        // timer is cancelled in every case.
        if (!isEnable && waitingForReturn) {
            // bring this activity back to the front
            Intent intent = new Intent();
            intent.setClass(this, SwipeGuideActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses the instance already in the task, which then gets
            // onNewIntent, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|                    
                    Intent.FLAG_ACTIVITY_CLEAR_TOP|
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
         }
        
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }    
    }
    
    @Override
    public void onBackPressed() {
        // Finishes before reporting; reportExit uses action 6 with 2 in mode 2, and action 3 with
        // 1 for any other mode.
        finishWithRedirect();
        reportExit();
    }

    private void reportExit() {
        if (launchMode == 2) {
            ReportManager.getInstance().getReporter().reportAction(
                    Build.VERSION.SDK_INT, 6, 2);
        } else {
            ReportManager.getInstance().getReporter().reportAction(
                    Build.VERSION.SDK_INT, 3, 1);
        }        
    }
    
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Home is not delivered to onKeyDown; settings trips and finishing are not exits.
        if (!waitingForReturn && !isFinishing()) {
            reportExit();
        }
    }

    @Override 
    public boolean onKeyDown(int key, KeyEvent event){
        if(key == KeyEvent.KEYCODE_HOME){
            reportExit();
        }
        return super.onKeyDown(key, event);
    }
    
    final void startSwipe() {
        // The flag is set before the guide is shown so that the resume after it takes the swipe
        // path; the guide reports back through onNotifyGuideFinished.
        swipeRequested = true;
        new NotificationGuide(this, this).show();
    }

    @Override
    public void onNotifyGuideFinished() {
        finishWithRedirect();
    }
    
    final void finishWithRedirect() {
        // Cleared first so that onUserLeaveHint and any later checkPendingResult no longer treat
        // the activity as waiting.
        waitingForReturn = false;
        if (null != pendingIntent) {
            this.startActivity(pendingIntent);
            pendingIntent = null;
        }
        // Guards against a second finish when onResume and onNotifyGuideFinished both reach this
        // method.
        if (!this.isFinishing()) {
            this.finish();
        }
        
        // The request is cleared only once config reports settings enabled; otherwise it stays
        // set, and a later onResume of this instance repeats the enable-and-finish path.
        if (swipeRequested) {
            clearSwipeRequest();
        }
    }
    
    private void clearSwipeRequest() {
        if (isSettingsEnabled()) {
            swipeRequested = false;
        }
    }

    private boolean isSettingsEnabled() {
        return ConfigManager.getInstance().getConfig().isSettingsEnabled();
    }

    final boolean isCurlFloatShown() {
        return CurlFloatManager.isShown();
    }
}
