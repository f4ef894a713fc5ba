/*
 * Delayed task that starts CommPermissionMaskActivity with the permission type as the
 * "permission_type" extra.
 */
package com.alterel.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alterel.curlfloat.util.common.ActivityLauncher;

final class LaunchMaskTask implements Runnable {

    final Context context;
    final byte permissionType;
    LaunchMaskTask(Context context, byte permissionType) {
        this.context = context;
        this.permissionType = permissionType;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(context, CommPermissionMaskActivity.class);
        intent.putExtra("permission_type",
                permissionType);
        // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is needed
        // there; from an Activity the mask joins that task.
        if (!(context instanceof Activity))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }
}
