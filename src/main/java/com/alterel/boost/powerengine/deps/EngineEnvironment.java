/*
 * Declares host hooks: a clock, per-task active and allowed checks, package lists, and stopping.
 */
package com.alterel.boost.powerengine.deps;

import java.util.List;

public interface EngineEnvironment
{
    long getTimeMillis();

    boolean isActive(int taskid);
    boolean isAllowed(int taskid);

    List<String> getPackages(int taskid);

    void stop(int taskid);
}
