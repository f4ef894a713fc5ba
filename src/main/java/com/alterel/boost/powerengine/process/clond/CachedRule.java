package com.alterel.boost.powerengine.process.clond;

/**
 * A rule found in the cache for a package in its present state; valid when the entry is due for a
 * refresh from the cloud.
 */
final class CachedRule {
    boolean valid;
    String json;
}
