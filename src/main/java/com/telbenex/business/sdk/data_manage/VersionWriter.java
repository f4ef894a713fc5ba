/*
 * Runs on handler 2's thread after a successful load and stores the version UpdateVersionStore
 * offers for a type. It tries an update first and inserts a new row when the update changed none.
 */
package com.telbenex.business.sdk.data_manage;

import com.telbenex.business.sdk.data_manage.update.UpdateItem;
import com.telbenex.business.sdk.data_manage.update.UpdateVersionStore;

final class VersionWriter implements Runnable {
    final UpdateManager owner;
    final int type;

    VersionWriter(UpdateManager owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        String currentVersion = UpdateVersionStore.getInstance().getVersion(type);
        long ret = DataManager.getInstance().versionReader
                .updateVersion(UpdateItem.typeNames[type], currentVersion);
        if (ret == 0) {
            DataManager.getInstance().versionReader
                    .insertVersion(UpdateItem.typeNames[type], currentVersion);
        }

    }
}
