/*
 * Carries task selection bit flags, an enabled switch, and per-task extra objects keyed by task
 * id.
 */
package com.alterel.boost.powerengine.task;

import android.util.ArrayMap;

import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public final class TaskConfig
{
    public int flags = 0;
    public boolean enabled = false;
    public Map<Integer, Object> extras = new ArrayMap<Integer, Object>();
}
