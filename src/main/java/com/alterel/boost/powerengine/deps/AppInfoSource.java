package com.alterel.boost.powerengine.deps;

import com.alterel.function.watcher.AppInfo;

import java.util.Map;

/**
 * Usage data per package name (last open time, open count); null when none is known.
 */
public interface AppInfoSource {
    Map<String, AppInfo> getAppInfos();
}
