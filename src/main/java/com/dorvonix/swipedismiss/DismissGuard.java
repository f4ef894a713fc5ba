/*
 * Decides whether a vertical drag may take over from a row press.
 */
package com.dorvonix.swipedismiss;

public interface DismissGuard {
    boolean canDismiss();
}
