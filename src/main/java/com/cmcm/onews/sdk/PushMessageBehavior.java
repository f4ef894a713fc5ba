package com.cmcm.onews.sdk;

/**
 * Host hook for the behaviour of news opened from a push message.
 */
public interface PushMessageBehavior {
}
