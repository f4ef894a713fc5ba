/*
 * Backs the IPC stub. The four setters pass each key and value to the PrefsStore singleton,
 * obtained through the application's base context, and the light-mode calls go to the
 * FlashLightManager singleton. Each call fetches the singleton again instead of keeping a
 * reference.
 */
package com.cmcm.iswipe.clean;

import android.content.Context;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.light.FlashLightManager;
import com.cmcm.iswipe.settings.PrefsStore;

public class SyncIpcServiceImpl extends ISyncIpcService.Stub{
    private final Context context = SwipeApplication.getAttachedBaseContext().getApplicationContext();

	@Override
	public void setSwitch(String key, boolean value)
  {
      PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putBoolean(
              key, value);
  }

	@Override
	public void setLong(String key, long value) {
		PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putLong(key, value);
		
	}

	@Override
	public void setInt(String key, int value) {
		PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putInt(key, value);
	}


	@Override
	public void setString(String key, String value) {
		PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putString(key, value);
		
	}


	@Override
	public boolean isLightModeOn() {
			return FlashLightManager.getInstance(SwipeApplication.getAttachedBaseContext()).isOn();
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
		// Only fetches the manager instance and discards it; the method returns true in every
		// case.
		FlashLightManager.getInstance(SwipeApplication.getAttachedBaseContext());
		return true;
	}


	
}
