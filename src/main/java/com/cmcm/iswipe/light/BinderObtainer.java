/*
 * Binder interface with one call, getBinder, which returns a named IBinder across processes. Stub
 * is the receiving side: a service subclasses it and implements getBinder, and its onTransact
 * unpacks incoming calls into that method.
 */
package com.cmcm.iswipe.light;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BinderObtainer extends IInterface {
    public abstract IBinder getBinder(String name);

    public static abstract class Stub extends Binder implements BinderObtainer {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean super_onTransact;
            switch (code) {
                case IBinder.FIRST_CALL_TRANSACTION:
                    // Rejects parcels written for any other interface descriptor; enforceInterface
                    // throws SecurityException on a mismatch.
                    data.enforceInterface("com.alterel.sync.binder.BinderObtainer");
                    IBinder binder = this.getBinder(data.readString());
                    // The no-exception header goes before the binder, so a reader that first
                    // checks for an exception finds none; a null binder is written as null.
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    super_onTransact = true;
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers descriptor queries with the same string used by enforceInterface and
                    // attachInterface.
                    reply.writeString("com.alterel.sync.binder.BinderObtainer");
                    super_onTransact = true;
                    break;
                default:
                    super_onTransact = super.onTransact(code, data, reply, flags);
                    break;
            }

            return super_onTransact;
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns the Stub itself.
            this.attachInterface(this, "com.alterel.sync.binder.BinderObtainer");
        }
    }
}
