/*
 * Callback that receives the name of the new foreground app.
 */
package com.alterel.swipe;

public interface NameCallback {
    public void onForegroundAppChanged(String name);
}
