package com.cmcm.rtstub;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told by the root helper when a package's cache has been cleared.
 */
public interface ICacheClearCallback extends IInterface {
    void onCacheCleared(String packageName, boolean removed) throws RemoteException;
}
