/*
 * Leads the user to the modify-system-settings screen and watches for the grant. The constructor
 * starts the shared monitor. requestPermission stores the request and callback and, above API 22
 * only, opens ACTION_MANAGE_WRITE_SETTINGS for this app; if that starts, it shows
 * CommPermissionMaskActivity with source 8 and reports. isGranted is polled with
 * Settings.System.canWrite.
 */
package com.alterel.permission.grant;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionRequest;
import com.alterel.permission.ui.CommPermissionMaskActivity;
import com.alterel.swipe.SwipeHelper;
import com.ixvatra.security.AppEnv;

import java.lang.ref.WeakReference;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public final class WriteSettingsStrategy extends PermissionGuide implements PermissionStrategy {

	public WriteSettingsStrategy(Context context) {
		this.contextRef = new WeakReference<Context>(context);
		
		super.scheduleCheck();
	}
	
	@Override
	public final void requestPermission(PermissionRequest request, PermissionCallback cb) {		
		this.request = request;
		this.callback = cb;
		
		// On API 22 and lower nothing is opened and the callback is not called here, so only the
		// monitor can end the flow.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
			Context ctx = contextRef.get();
			ComponentName cn = new ComponentName(ctx, ctx.getClass());
			
			Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, 
					Uri.parse("package:" + cn.getPackageName()));
			// FLAG_ACTIVITY_NEW_TASK lets the screen start even when the stored context is not an
			// Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// 跳转至权限设置页
			final boolean success = ActivityLauncher.startActivity(contextRef.get(), i);
			if (success) {
				CommPermissionMaskActivity.launch(contextRef.get(), (byte) 8);
				
				SwipeHelper.getInstance().swipeApi.report(1, 
						8,
						8, 
						request.requestCode);
			}
		}
	}
	
	@TargetApi(23)
	@Override
	public final boolean isGranted() {
		boolean enable = false;
		
		if (contextRef.get() == null) {
			enable = true;
		} else {
			enable = Settings.System.canWrite(AppEnv.getAppContext());
			if (enable) {
				SwipeHelper.getInstance().swipeApi.report(5, 
						8,
						8, 
						request.requestCode);
			}
		}
		
		return enable;
	}
}
