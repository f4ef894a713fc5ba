/*
 * Host-side hooks that balloon views call; openUrl treats a true return from onEvent as "handled"
 * and then opens no page of its own.
 */
package com.telbenex.business.sdk;

public abstract interface IBalloonEventProvider
{
  public abstract boolean onEvent(String url, EventType type);
  
  public abstract boolean onSwitchChanged(boolean enabled, String name);
  
  public abstract boolean isEnabled();

  public enum EventType
  {
    NewsClick,  TrendsClick;
  }
}
