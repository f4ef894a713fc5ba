package com.alterel.boost.powerengine.deps;

/**
 * Packages the scan must never offer for cleaning.
 */
public interface BoostSettings {
    boolean matches(String pkg);
}
