/*
 * Turns a TaskConfig's flag bits into a list of ProcessScanner tasks, each configured from the
 * extras map or a default, and holds the shared cache, environment, callback and lock a worker
 * uses.
 */
package com.alterel.boost.powerengine.task;

import android.content.Context;

import com.alterel.boost.powerengine.EngineConstants;
import com.alterel.boost.powerengine.cache.CacheManager;
import com.alterel.boost.powerengine.process.ProcessConfig;
import com.alterel.boost.powerengine.process.ProcessScanner;

import java.util.ArrayList;
import java.util.List;

public final class TaskGroup
{

    List<PowerTask> tasks = new ArrayList<PowerTask>();

    public TaskCallback callback = null;

    private Context context = null;

    final Object lock = new Object();

    TaskEnvironment environment;

    CacheManager cache;

    public TaskGroup(Context ctx, TaskConfig config)
    {
        context = ctx;

        // Process is checked before memory, so when both bits are set the process scan comes first
        // in the list.
        if ((config.flags & EngineConstants.FLAG_PROCESS) != 0)
        {
            addTask(config, EngineConstants.FLAG_PROCESS);
        }

        if ((config.flags & EngineConstants.FLAG_MEMORY) != 0)
        {
            addTask(config, EngineConstants.FLAG_MEMORY);
        }

        cache = CacheManager.getInstance();
        environment = TaskEnvironment.getInstance();
    }

    private void addTask(TaskConfig config, int id)
    {
        ProcessConfig conf;
        Object o = config.extras.get(id);
        if (o != null && o instanceof ProcessConfig)
        {
            conf = (ProcessConfig) o;
        }
        else
        {
            conf = new ProcessConfig();
        }

        // A config taken from extras is changed in place, so the caller's object ends up with
        // scanType set to this flag.
        conf.scanType = id;
        PowerTask task = new ProcessScanner(context, conf);
        tasks.add(task);
    }
}
