/*
 * Maps long ids to process states for one named package.
 */
package com.alterel.boost.powerengine.process.clond;

import java.util.HashMap;

public final class PackageRecord {
    public String packageName;
    public final HashMap<Long, ProcessState> statesById = new HashMap<>();
}
