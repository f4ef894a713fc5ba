/*
 * A camera shortcut. The camera counts as available when any activity resolves the still-image
 * camera intent with MATCH_DEFAULT_ONLY. That answer is cached statically on the first check,
 * which the constructor triggers. getState reports it as 1 or 0, and execute starts the camera
 * intent in a new task.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.alterel.curlfloat.util.common.ActivityLauncher;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.StringIds;

import java.util.List;

/**
 * 照相机。
 */
public final class CameraItem extends FloatItem {
	static Boolean installed = null;
	
	public CameraItem() {
		title = context.getString(StringIds.float_type_camera);
		isCameraAvailable();
	}
	
	public static boolean isCameraAvailable() {
		// Only the first call queries the package manager; later calls reuse the cached answer.
		if (installed != null) {
			return installed;
		}
		
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		AppContextHolder.getInstance();
		final Context ctx = AppContextHolder.getContext();
		List<ResolveInfo> list = ctx.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		
		installed = list != null && !list.isEmpty();
		return installed;
	}

	@Override
	public final int getState() {
		// A null cache, meaning not checked yet, is reported as unavailable (0).
		currentState = installed != null && installed.booleanValue() ? 1 : 0;
		return currentState;
	}

	@Override
	public final void execute() {
		// execute starts the intent without consulting the availability flag.
		busy = true;
		
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContextHolder.getInstance();
		final Context ctx = AppContextHolder.getContext();
		ActivityLauncher.startActivity(ctx, intent);
	}

	@Override
	public final void refreshTitle() {
		this.title = context.getString(StringIds.float_type_camera);
	}
	
	@Override
	public final int getSwitchType() {
		return 5;
	}


	@Override
	public final String getIconKey() {
		return labelConfig.cameraKey;
	}
}
