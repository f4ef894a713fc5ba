package com.alterel.synipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.alterel.watcher.AbnormalCpuApp;

import java.util.List;

/**
 * Client side of the CPU manager. Codes 1 to 5 and the argument order must match the receiving
 * stub.
 */
public class IProcessCpuManager$Stub$Proxy implements IProcessCpuManager {
	private IBinder remoteBinder;

	public IProcessCpuManager$Stub$Proxy(IBinder iBinder) {
		this.remoteBinder = iBinder;
	}

	@Override
	public IBinder asBinder() {
		return this.remoteBinder;
	}

	@Override
	public final boolean isCpuMonitorEnabled() throws RemoteException {
		// Booleans travel as an int. Only 0 reads as false; any other value stays true.
		boolean result = true;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IProcessCpuManager");
			this.remoteBinder.transact(1, data, reply, 0);
			reply.readException();
			if (reply.readInt() == 0) {
				result = false;
			}
			return result;
		} finally {
			// Both parcels are recycled in finally, so a throwing transact or readException does
			// not leak them.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final float getCpuUsage() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IProcessCpuManager");
			this.remoteBinder.transact(2, data, reply, 0);
			reply.readException();
			return reply.readFloat();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final List<AbnormalCpuApp> getAbnormalCpuApps()
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IProcessCpuManager");
			this.remoteBinder.transact(3, data, reply, 0);
			reply.readException();
			return reply.createTypedArrayList(AbnormalCpuApp.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final boolean isAppAbnormal(String packageName) throws RemoteException {
		boolean result = true;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IProcessCpuManager");
			data.writeString(packageName);
			this.remoteBinder.transact(4, data, reply, 0);
			reply.readException();
			if (reply.readInt() == 0) {
				result = false;
			}
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final float getAppCpuUsage(int id) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString("com.alterel.synipc.IProcessCpuManager");
			// The id is written as an int after the interface token. The receiver reads it with
			// readInt.
			data.writeInt(id);
			this.remoteBinder.transact(5, data, reply, 0);
			reply.readException();
			return reply.readFloat();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
