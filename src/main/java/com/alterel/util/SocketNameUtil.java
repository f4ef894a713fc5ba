package com.alterel.util;

import android.os.Process;

/**
 * The IPC socket's name suffix: the app's uid, which all its processes share and which differs
 * per user and per app.
 */
public final class SocketNameUtil {
    public static String getSuffix() {
        return String.valueOf(Process.myUid());
    }
}
