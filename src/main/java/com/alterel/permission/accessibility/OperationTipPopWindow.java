/*
 * Shows a small overlay at the right edge, centred vertically, that reopens the accessibility
 * guide when tapped. onCreate reads the source byte from the arguments, inflates the tip layout,
 * attaches OperationTipClickListener to its button and registers a receiver for the
 * close-system-dialogs broadcast. onDestroy unregisters that receiver and dismisses the window.
 */
package com.alterel.permission.accessibility;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

/**
 * 普通模式操作提示页面 （小悬浮窗）
 */
public class OperationTipPopWindow extends BackKeyPopWindow{
    /**
     * Source byte passed through from the guide; it stays 0 without arguments.
     */
    byte source = 0;
    private TipCloseReceiver closeReceiver = null;

    @Override
    protected final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL sends key input, and touches outside the
        // tip, to the window behind it.
        layoutParams.flags |= android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Always TYPE_TOAST here, unlike the guide window, which uses TYPE_PHONE before KitKat.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.packageName = context.getPackageName();

        return layoutParams;
    }

    @Override
    protected final void onCreate() {
        if(arguments != null) {
            source = arguments.getByte("bundle_source", (byte) 0);
        }
        setContentView(LayoutIds.layout_operation_tip);
        ViewGroup btn = (ViewGroup)findViewById(ViewIds.btn_operation_tip);
        btn.setOnClickListener(new OperationTipClickListener(this));

        Context context = this.context;
        // The null check avoids registering a second receiver if onCreate runs again.
        if(closeReceiver == null) {
            closeReceiver = new TipCloseReceiver(this, (byte) 0);
            IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            context.registerReceiver(closeReceiver, filter);
        }
    }


    @Override
    protected final void onDestroy() {
        Context context = this.context;
        // Only unregisters when onCreate registered a receiver.
        if(closeReceiver != null)
            context.unregisterReceiver(closeReceiver);
        dismiss();
    }

    /**
     * Nothing is queued on attach; unlike the guide, the tip has no reveal animation.
     */
    @Override
    protected final void onAttached() {

    }

    @Override
    public final boolean onBackPressed() {
        // Dismisses at once with no exit animation; the base returns true, so the back key is
        // consumed.
        dismiss();
        return super.onBackPressed();
    }
}
