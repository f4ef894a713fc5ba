package com.alterel.boost.powerengine.process;

import android.content.ComponentName;

/**
 * A process's importance and, for an important one, what keeps it so.
 */
public final class ImportanceInfo {
    public int importance;
    public int reasonCode;
    public ComponentName reasonComponent;
    public String reasonProcess;
}
