package com.alterel.boost.acc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/**
 * What the accessibility service tells the app's UI: that it is enabled, the texts of nodes, the
 * package it works on, the steps of a run and the events it sees. Transaction codes 1 to 7, in the
 * order of the methods.
 */
public interface IAccCallback extends IInterface {
    String DESCRIPTOR = "com.alterel.boost.acc.service.IAccCallback";

    void setEnabled(boolean enable) throws RemoteException;

    void sendNodes(List<String> nodeTexts, int type) throws RemoteException;

    void notifyPackage(String targetPkg) throws RemoteException;

    void notifyEvent(String targetPkg, int task, int result, boolean back) throws RemoteException;

    void setForeground(boolean foreground) throws RemoteException;

    void notifyState(String targetPkg, int task, int result, int detail) throws RemoteException;

    void sendEvent(AccessibilityEvent event) throws RemoteException;

    /**
     * The receiving side: decodes what AccCallbackProxy sends.
     */
    abstract class Stub extends Binder implements IAccCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object in this process, else a proxy over the binder.
         */
        public static IAccCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAccCallback ? (IAccCallback) local : new AccCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < 1 || code > 7) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    setEnabled(data.readInt() != 0);
                    break;
                case 2:
                    sendNodes(data.createStringArrayList(), data.readInt());
                    break;
                case 3:
                    notifyPackage(data.readString());
                    break;
                case 4:
                    notifyEvent(data.readString(), data.readInt(), data.readInt(), data.readInt() != 0);
                    break;
                case 5:
                    setForeground(data.readInt() != 0);
                    break;
                case 6:
                    notifyState(data.readString(), data.readInt(), data.readInt(), data.readInt());
                    break;
                default:
                    sendEvent(data.readInt() != 0 ? AccessibilityEvent.CREATOR.createFromParcel(data) : null);
                    break;
            }
            reply.writeNoException();
            return true;
        }
    }
}
