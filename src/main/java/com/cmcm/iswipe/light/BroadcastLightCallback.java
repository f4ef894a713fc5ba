/*
 * Turns light events into an app-wide broadcast: each state change goes out as an intent whose
 * boolean "status" extra carries the new state, a failed open is reported as off, and a collapse
 * request closes the status bar.
 */
package com.cmcm.iswipe.light;

import android.content.Intent;

import com.cmcm.iswipe.SwipeApplication;

final class BroadcastLightCallback
  implements LightCallback
{
  @Override
  public final void onLightChanged(boolean status)
  {
    Intent localIntent = new Intent("com.alterel.ledlight.action_led_light_change");
    localIntent.putExtra("status", status);
    SwipeApplication.getAttachedBaseContext().sendBroadcast(localIntent);
  }

  @Override
  public final void onOpenFailed()
  {
    onLightChanged(false);
  }

  @Override
  public final void onCollapseRequested()
  {
    StatusBarCollapser.collapseStatusBar();
  }
}
