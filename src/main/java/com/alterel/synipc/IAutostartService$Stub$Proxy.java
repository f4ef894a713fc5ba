package com.alterel.synipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.alterel.boost.autostarts.core.FreqStartApp;

import java.util.List;

/**
 * Client side of the autostart service. Each call writes the interface token first, then its
 * arguments, and sends a numbered transaction. Codes 1 to 5 and the argument order must match the
 * stub that receives them.
 */
public class IAutostartService$Stub$Proxy implements IAutostartService {
	private IBinder remoteBinder;

	public IAutostartService$Stub$Proxy(IBinder iBinder) {
		this.remoteBinder = iBinder;
	}

	@Override
	public IBinder asBinder() {
		return this.remoteBinder;
	}

	@Override
	public final List<FreqStartApp> getFreqStartApps() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IAutostartService");
			this.remoteBinder.transact(1, data, reply, 0);
			// Rethrows any exception the remote side recorded, before the reply is read.
			reply.readException();
			return reply.createTypedArrayList(FreqStartApp.CREATOR);
		} finally {
			// Both parcels are recycled in finally, so they go back to the pool even when transact
			// or readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final List<FreqStartApp> getAllFreqStartApps()
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IAutostartService");
			this.remoteBinder.transact(2, data, reply, 0);
			reply.readException();
			return reply.createTypedArrayList(FreqStartApp.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void disableApp(String packageName) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IAutostartService");
			data.writeString(packageName);
			this.remoteBinder.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void clearStartApps() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IAutostartService");
			this.remoteBinder.transact(4, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final byte getStartAppFlag(byte first, byte second, String packageName)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IAutostartService");
			// The order here is the order the receiver reads: two bytes, then the package name.
			data.writeByte(first);
			data.writeByte(second);
			data.writeString(packageName);
			this.remoteBinder.transact(5, data, reply, 0);
			reply.readException();
			return reply.readByte();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
