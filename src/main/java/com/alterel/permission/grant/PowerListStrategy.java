/*
 * Handles the power-list flow, which is supported only on one exact Build.MODEL with the
 * system-manager package installed. Unlike the other strategies it starts no polling monitor. The
 * constructor registers PowerListReceiver, requestPermission opens TransparentMaskActivity and
 * reports, and the result arrives only through that broadcast.
 */
package com.alterel.permission.grant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionRequest;
import com.alterel.permission.ui.TransparentMaskActivity;
import com.alterel.swipe.SwipeHelper;
import com.ixvatra.security.AppEnv;

import java.lang.ref.WeakReference;
import com.alterel.boost.acc.util.ActivityHelper;

public final class PowerListStrategy extends PermissionGuide implements PermissionStrategy {

	BroadcastReceiver receiver = new PowerListReceiver(this);
	/**
	 * The action is built from the app's package name plus a fixed suffix.
	 */
	public static final String POWER_LIST_ACTION = AppEnv.getPackageName() + ".permission.power.list";
	
	public static boolean isSupported(Context context) {
		if ("HUAWEI NXT-AL10".equals(Build.MODEL) &&
			ActivityHelper.isPackageInstalled(context, "com.huawei.systemmanager")) {
			return true;
		}
		return false;
	}
	
	public PowerListStrategy(Context context) {
		this.contextRef = new WeakReference<Context>(context);
		
		/*
		 * 注册待机白名单处理结果的广播接收器
		 */
		IntentFilter filter = new IntentFilter();
		filter.addAction(POWER_LIST_ACTION);
		// The receiver is registered at construction, before any request, and is unregistered only
		// by PowerListReceiver after the action arrives.
		contextRef.get().registerReceiver(receiver, filter);
	}
	
	@Override
	public final void requestPermission(PermissionRequest req, PermissionCallback cb) {
		request = req;
		callback = cb;
		
		TransparentMaskActivity.start(contextRef.get());
		
		SwipeHelper.getInstance().swipeApi.report(1, 
				10,
				5,
				request.requestCode);
	}
	
	@Override
	public final boolean isGranted() {
		// Always false, because the grant is signalled by broadcast rather than polled.
		return false;
	}
}
