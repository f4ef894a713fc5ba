/*
 * Holds one ignore record, its list type, key and last-added time, and toString produces the
 * "key*time|" token that the manager concatenates on save and splits on load.
 */
package com.alterel.boost.abnormal.abnormalnotify;

final class IgnoreEntry {
    final AbnormalIgnoreManager owner;
    public AbnormalIgnoreManager.IgnoreType type;
    public String key;
    public long lastTimeMillis;

    /**
     * Stamps the entry with the current time, the form used when a key is newly added.
     */
    public IgnoreEntry(AbnormalIgnoreManager owner, AbnormalIgnoreManager.IgnoreType type, String key) {
        this.owner = owner;
        this.type = type;
        this.key = key;
        this.lastTimeMillis = System.currentTimeMillis();
    }

    public IgnoreEntry(AbnormalIgnoreManager owner, AbnormalIgnoreManager.IgnoreType type, String key, long lastTimeMillis) {
        this.owner = owner;
        this.type = type;
        this.key = key;
        this.lastTimeMillis = lastTimeMillis;
    }

    @Override
    public final String toString() {
        return this.key + "*" + this.lastTimeMillis + "|";
    }
}
