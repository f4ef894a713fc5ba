package com.alterel.synipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Receiving side. attachInterface registers this binder under the Raw descriptor, so a local
 * lookup of that descriptor gets this object directly.
 */
public abstract class IAutostartServiceRaw$Stub extends Binder implements
		IAutostartServiceRaw {
	public IAutostartServiceRaw$Stub() {
		attachInterface(this, "com.alterel.synipc.IAutostartServiceRaw");
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
			case 1: {
				data.enforceInterface("com.alterel.synipc.IAutostartServiceRaw");
				List freqStartApps = getFreqStartApps();
				// writeNoException goes before any result, so the proxy's readException finds the
				// status header first.
				reply.writeNoException();
				reply.writeTypedList(freqStartApps);
				return true;
			}
			case 2: {
				data.enforceInterface("com.alterel.synipc.IAutostartServiceRaw");
				List allFreqStartApps = getAllFreqStartApps();
				reply.writeNoException();
				reply.writeTypedList(allFreqStartApps);
				return true;
			}
			case 3: {
				data.enforceInterface("com.alterel.synipc.IAutostartServiceRaw");
				data.readString();
				reply.writeNoException();
				return true;
			}
			case 4: {
				data.enforceInterface("com.alterel.synipc.IAutostartServiceRaw");
				reply.writeNoException();
				return true;
			}
			case 5: {
				data.enforceInterface("com.alterel.synipc.IAutostartServiceRaw");
				data.readByte();
				data.readByte();
				data.readString();
				byte startAppFlag = getStartAppFlag();
				reply.writeNoException();
				reply.writeByte(startAppFlag);
				return true;
			}
			// This is the platform's interface-descriptor query code. The reply holds only the
			// descriptor string.
			case 1598968902: {
				reply.writeString("com.alterel.synipc.IAutostartServiceRaw");
				return true;
			}
			default: {
				// Codes not listed here go to Binder, which returns false for anything it does not
				// handle.
				return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
