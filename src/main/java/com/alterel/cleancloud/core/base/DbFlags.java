/*
 * Holds two volatile flags: pending, starting false, and valid, starting true.
 */
package com.alterel.cleancloud.core.base;

public class DbFlags {
    private volatile boolean pending = false;
    private volatile boolean valid = true;
}
