/*
 * Client-side binder proxy for ICMRTApi. Each method writes the interface descriptor and its
 * arguments into a pooled parcel, sends a fixed transaction code from 1 to 10 over mRemote,
 * rethrows any remote exception through readException, then reads the result from the reply. Codes
 * and argument order must match the service's stub exactly, since the parcel carries no field
 * names. Both parcels are recycled in finally, whether the call returns or throws.
 */
package com.cmcm.rtstub;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

final class ICMRTApiProxy implements ICMRTApi{
    private IBinder mRemote;

    ICMRTApiProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public int getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            // The descriptor must equal the one the service's stub enforces before it reads any
            // arguments.
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            // Flag 0 makes this a blocking two-way call, so the thread waits for the reply.
            this.mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkPackage(String packageName) throws RemoteException {
        boolean isOk=false;
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            _data.writeString(packageName);
            this.mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
             _result = _reply.readInt();
             // Booleans come back as an int; any nonzero value, not just 1, counts as true.
             if(_result!= 0){
            	 isOk=true;
             }
            return isOk;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setLevel(int level) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            _data.writeInt(level);
            this.mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setComponentEnabled(ComponentName componentName, boolean enable) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            // A presence int comes before the parcelable: 1 followed by the component's fields, or
            // 0 alone for null, which the stub reads in the same order.
            if (componentName != null) {
                _data.writeInt(1);
                componentName.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Example: enable true writes 1 and false writes 0.
            int enable2 = enable ? 1 : 0;
            _data.writeInt(enable2);
            this.mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isRunning() throws RemoteException {
    	boolean isOk=false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            this.mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            if(_result!= 0){
            	 isOk=true;
            }
            return isOk;
           
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List<RTRunningAppProcessInfo> getRunningProcesses() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<RTRunningAppProcessInfo> _result;
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            this.mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
            // Reads a count, then each element through RTRunningAppProcessInfo.CREATOR; a negative
            // count yields null rather than an empty list.
            _result = _reply.createTypedArrayList(RTRunningAppProcessInfo.CREATOR);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean killPackage(String packageName) throws RemoteException {
    	boolean isOk=false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            _data.writeString(packageName);
            this.mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
             _result = _reply.readInt();
             // Same reply shape as checkPackage: any nonzero int means the kill succeeded.
             if(_result!= 0){
            	 isOk=true;
             }
            	 
            return isOk;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public RTBatteryStats getBatteryStats() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        RTBatteryStats _result;
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            this.mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
            // A leading int of 0 means the service sent no stats, so null is returned; otherwise
            // the CREATOR reads the body.
            if (_reply.readInt() != 0) {
                _result = (RTBatteryStats) RTBatteryStats.CREATOR.createFromParcel(_reply);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void clearCache(long freeSize, ICacheClearCallback cacnelCallback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // With a null callback a null binder is written, so the service receives no callback
        // object.
        IBinder iBinder = null;
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            // freeSize goes as a 64-bit long before the binder, in the order the stub reads them.
            _data.writeLong(freeSize);
            if (cacnelCallback != null) {
                iBinder = cacnelCallback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            this.mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void clearPackageCache(String packageName, ICacheClearCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IBinder iBinder = null;
        try {
            _data.writeInterfaceToken("com.cmcm.rtstub.ICMRTApi");
            // Same layout as clearCache, but with a package name in place of the size, under code
            // 10.
            _data.writeString(packageName);
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            _data.writeStrongBinder(iBinder);
            this.mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
