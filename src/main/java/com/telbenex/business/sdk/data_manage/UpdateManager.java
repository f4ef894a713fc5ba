/*
 * Holds the versioned data tasks and drives their updates. checkUpdates compares the version
 * UpdateVersionStore offers for each task with the one stored in the version table, loads the
 * task's file when the offer is newer, and records that version. updateByType binds this manager
 * as listener to a task's path. onDataChanged then records that type's version on handler 2's
 * thread.
 */
package com.telbenex.business.sdk.data_manage;

import com.telbenex.business.sdk.data_manage.update.UpdateItem;
import com.telbenex.business.sdk.data_manage.update.UpdateVersionStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UpdateManager extends BackgroundRunnerBase implements DataChangeListener {
    List<VersionedTask> tasks = new ArrayList<VersionedTask>();
    static UpdateManager instance = null;

    UpdateManager() {
    }

    public final void addTask(VersionedTask new_task) {
        tasks.add(new_task);
    }

    public final boolean runTasks() {
        for (int i = 0; i < tasks.size(); i++) {
            try {
                tasks.get(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public final boolean checkUpdates() {
        // Each task is handled inside its own try, so an exception skips only that task.
        for (int i = 0; i < tasks.size(); ++i) {
            try {
                tasks.get(i);
                VersionedTask task = tasks.get(i);
                int typeId = task.getType();
                String path = UpdateVersionStore.getInstance().getPath(typeId);
                String input_version = UpdateVersionStore.getInstance().getVersion(typeId);
                String current_version = DataManager.getInstance().versionReader
                        .getVersion(UpdateItem.typeNames[typeId]);
                boolean update_needed = true;
                // An empty offer never triggers an update, and a missing stored version always
                // does. For example, an offer of "5" against a stored "3" gives 5 > 3, so it
                // updates, while "3" against "3" does not. A non-numeric string throws
                // NumberFormatException, which the catch below handles.
                if (input_version == null || input_version.isEmpty()) {
                    update_needed = false;
                } else {
                    if (current_version == null || current_version.isEmpty()) {
                        update_needed = true;
                    } else {
                        int new_ver = Integer.valueOf(input_version).intValue();
                        int old_ver = Integer.valueOf(current_version).intValue();
                        update_needed = new_ver > old_ver;
                    }
                }
                if (update_needed) {
                    // Nothing is recorded when the file is absent or loadFile returns false, so
                    // the stored version stays old and the next check compares again.
                    File f = new File(path);
                    if (f.exists()) {
                        if (task.loadFile(path)) {
                            long ret = DataManager.getInstance().versionReader
                                    .updateVersion(UpdateItem.typeNames[typeId], input_version);
                            // update returns the number of rows changed, and 0 means this name has
                            // no row yet, so one is inserted; -1 from a failure inserts nothing.
                            if (ret == 0) {
                                DataManager.getInstance().versionReader
                                        .insertVersion(UpdateItem.typeNames[typeId], input_version);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public final boolean updateByType(int type) {
        // Every task whose type matches is bound, not only the first.
        for (int i = 0; i < tasks.size(); ++i) {
            VersionedTask t = tasks.get(i);
            if (t.getType() == type) {
                try {
                    int typeId = t.getType();
                    t.bindListener(UpdateVersionStore.getInstance().getPath(typeId), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public final void onDataChanged(int type, boolean loadFileOk) {
        // Failed loads are ignored, and a successful one has its version written on handler 2's
        // thread, where the table's asserts expect it.
        if (loadFileOk) {
            runOnDbThread(new VersionWriter(this, type));
        }
    }
}
