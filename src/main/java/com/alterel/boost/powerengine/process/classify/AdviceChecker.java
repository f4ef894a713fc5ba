package com.alterel.boost.powerengine.process.classify;

/**
 * Sorts a package into a class; 0 means none.
 */
public interface AdviceChecker {
    int classify(String pkgName);
}
