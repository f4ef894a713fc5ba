/*
 * Lets the accessibility service hand its binding, connection, events and unbind over to a
 * pluggable handler.
 */
package com.alterel.boost.acc.service;

import android.view.accessibility.AccessibilityEvent;

public interface AccServiceEventHandler {
    void setService(AccessibilityKillService service);
    
    void onAccessibilityEvent(AccessibilityEvent event);
    
    void onServiceConnected();
    
    boolean onUnbind();
}
