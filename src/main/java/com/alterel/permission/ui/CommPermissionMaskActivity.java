/*
 * Activity that shows a permission hint layout chosen by the "permission_type" extra and closes on
 * any touch. launch starts it 600 ms later through LaunchMaskTask.
 */
package com.alterel.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.cmcm.swiper.LayoutIds;

public class CommPermissionMaskActivity extends Activity {
    private byte permissionType;



    /**
     * new Handler() binds to the calling thread's Looper, so launch needs a thread that has one,
     * such as the main thread.
     */
    public static void launch(Context context, byte permissionType) {
        new Handler().postDelayed(new LaunchMaskTask(context, permissionType), 600);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        permissionType = intent.getByteExtra("permission_type", (byte) 0);
        int layoutId = 0;
        // Types 7, 8, 9 and 10 map to layouts, and type 9 uses a separate layout from API 23. Any
        // other value leaves layoutId at 0, so no content view is set.
        switch (permissionType){
            case 7:
                layoutId = LayoutIds.permission_mask_float_window;
                break;
            case 9:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    layoutId = LayoutIds.permission_mask_notification_v23;
                else
                    layoutId = LayoutIds.permission_mask_notification;
                break;
            case 8:
                layoutId = LayoutIds.permission_mask_system_settings;
                break;
            case 10:
                layoutId = LayoutIds.permission_mask_power_list;
                break;
        }
        if(layoutId != 0)
            setContentView(layoutId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity finishes it.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
