/*
 * Result handler for the toast window; any code makes the manager run show(), which closes every
 * window and unregisters its receiver.
 */
package com.alterel.boost.acc.guide;

final class OpenAccGuideRestartCallback implements GuideCallback {
    final OpenAccGuideManager manager;

    OpenAccGuideRestartCallback(final OpenAccGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onResult(int code) {
        this.manager.show();
        return false;
    }
}
