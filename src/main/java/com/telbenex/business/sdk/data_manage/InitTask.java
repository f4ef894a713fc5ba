/*
 * Runs on handler 2's thread to wire up DataManager. It shares the static dispatcher and update
 * manager, adds the version table as a database listener, adds two update tasks and registers two
 * scheduled items. It then opens the helper, runs the tasks, and posts PostInitTask one second
 * later.
 */
package com.telbenex.business.sdk.data_manage;

import android.content.Context;

import com.telbenex.business.sdk.data_manage.parser.SearchAdConfigParser;
import com.telbenex.business.sdk.data_manage.update.DefaultUpdateItem;
import com.telbenex.business.sdk.data_manage.update.UpdateScheduler;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

final class InitTask implements Runnable {
    final DataManager owner;

    InitTask(DataManager owner, Context appRef) {
        this.owner = owner;
        this.appRef = appRef;
    }

    final Context appRef;

    @Override
    public final void run() {
        if (HelperDispatcher.instance == null) {
            HelperDispatcher.instance = new HelperDispatcher();
        }
        owner.dispatcher = HelperDispatcher.instance;
        // The table has to join the dispatcher before DataBackendSqlLiteHelper.init, because
        // setHelper reaches only the listeners present at that moment.
        HelperDispatcher.instance.listeners.add(owner.versionReader.versionTable);

        if (UpdateManager.instance == null) {
            UpdateManager.instance = new UpdateManager();
        }
        owner.updateManager = UpdateManager.instance;
        {
            owner.updateManager.addTask(SearchEngineManager.getInstance());
            owner.updateManager.addTask(new SearchAdConfigParser());
        }
        owner.versionStore = UpdateScheduler.getInstance();
        // The third argument evaluates to 10,800,000 (180 * 60 * 1000), and type 2 below gets
        // 3,600,000; the L suffix keeps the product in long arithmetic.
        owner.versionStore
                .register(new DefaultUpdateItem(1, owner, 180L * 60
                                * 1000)
                );

        owner.versionStore.register(
                new DefaultUpdateItem(2, owner, 60L * 60 * 1000)
        );
        // DataManager is the listener here, so the new helper reaches the version table through
        // the dispatcher.
        DataBackendSqlLiteHelper.init(appRef, owner);
        for (int i = 0; i < owner.updateManager.tasks.size(); ++i) {
            try {
                owner.updateManager.tasks.get(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.updateManager.runTasks();
        // The delay of 1000L leaves time for the setup above before updates are checked and items
        // are scheduled.
        DelayedTaskPoster.postDelayed(2, new PostInitTask(owner), 1000L);
    }
}
