/*
 * Runs on handler 2's thread one second after InitTask. It has the update manager load newer data
 * files and record their versions. It then seeds each scheduled item from its stored value and
 * schedules it.
 */
package com.telbenex.business.sdk.data_manage;

import com.telbenex.business.sdk.data_manage.update.UpdateItem;
import com.telbenex.business.sdk.data_manage.update.UpdateScheduler;

import java.util.List;

final class PostInitTask implements Runnable {
    final DataManager owner;

    PostInitTask(DataManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        {
            for (int i = 0; i < owner.updateManager.tasks.size(); ++i) {
                try {
                    owner.updateManager.tasks.get(i);
                    owner.updateManager.tasks.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Recording a version calls DataManager.setValue, which reads versionStore; InitTask
            // has already set it.
            owner.updateManager.checkUpdates();
        }
        // Load each item's stored value, then schedule every item.
        List<UpdateItem> items = owner.versionStore.registry.items;
        for (int i = 0; i < items.size(); ++i) {
            UpdateItem item = items.get(i);
            item.setVersion(UpdateScheduler.getDataValue(item.getType()));
        }
        UpdateScheduler scheduler = owner.versionStore;
        List<UpdateItem> scheduled = scheduler.registry.items;
        for (int i = 0; i < scheduled.size(); ++i) {
            scheduler.scheduleItem(scheduled.get(i));
        }
    }
}
