/*
 * Float-window tool for QR scanning. execute hands off to the swipe API's scan entry, and isActive
 * turns the item off when that API reports QR as disabled. The static helpers check for
 * CaptureActivity and open it directly.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.qrcode.CaptureActivity;

import java.util.List;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public final class QrCodeItem extends FloatItem {
    public QrCodeItem() {
        this.title = context.getString(StringIds.tools_qrcode);
    }

    /**
     * Cached result of isSupported. null means not yet checked; once set it stays for the
     * life of the process.
     */
    static Boolean cachedAvailable = null;

	@Override
	public int getState() {
		// Always 1, because scanning has no on/off setting.
		return 1;
	}

	@Override
	public void execute() {
        SwipeHelper.getInstance().swipeApi.startQrCodeScan();
	}

	@Override
	public String getIconKey() {
		return labelConfig.qrCode;
	}

	@Override
	public int getSwitchType() {
		return 54;
	}

	@Override
	public void refreshTitle() {
	    this.title = context.getString(StringIds.tools_qrcode);
	}

	@Override
	public String getKey() {
		return "APPLICATION_QRCODE_PKG";
	}

	/**
	 * Asks the package manager whether CaptureActivity resolves as a default-category activity; a
	 * null or empty result gives false. The first answer is cached, so later calls skip the query.
	 */
	public static boolean isSupported() {
        if (cachedAvailable != null)
            return cachedAvailable;

        AppContextHolder.getInstance();
        Context c = AppContextHolder.getContext();
        Intent intent = new Intent(c, CaptureActivity.class);

        AppContextHolder.getInstance();
        c = AppContextHolder.getContext();
        List<ResolveInfo> infos = c.getPackageManager()
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        cachedAvailable = ! (infos == null || infos.isEmpty());
        return cachedAvailable;
    }

    @Override
	public boolean isActive() {
		return  !SwipeHelper.getInstance().swipeApi.isQrCodeDisabled();
	}

	public static void openQrCode() {
        AppContextHolder.getInstance();
        Context appContext = AppContextHolder.getContext();
        final Intent intent = new Intent( appContext, CaptureActivity.class );
        // The intent is started from the application context rather than from an activity, which
        // Android allows only with NEW_TASK.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        ActivityLauncher.startActivity( appContext, intent );
	}
}
