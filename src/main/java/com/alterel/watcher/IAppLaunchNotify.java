package com.alterel.watcher;

import android.os.IInterface;

/**
 * Told each time another app comes to the foreground.
 */
public interface IAppLaunchNotify extends IInterface {
    void setForegroundPkg(String pkg);
}
