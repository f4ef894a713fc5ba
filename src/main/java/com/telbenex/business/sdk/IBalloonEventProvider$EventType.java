package com.telbenex.business.sdk;

public enum IBalloonEventProvider$EventType
{
  /**
   * Passed to onEvent to tell which kind of item was clicked.
   */
  NewsClick,  TrendsClick;
}
