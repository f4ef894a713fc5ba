/*
 * Holds one row's process name, title and mark while syncCacheFromDb copies that row into the
 * cache.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

final class CachedEntry {
    public String processName;
    public String title;
    public int checked;
    @SuppressWarnings("unused")
    final TaskWhiteListDao owner;

    CachedEntry(TaskWhiteListDao owner) {
        this.owner = owner;
    }
}
