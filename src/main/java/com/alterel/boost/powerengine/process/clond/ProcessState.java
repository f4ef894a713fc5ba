/*
 * Mutable blocked and active flags plus a long lastTime value.
 */
package com.alterel.boost.powerengine.process.clond;

public final class ProcessState {
    public boolean blocked;
    public boolean active;
    public long lastTime;
}
