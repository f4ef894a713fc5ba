/*
 * Result handler for the usage guide window that ignores the code and returns false.
 */
package com.alterel.boost.acc.guide;

final class UsageGuideNoOpCallback implements GuideCallback {
    final UsageGuideShowTask showTask;

    UsageGuideNoOpCallback(final UsageGuideShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public boolean onResult(int code) {
        return false;
    }
}
