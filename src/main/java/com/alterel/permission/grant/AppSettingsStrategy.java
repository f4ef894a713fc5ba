/*
 * Guides the user to the system screen for the draw-over-other-apps (overlay) permission and
 * watches for the grant. The constructor keeps a weak context reference and starts the shared
 * polling monitor from PermissionGuide. requestPermission then stores the request and callback,
 * opens a settings screen chosen by ROM checks and SDK level, shows CommPermissionMaskActivity
 * with source 7 and reports the attempt. The monitor calls isGranted through GuideCallback until
 * the overlay check passes or the context has been collected.
 */
package com.alterel.permission.grant;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionRequest;
import com.alterel.permission.ui.CommPermissionMaskActivity;
import com.alterel.swipe.SwipeHelper;

import java.lang.ref.WeakReference;
import com.alterel.boost.acc.util.ActivityHelper;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public final class AppSettingsStrategy extends PermissionGuide implements PermissionStrategy {

	public AppSettingsStrategy(Context context) {
		this.contextRef = new WeakReference<Context>(context);
		
		// Polling starts when the object is built, before requestPermission has stored request.
		scheduleCheck();
	}
	
	@Override
	public final void requestPermission(PermissionRequest req, PermissionCallback cb) {
		// The request and callback go into the shared fields first because isGranted and
		// GuideCallback read them from there.
		request = req;
		callback = cb;

		// 跳转到系统设置页
		jumpToSetting();
		
		// jumpToSetting returns nothing, so the mask activity is launched whether or not a
		// settings screen actually started.
		CommPermissionMaskActivity.launch(contextRef.get(), (byte) 7);
		
		// The request side reports with first argument 1, and isGranted later reports 5 with the
		// same second and third arguments.
		SwipeHelper.getInstance().swipeApi.report(1, 
		        7,
		        5, request.requestCode);
	}
	
	
	
	/**
	 * Picks exactly one intent by fixed priority: three vendor system-manager screens, then on API
	 * 9 and up a vendor permission editor or the overlay / app-details screen, and below API 9 the
	 * legacy InstalledAppDetails page.
	 */
	private void jumpToSetting() {
        Context context = contextRef.get();
        Intent intent = null;
        // The ComponentName is built only to read the package name of the app that owns the
        // context.
        ComponentName cn = new ComponentName(context, context.getClass());
        
        String packageName = cn.getPackageName();
        // With no package name nothing is launched at all.
        if (null == packageName) {
            return;
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // pkgName is only used by the pre-API-9 branch, where it selects the extra key.
        String pkgName = "";
        // Order matters: a device passing the ROM and package checks with both screens present
        // takes this first branch. Example: hasAddViewMonitor false and hasSystemManagerMain true
        // falls through to the second branch.
        if(FloatPermissionChecker.isHuaweiRom()
        		&& ActivityHelper.isPackageInstalled(context, "com.huawei.systemmanager")
        		&& FloatPermissionChecker.hasAddViewMonitor()){
        	intent = new Intent();   
            intent.setAction(Intent.ACTION_VIEW);   
            intent.setClassName("com.huawei.systemmanager","com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        }else if(FloatPermissionChecker.isHuaweiRom()
        		&& ActivityHelper.isPackageInstalled(context, "com.huawei.systemmanager")
        		&& FloatPermissionChecker.hasSystemManagerMain()) {
        	intent = new Intent();   
         	intent.setAction(Intent.ACTION_VIEW);   
         	intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.SystemManagerMainActivity");   
        }else if (FloatPermissionChecker.isHuaweiRom()
        		&& ActivityHelper.isPackageInstalled(context, "com.huawei.systemmanager")
    			&& !FloatPermissionChecker.hasAddViewMonitor()) {
    		// Reached only when hasAddViewMonitor() and hasSystemManagerMain() are both false. A
    		// vendor ROM without the system-manager package skips all three branches.
    		intent = new Intent();
    		intent.setAction(Intent.ACTION_VIEW);
    		intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        } else if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
        	if((FloatPermissionChecker.isMiui() || FloatPermissionChecker.isMiuiVariant())
        			&& ActivityHelper.isPackageInstalled(context, "com.miui.securitycenter")){
    			// The editor is pointed at this app through the extra_pkgname extra.
    			intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
    			intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
    			intent.putExtra("extra_pkgname", packageName);
    		}else{
    			// From API 23 the overlay permission has its own settings screen.
    			intent = new Intent();
    			intent.setAction(sdkVersion >= Build.VERSION_CODES.M ? "android.settings.action.MANAGE_OVERLAY_PERMISSION"
    					: "android.settings.APPLICATION_DETAILS_SETTINGS");
    			// The package: scheme URI selects this app's own entry on either settings screen.
    			intent.setData(Uri.parse("package:" + packageName));
    		}
        } else {
            // On API 8 the extra key is "pkg"; on any lower level the longer key is used.
            pkgName = (sdkVersion == Build.VERSION_CODES.FROYO) ? "pkg" : "com.android.settings.ApplicationPkgName";
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(pkgName, packageName);
        }
        ActivityLauncher.startActivity(context, intent);
	}
	
	/**
	 * A collected context returns true so the monitor stops polling. Otherwise the double negation
	 * leaves enabled equal to isOverlayGranted: granted gives result false, so enabled is true,
	 * which triggers the report.
	 */
	@Override
	public final boolean isGranted() {
		boolean enabled = false;
		
		if (contextRef.get() == null) {
			enabled = true;
		} else {
			final boolean result = !FloatPermissionChecker.isOverlayGranted(contextRef.get());
            enabled = !result;
            if (enabled) {
            	SwipeHelper.getInstance().swipeApi.report(5,
            			7, 
            			5,
            			request.requestCode);
            }
        }
		
		return enabled;
	}
}
