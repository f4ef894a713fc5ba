package com.alterel.boost.acc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/**
 * What the accessibility service tells the app's UI: that it is enabled, the texts of nodes, the
 * package it works on, the steps of a run and the events it sees. AccCallbackProxy sends them as
 * transaction codes 1 to 7, in the order of the methods.
 */
public interface IAccCallback extends IInterface {
    void setEnabled(boolean enable) throws RemoteException;

    void sendNodes(List<String> nodeTexts, int type) throws RemoteException;

    void notifyPackage(String targetPkg) throws RemoteException;

    void notifyEvent(String targetPkg, int task, int result, boolean back) throws RemoteException;

    void setForeground(boolean foreground) throws RemoteException;

    void notifyState(String targetPkg, int task, int result, int detail) throws RemoteException;

    void sendEvent(AccessibilityEvent event) throws RemoteException;

    /**
     * The UI's side (AccOptCallbackImpl).
     */
    abstract class Stub extends Binder implements IAccCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
