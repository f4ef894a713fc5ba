/*
 * Orders frequent-start apps against one timestamp fixed at construction, so a whole sort uses the
 * same six-hour cut-off.
 */
package com.alterel.boost.abnormal.abnormalnotify;

import com.alterel.boost.autostarts.core.FreqStartApp;

import java.util.Comparator;

// apps first seen within the last six hours come first, then higher start counts
final class RecentFirstComparator implements Comparator {
    final long timestamp;

    RecentFirstComparator(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        FreqStartApp app1 = (FreqStartApp) arg0;
        FreqStartApp app2 = (FreqStartApp) arg1;
        boolean recent1 = this.timestamp - app1.firstTime < 21600000L;
        boolean recent2 = this.timestamp - app2.firstTime < 21600000L;
        // If only app1 is recent, diff is 0 - 1 = -1 and app1 sorts first; if both are equally
        // recent, counts 10 and 4 give 4 - 10 = -6, putting the count-10 app first.
        int diff = (recent2 ? 1 : 0) - (recent1 ? 1 : 0);
        return diff == 0 ? app2.totalCount - app1.totalCount : diff;
    }
}
