package com.alterel.synipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alterel.base.ipc.SocketBinderServer;
import com.alterel.watcher.AbnormalCpuApp;

import java.util.List;

/**
 * CPU watch of the service process: total and per-process usage and the apps over the limit.
 */
public interface IProcessCpuManager extends IInterface {
	String DESCRIPTOR = "com.alterel.synipc.IProcessCpuManager";

	boolean isCpuMonitorEnabled() throws RemoteException;

	float getCpuUsage() throws RemoteException;

	List<AbnormalCpuApp> getAbnormalCpuApps() throws RemoteException;

	boolean isAppAbnormal(String packageName) throws RemoteException;

	float getAppCpuUsage(int id) throws RemoteException;

	public static abstract class Stub extends SocketBinderServer.BinderWrapper implements IProcessCpuManager {
		public Stub() {
			// Registers this binder under DESCRIPTOR for local interface lookups.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// These locals are shared by every case. Booleans go back as 1 or 0, which is what the
			// proxy's readInt check expects.
			boolean result = true;
			int value = 0;
			switch (code) {
				case 1: {
					data.enforceInterface(DESCRIPTOR);
					boolean isCpuMonitorEnabled = isCpuMonitorEnabled();
					// The status header must come before the payload, or the proxy's readException
					// misreads the reply.
					reply.writeNoException();
					if (isCpuMonitorEnabled) {
						value = 1;
					}
					reply.writeInt(value);
					return true;
				}
				case 2: {
					data.enforceInterface(DESCRIPTOR);
					float cpuUsage = getCpuUsage();
					reply.writeNoException();
					reply.writeFloat(cpuUsage);
					return true;
				}
				case 3: {
					data.enforceInterface(DESCRIPTOR);
					List abnormalCpuApps = getAbnormalCpuApps();
					reply.writeNoException();
					reply.writeTypedList(abnormalCpuApps);
					return true;
				}
				case 4: {
					data.enforceInterface(DESCRIPTOR);
					boolean isAppAbnormal = isAppAbnormal(data.readString());
					reply.writeNoException();
					if (!isAppAbnormal) {
						result = false;
					}
					reply.writeInt(result ? 1 : 0);
					return true;
				}
				case 5: {
					data.enforceInterface(DESCRIPTOR);
					float appCpuUsage = getAppCpuUsage(data.readInt());
					reply.writeNoException();
					reply.writeFloat(appCpuUsage);
					return true;
				}
				// This is the platform's interface-descriptor query code. The reply holds only the
				// descriptor string.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				default: {
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		/**
		 * Client side of the CPU manager. Codes 1 to 5 and the argument order must match the receiving
		 * stub.
		 */
		public static class Proxy implements IProcessCpuManager {
			private IBinder remoteBinder;

			public Proxy(IBinder iBinder) {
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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
	}
}
