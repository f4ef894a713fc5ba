package com.alterel.synipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alterel.base.ipc.SocketBinderServer;
import com.alterel.boost.autostarts.core.FreqStartApp;

import java.util.List;

/**
 * Apps that start often, as the autostart watch of the service process records them.
 */
public interface IAutostartService extends IInterface {
	String DESCRIPTOR = "com.alterel.synipc.IAutostartService";

	List<FreqStartApp> getFreqStartApps() throws RemoteException;

	List<FreqStartApp> getAllFreqStartApps() throws RemoteException;

	void disableApp(String packageName) throws RemoteException;

	void clearStartApps() throws RemoteException;

	byte getStartAppFlag(byte first, byte second, String packageName) throws RemoteException;

	/**
	 * AbnormalIgnoreManager.checkIgnore as the service process answers it: action 1 add, 2 remove,
	 * 3 query, for type 1 (frequent starts) or 2 (CPU).
	 */
	byte handleAbnormalIgnore(byte action, byte type, String key) throws RemoteException;

	/**
	 * Receiving side. attachInterface registers this binder under DESCRIPTOR, so a local
	 * lookup of that descriptor gets this object directly.
	 */
	public static abstract class Stub extends SocketBinderServer.BinderWrapper implements IAutostartService {
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
				case 1: {
					data.enforceInterface(DESCRIPTOR);
					List freqStartApps = getFreqStartApps();
					// writeNoException goes before any result, so the proxy's readException finds the
					// status header first.
					reply.writeNoException();
					reply.writeTypedList(freqStartApps);
					return true;
				}
				case 2: {
					data.enforceInterface(DESCRIPTOR);
					List allFreqStartApps = getAllFreqStartApps();
					reply.writeNoException();
					reply.writeTypedList(allFreqStartApps);
					return true;
				}
				case 3: {
					data.enforceInterface(DESCRIPTOR);
					disableApp(data.readString());
					reply.writeNoException();
					return true;
				}
				case 4: {
					data.enforceInterface(DESCRIPTOR);
					clearStartApps();
					reply.writeNoException();
					return true;
				}
				case 5: {
					data.enforceInterface(DESCRIPTOR);
					byte startAppFlag = getStartAppFlag(data.readByte(), data.readByte(), data.readString());
					reply.writeNoException();
					reply.writeByte(startAppFlag);
					return true;
				}
				case 6: {
					data.enforceInterface(DESCRIPTOR);
					byte result = handleAbnormalIgnore(data.readByte(), data.readByte(), data.readString());
					reply.writeNoException();
					reply.writeByte(result);
					return true;
				}
				// This is the platform's interface-descriptor query code. The reply holds only the
				// descriptor string.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				default: {
					// Codes not listed here go to Binder, which returns false for anything it does not
					// handle.
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		/**
		 * Client side of the autostart service. Each call writes the interface token first, then its
		 * arguments, and sends a numbered transaction. Codes 1 to 6 and the argument order must match the
		 * stub that receives them.
		 */
		public static class Proxy implements IAutostartService {
			private IBinder remoteBinder;

			public Proxy(IBinder iBinder) {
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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
					data.writeInterfaceToken(DESCRIPTOR);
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

			@Override
			public final byte handleAbnormalIgnore(byte action, byte type, String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByte(action);
					data.writeByte(type);
					data.writeString(key);
					this.remoteBinder.transact(6, data, reply, 0);
					reply.readException();
					return reply.readByte();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
