/*
 * Client-side binder proxy for the cache-clear callback. onCacheCleared packs the interface token,
 * the package name and the removed flag as 1 or 0 into a parcel. It sends transaction code 1 to
 * the remote object, then rethrows any exception the far side wrote.
 */
package com.cmcm.rtstub;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class CacheClearCallbackProxy implements ICacheClearCallback{
    private IBinder mRemote;

    CacheClearCallbackProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public void onCacheCleared(String packageName, boolean removed) throws RemoteException {
        int i = 1;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICacheClearCallback");
            _data.writeString(packageName);
            if (!removed) {
                i=0;
            }
            _data.writeInt(i);
            this.mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
