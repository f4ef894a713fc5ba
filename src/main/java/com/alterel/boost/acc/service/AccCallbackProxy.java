/*
 * Turns each IAccCallback call into a Binder transaction on the wrapped IBinder, so a caller in
 * another process hears about accessibility state, events and results. Every method follows the
 * same steps: it writes the interface token and the arguments, transacts with a code for that
 * method, and reads back any exception the remote side raised. It recycles both parcels in
 * finally, even when the transaction throws. The receiving side must read the token, the arguments
 * and the codes in exactly this order, so a change here needs a matching change there.
 */
package com.alterel.boost.acc.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

final class AccCallbackProxy implements IAccCallback {
	/**
	 * Set once by the constructor; every call goes through it, and asBinder hands it back.
	 */
	private IBinder binder;

	AccCallbackProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	@Override
	public final void setEnabled(boolean enable) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.alterel.boost.acc.service.IAccCallback");
			// Booleans travel as an int: false writes 0 and true writes 1.
			_data.writeInt(!enable ? 0 : 1);
			// Code 1 selects setEnabled on the receiver; flags 0 makes the call two-way, so it
			// blocks until the reply parcel is filled.
			binder.transact(1, _data, _reply, 0);
			// Throws here any exception the remote method reported in the reply.
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public final void sendNodes(List<String> nodeTexts, int type)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.alterel.boost.acc.service.IAccCallback");
			// The receiver must read the list first and then the type.
			_data.writeStringList(nodeTexts);
			_data.writeInt(type);
			binder.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public final void notifyPackage(String targetPkg) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.alterel.boost.acc.service.IAccCallback");
			_data.writeString(targetPkg);
			binder.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public final void notifyEvent(String targetPkg, int task, int result,
			boolean back) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.alterel.boost.acc.service.IAccCallback");
			_data.writeString(targetPkg);
			_data.writeInt(task);
			_data.writeInt(result);
			_data.writeInt(back ? 1 : 0);
			binder.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public final void setForeground(boolean foreground) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.alterel.boost.acc.service.IAccCallback");
			_data.writeInt(foreground ? 1 : 0);
			binder.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public final void notifyState(String targetPkg, int task, int result,
			int detail) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.alterel.boost.acc.service.IAccCallback");
			_data.writeString(targetPkg);
			_data.writeInt(task);
			_data.writeInt(result);
			_data.writeInt(detail);
			binder.transact(6, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public final void sendEvent(AccessibilityEvent event) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.alterel.boost.acc.service.IAccCallback");
			// A leading 1 or 0 tells the reader whether an event follows, so a null event is sent
			// as the 0 marker alone.
			if (event != null) {
				_data.writeInt(1);
				event.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			binder.transact(7, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
