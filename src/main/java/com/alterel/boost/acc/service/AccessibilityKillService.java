package com.alterel.boost.acc.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service the user turns on for one-tap force stop; it hands its lifecycle and
 * the Settings app's events to the force-stop controller.
 */
public class AccessibilityKillService extends AccessibilityService {
    private final AccServiceEventHandler handler = AccessibilityForceStopController.getInstance();

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        handler.setService(this);
        handler.onServiceConnected();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        handler.onAccessibilityEvent(event);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return handler.onUnbind();
    }
}
