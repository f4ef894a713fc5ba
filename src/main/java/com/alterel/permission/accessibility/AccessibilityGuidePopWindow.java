/*
 * Shows a full-screen, translucent, portrait overlay that explains an accessibility or
 * usage-access step, then animates itself away. onCreate inflates the layout, reads the source
 * byte and title from the arguments bundle, and registers a receiver for the close-system-dialogs
 * broadcast; onAttached queues HelperRevealTask to start the helper animation. The got-it button
 * and the back key both call animateOut. That method scales and tilts the animated view while
 * fading the background and the button. HelperHideListener then dismisses the window and, for
 * sources other than 3 and 4, opens OperationTipPopWindow; onDestroy unregisters the receiver.
 */
package com.alterel.permission.accessibility;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.widget.TextView;

import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.ViewIds;

public class AccessibilityGuidePopWindow extends BackKeyPopWindow {
    /**
     * Launch source read from "bundle_source". Values 3 and 4 select the usage-stat default text
     * and stop HelperHideListener from opening the follow-up tip window.
     */
    public byte source = 0;
    AccessibilityHelperView helperView;
    TextView gotItView;
    private View animView;
    private GuideCloseReceiver closeReceiver = null;
    //重入
    private boolean  exitStarted;


    @Override
    protected final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to windows behind it; no
        // NOT_FOCUSABLE flag is set, so the window can still take the back key.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // From KitKat on the overlay uses TYPE_TOAST; earlier releases use TYPE_PHONE.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        else
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.packageName = context.getPackageName();
        return layoutParams;
    }

    @Override
    protected final void onCreate() {
        setContentView(LayoutIds.layout_accessibilty_helper);
        // animateEntry is a base-class flag that PopWindowKeyListener also reads to choose between
        // animateOut and a plain dismiss.
        animateEntry = false;
        // The background starts fully opaque (255); AlphaUpdateListener lowers it toward 0 during
        // the exit.
        contentView.getBackground().setAlpha(255);
        animView = findViewById(ViewIds.animView);
        helperView = (AccessibilityHelperView) findViewById(ViewIds.helper);
        gotItView = (TextView) findViewById(ViewIds.got_it);
        gotItView.setOnClickListener(new GuideGotItClickListener(this));
        TextView descView = (TextView) findViewById(ViewIds.description);
        String description = "";
        // Without arguments, source stays 0 and the description stays empty.
        if(arguments != null) {
            source = arguments.getByte("bundle_source", (byte) 0);
            // A non-empty title takes priority over the source-based default below.
            description = arguments.getString("bundle_title", null);
        }

        // Only sources 3 and 4 have a default text; any other source with no title leaves the
        // description view empty.
        if (TextUtils.isEmpty(description)) {
            switch (source) {
                case 3:
                case 4:
                    description = this.context.getString(StringIds.swipe_guide_float_tip_usage_stat);
                    descView.setGravity(Gravity.CENTER);
                    break;
            }
        }

        descView.setText(description);

        Context context = this.context;
        // The null check stops a repeated onCreate from registering a second receiver; onDestroy
        // unregisters it and clears the field.
        if(closeReceiver == null) {
            closeReceiver = new GuideCloseReceiver(this, (byte) 0);
            IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            context.registerReceiver(closeReceiver, filter);
        }
        // Re-arms animateOut for this showing of the window.
        exitStarted = false;
    }



    @Override
    protected final void animateOut(){
        // exitStarted lets the exit run once per showing, so a back press and a got-it tap
        // together start only one animation.
        if(!exitStarted) {
            exitStarted = true;
            // Over 500 ms, shrinks the view to zero, shifts it right by half its width and tilts
            // it -15 degrees; AnticipateInterpolator pulls back slightly first, and
            // HelperHideListener dismisses when it ends.
            animView.animate().scaleX(0f).scaleY(0f)
                    .translationX(animView.getWidth()/2)
                    .rotation(-15f)
                    .setDuration(500)
                    .setInterpolator(new AnticipateInterpolator(1f))
                    .setListener(new HelperHideListener(this))
                    .start();

            // Runs alongside the view animation for the same 500 ms, feeding values from 1 down to
            // 0 to AlphaUpdateListener.
            ValueAnimator alphaValueAnimator = ValueAnimator.ofFloat(1f, 0f);
            alphaValueAnimator.setDuration(500);
            alphaValueAnimator.setInterpolator(new AccelerateInterpolator());
            alphaValueAnimator.addUpdateListener(new AlphaUpdateListener(this));
            alphaValueAnimator.start();
        }
    }

    @Override
    protected final void onDestroy() {
        // Clearing the field after unregistering keeps a second onDestroy from unregistering the
        // same receiver again, which Android rejects with an exception.
        Context context = this.context;
        if(closeReceiver != null) {
            context.unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        dismiss();
    }

    @Override
    protected final void onAttached() {
        // postAfterDelay runs the reveal 300 ms later on the content view's animation timing, and
        // posts nothing if there is no content view.
        postAfterDelay(new HelperRevealTask(this));
    }

    @Override
    public final boolean onBackPressed() {
        // Starts the exit animation; the base onBackPressed returns true, so BackKeyPopWindow
        // consumes the back key.
        animateOut();
        return super.onBackPressed();
    }
}
