package com.telbenex.business.sdk;

public abstract interface IBalloonEventProvider
{
  /**
   * Returning true means the host handled the event; BalloonContentView then skips its own web
   * view.
   */
  public abstract boolean onEvent(String url, IBalloonEventProvider$EventType type);
  
  public abstract boolean onSwitchChanged(boolean enabled, String name);
  
  public abstract boolean isEnabled();
}
