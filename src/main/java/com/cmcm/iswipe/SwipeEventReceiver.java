/*
 * Receiver that reloads the theme through the ThemeManager singleton on every broadcast, without
 * reading the context or the intent.
 */
package com.cmcm.iswipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.cmcm.iswipe.settings.ThemeManager;

final class SwipeEventReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		ThemeManager.getInstance().loadTheme();
	}

}
