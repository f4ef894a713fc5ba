/*
 * Callback fired when the notification guide is marked done.
 */
package com.alterel.swipe;

public interface GuideCallback {
    public void onGuideDone();
}
