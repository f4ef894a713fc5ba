/*
 * Receives each dismissed row's position and swipe action as a PendingDismiss.
 */
package com.dorvonix.swipedismiss;

public interface DismissCallback {

    void onDismiss(final PendingDismiss pendingDismiss);
}
