/*
 * Pairs one stamp with a list of per-package records, which starts out empty.
 */
package com.alterel.boost.powerengine.process.clond;

import java.util.ArrayList;
import java.util.List;

public final class CloudSnapshot {
    public final CloudStamp stamp = new CloudStamp();
    public final List<PackageRecord> entries = new ArrayList<>();
}
