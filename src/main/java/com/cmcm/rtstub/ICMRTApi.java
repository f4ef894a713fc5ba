package com.cmcm.rtstub;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The root helper app's service (RTApiService), as this app calls it through ICMRTApiProxy.
 */
public interface ICMRTApi extends IInterface {
    int getVersion() throws RemoteException;

    boolean checkPackage(String packageName) throws RemoteException;

    void setLevel(int level) throws RemoteException;

    void setComponentEnabled(ComponentName componentName, boolean enable) throws RemoteException;

    boolean isRunning() throws RemoteException;

    List<RTRunningAppProcessInfo> getRunningProcesses() throws RemoteException;

    boolean killPackage(String packageName) throws RemoteException;

    RTBatteryStats getBatteryStats() throws RemoteException;

    void clearCache(long freeSize, ICacheClearCallback callback) throws RemoteException;

    void clearPackageCache(String packageName, ICacheClearCallback callback) throws RemoteException;

    abstract class Stub {
        /**
         * The local implementation when the binder has one, else a proxy for the remote one.
         */
        public static ICMRTApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.cmcm.rtstub.ICMRTApi");
            if (local instanceof ICMRTApi) {
                return (ICMRTApi) local;
            }
            return new ICMRTApiProxy(binder);
        }
    }
}
