/*
 * Declares a cross-process interface for storing preference values by key and querying light mode,
 * plus a Stub that decodes incoming transactions. Stub.onTransact chooses by transaction code:
 * codes 5 to 8, 48 and 49 reach the implementing methods, while most other codes read and discard
 * their arguments and reply with a fixed value. Each handled code writes the no-exception header
 * before any result. Codes not listed go to the base wrapper.
 */
package com.cmcm.iswipe.clean;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alterel.base.ipc.SocketBinderServer;

public interface ISyncIpcService extends IInterface {
	public void setSwitch(String key, boolean value);

	public abstract void setLong(String key, long value);

	public abstract void setInt(String key, int value);

	public abstract void setString(String key, String value);

	public abstract boolean isLightModeOn();

	public abstract boolean prepareLightMode();

	public abstract boolean isServiceRunning() throws RemoteException;

	public static abstract class Stub extends
			SocketBinderServer.BinderWrapper implements ISyncIpcService {
		public Stub() {
			// Ties this object to the same descriptor string that the INTERFACE_TRANSACTION branch
			// reports.
			attachInterface(this, "com.alterel.synipc.ISyncIpcService");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		// 多数调用只读取参数并返回默认值
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// Stays true for every listed code; only the default branch can report a transaction
			// as unhandled, through the base class.
			boolean handled = true;
			switch (code) {
			// Replies in these branches are constants that do not depend on the request; for
			// example, code 1 always answers 1 and code 2 always answers 0.
			case 1:
				reply.writeNoException();
				reply.writeInt(1);
				break;
			case 2:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 3:
				reply.writeNoException();
				break;
			case 4:
				reply.writeNoException();
				break;
			case 5:
				// The boolean arrives as an int, so any non-zero value counts as true; for
				// example, 2 becomes true.
				setSwitch(data.readString(), data.readInt() != 0);
				reply.writeNoException();
				break;
			case 6:
				setLong(data.readString(), data.readLong());
				reply.writeNoException();
				break;
			case 7:
				setInt(data.readString(), data.readInt());
				reply.writeNoException();
				break;
			case 8:
				setString(data.readString(), data.readString());
				reply.writeNoException();
				break;
			case 9:
				reply.writeNoException();
				break;
			case 13:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 14:
				data.readString();
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 15:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 16:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 18:
				data.readString();
				data.readString();
				data.readString();
				reply.writeNoException();
				reply.writeString(null);
				break;
			case 22:
				data.readInt();
				data.readInt();
				data.readString();
				data.readInt();
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 23:
				data.readString();
				data.readInt();
				reply.writeNoException();
				break;
			case 24:
				data.readString();
				reply.writeNoException();
				break;
			case 25:
				data.readInt();
				data.readInt();
				reply.writeNoException();
				break;
			case 26:
				data.readInt();
				data.readInt();
				reply.writeNoException();
				break;
			case 27:
				data.readInt();
				data.readInt();
				reply.writeNoException();
				break;
			case 28:
				data.readString();
				data.readString();
				reply.writeNoException();
				break;
			case 36:
				data.readInt();
				data.readInt();
				reply.writeNoException();
				// A null list is written, which the caller reads back as null rather than as an
				// empty list.
				reply.writeStringList(null);
				break;
			case 37:
				data.readInt();
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 38:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 39:
				reply.writeNoException();
				break;
			case 40:
				reply.writeNoException();
				break;
			case 41:
				data.readInt();
				reply.writeNoException();
				break;
			case 42:
				reply.writeNoException();
				break;
			case 43:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 44:
				data.readInt();
				reply.writeNoException();
				break;
			case 45:
				data.readLong();
				reply.writeNoException();
				break;
			case 46:
				data.readLong();
				reply.writeNoException();
				break;
			case 47:
				reply.writeNoException();
				reply.writeLong(0L);
				break;
			case 48:
				// The method result is flattened to 1 for on and 0 for off.
				boolean result = isLightModeOn();
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				break;
			case 49:
				// The return value of prepareLightMode is ignored, and the caller always receives
				// 1.
				prepareLightMode();
				reply.writeNoException();
				reply.writeInt(1);
				break;
			case 50:
				reply.writeNoException();
				reply.writeLong(0L);
				break;
			case 51:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 52:
				// A leading non-zero int marks that a MemoryChangeParam follows. It is decoded
				// from the parcel but then dropped, and the reply is 0.
				if (data.readInt() != 0) {
					MemoryChangeParam.CREATOR.createFromParcel(data);
				}
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case 53:
				reply.writeNoException();
				reply.writeStringList(null);
				break;
			case 54:
				reply.writeNoException();
				reply.writeInt(0);
				break;
			case IBinder.INTERFACE_TRANSACTION:
				// Interface queries get only the descriptor string, with no exception header,
				// which is the reply that Binder expects for this code.
				reply.writeString(
						"com.alterel.synipc.ISyncIpcService");
				break;
			default:
				// Unlisted codes go to the base wrapper, and its return value decides whether the
				// call counts as handled.
				handled = super.onTransact(code, data, reply, flags);
				break;
			}
			return handled;
		}
	}
}
