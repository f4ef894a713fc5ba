/*
 * Refills manager.hiddenPackages from a semicolon-separated string while holding the manager's
 * lock, so the clear and the refill happen as one step; null or empty input keeps the previous
 * contents.
 */
package com.alterel.ui.floatwindow.curlmanager;

import android.text.TextUtils;

final class RecentAppListListener implements StringCallback {
    final SwipeAppManager manager;

    RecentAppListListener(SwipeAppManager swipeappmanager) {
        manager = swipeappmanager;
    }

    @Override
    public final void accept(String s) {
        synchronized (manager) {
            if (!TextUtils.isEmpty(s)) {
                manager.hiddenPackages.clear();
                String parts[] = s.split(";");
                for (String string : parts)
                    manager.hiddenPackages.add(string);
            }

        }

    }
}
