/*
 * Result handler for the tips window: for any code it unregisters the manager's receiver and turns
 * off the app-switch broadcast flag.
 */
package com.alterel.boost.acc.guide;

final class OpenAccGuideDismissCallback implements GuideCallback {
    final OpenAccGuideManager manager;

    OpenAccGuideDismissCallback(final OpenAccGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onResult(int code) {
        this.manager.unregisterBroadcast();
        return false;
    }
}
