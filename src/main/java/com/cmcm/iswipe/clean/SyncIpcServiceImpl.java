package com.cmcm.iswipe.clean;

import android.content.Context;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.light.FlashLightManager;
import com.cmcm.iswipe.settings.PrefsStore;

/**
 * The setters write straight into PrefsStore under the caller's key. Stub codes without a matching
 * call never reach this class.
 */
public class SyncIpcServiceImpl extends ISyncIpcService.Stub{
    private final Context context = SwipeApplication.getAppContext2().getApplicationContext();

	@Override
	public void setSwitch(String paramString, boolean paramBoolean)
  {
      PrefsStore.getInstance(SwipeApplication.getAppContext2()).putBoolean(
              paramString, paramBoolean);
  }

	@Override
	public void setLong(String paramString, long paramLong) {
		PrefsStore.getInstance(SwipeApplication.getAppContext2()).putLong(paramString, paramLong);
		
	}

	@Override
	public void setInt(String paramString, int paramInt) {
		PrefsStore.getInstance(SwipeApplication.getAppContext2()).putInt(paramString, paramInt);
	}


	@Override
	public void setString(String paramString1, String paramString2) {
		PrefsStore.getInstance(SwipeApplication.getAppContext2()).putString(paramString1, paramString2);
		
	}


	@Override
	public boolean isLightModeOn() {
			return FlashLightManager.getInstance(SwipeApplication.getAppContext2()).isOn();
	}


	/**
	 * The service answers from this process, so it is running whenever it is asked.
	 */
	@Override
	public boolean isServiceRunning() {
		return true;
	}

	@Override
	public boolean prepareLightMode() {
		// Only obtains the FlashLightManager instance and always reports true.
		FlashLightManager.getInstance(SwipeApplication.getAppContext2());
		return true;
	}


	
}
