package com.alterel.synipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class IProcessCpuManagerRaw$Stub extends Binder implements
		IProcessCpuManagerRaw {
	public IProcessCpuManagerRaw$Stub() {
		// Registers this binder under the Raw descriptor for local interface lookups.
		attachInterface(this, "com.alterel.synipc.IProcessCpuManagerRaw");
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
				data.enforceInterface("com.alterel.synipc.IProcessCpuManagerRaw");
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
				data.enforceInterface("com.alterel.synipc.IProcessCpuManagerRaw");
				float cpuUsage = getCpuUsage();
				reply.writeNoException();
				reply.writeFloat(cpuUsage);
				return true;
			}
			case 3: {
				data.enforceInterface("com.alterel.synipc.IProcessCpuManagerRaw");
				List abnormalCpuApps = getAbnormalCpuApps();
				reply.writeNoException();
				reply.writeTypedList(abnormalCpuApps);
				return true;
			}
			case 4: {
				data.enforceInterface("com.alterel.synipc.IProcessCpuManagerRaw");
				data.readString();
				boolean isAppAbnormal = isAppAbnormal();
				reply.writeNoException();
				if (!isAppAbnormal) {
					result = false;
				}
				reply.writeInt(result ? 1 : 0);
				return true;
			}
			case 5: {
				data.enforceInterface("com.alterel.synipc.IProcessCpuManagerRaw");
				data.readInt();
				float appCpuUsage = getAppCpuUsage();
				reply.writeNoException();
				reply.writeFloat(appCpuUsage);
				return true;
			}
			// This is the platform's interface-descriptor query code. The reply holds only the
			// descriptor string.
			case 1598968902: {
				reply.writeString("com.alterel.synipc.IProcessCpuManagerRaw");
				return true;
			}
			default: {
				return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
