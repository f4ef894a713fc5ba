/*
 * Carries a finished update's type onto handler 2's thread and asks the update manager to bind
 * that type's tasks.
 */
package com.telbenex.business.sdk.data_manage;

final class UpdateTask implements Runnable {
    final DataManager owner;
    final int type;

    UpdateTask(DataManager owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        owner.updateManager.updateByType(type);
    }
}
