package com.alterel.boost.powerengine.task;

import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public final class TaskConfig
{
    // The FLAG_PROCESS and FLAG_MEMORY bits choose which tasks a TaskGroup builds.
    public int flags = 0;
    public boolean enabled = false;
    public Map<Integer, Object> extras = new a.a.a_2<Integer, Object>();
}
