/*
 * Runnable that, for a removed package, stamps its stored label record with the removal time under
 * the shared "LabelNameUtil" lock.
 */
package com.cmcm.allapps.activity;

import com.cmcm.allapps.dao.DaoFactory;
import com.cmcm.allapps.dao.LabelNameDao;

final class LabelUpdateTask implements Runnable {
    final LabelNameCache cache;
    final String packageName;
    final long time;
    LabelUpdateTask(LabelNameCache cache, String packageName, long time) {
        this.cache = cache;
        this.packageName = packageName;
        this.time = time;
    }

    @Override
    public final void run() {
        LabelNameDao mainLabelDao = DaoFactory
                .getInstance(cache.context);
        synchronized ("LabelNameUtil") {
            // Both DAO calls use the same time value, so the record's stamp and the expiry check
            // agree.
            mainLabelDao.updateLabelTime(packageName, time);
            mainLabelDao.hasExpiredLabels(time);
        }
    }
}
