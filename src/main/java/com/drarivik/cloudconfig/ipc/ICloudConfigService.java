package com.drarivik.cloudconfig.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.drarivik.cloudconfig.deepcloudconfig.ConfigInfo;

import java.util.List;

/**
 * The config API that CloudConfigService serves to the app's other processes, in the form AIDL
 * gives it; Stub is the service side.
 */
public interface ICloudConfigService extends IInterface {

    String getConfigValue(int item, String channel) throws RemoteException;

    List<ConfigInfo> getConfigList(int item, String channel) throws RemoteException;

    void refreshConfig() throws RemoteException;

    void reportEvent(String category) throws RemoteException;

    abstract class Stub extends Binder implements ICloudConfigService {

        private static final String DESCRIPTOR = "com.drarivik.cloudconfig.ipc.ICloudConfigService";
        static final int TRANSACTION_getConfigValue = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getConfigList = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_refreshConfig = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_reportEvent = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getConfigValue:
                    data.enforceInterface(DESCRIPTOR);
                    String value = getConfigValue(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case TRANSACTION_getConfigList:
                    data.enforceInterface(DESCRIPTOR);
                    List<ConfigInfo> list = getConfigList(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(list);
                    return true;
                case TRANSACTION_refreshConfig:
                    data.enforceInterface(DESCRIPTOR);
                    refreshConfig();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reportEvent:
                    data.enforceInterface(DESCRIPTOR);
                    reportEvent(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
