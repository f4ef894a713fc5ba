/*
 * Callbacks a PopWindow owner can receive when a window is shown, hidden or dismissed.
 */
package com.alterel.permission.accessibility;

public interface PopWindowListener {

    public void onShown(PopWindow pop);
    public void onHidden(PopWindow pop);
    public void onDismissed(PopWindow pop);
}
