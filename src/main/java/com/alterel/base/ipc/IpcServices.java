/*
 * Lists the IPC services, each pairing an implementation class and a proxy class with the
 * interface name that IpcServiceManager uses as its key.
 */
package com.alterel.base.ipc;

import com.alterel.boost.autostarts.core.AutostartService;
import com.alterel.synipc.IAutostartService;
import com.alterel.synipc.IProcessCpuManager;
import com.alterel.watcher.ProcessCPUWatcher;

public final class IpcServices {

	public static final String processCpuManagerName = IProcessCpuManager.class.getName();
	public static final String autostartServiceName = IAutostartService.class.getName();

	/**
	 * Keys equal the public name constants above, so getService(processCpuManagerName) finds the
	 * first entry.
	 */
	protected static final ServiceEntry[] services = {
		new ServiceEntry(ProcessCPUWatcher.class, IProcessCpuManager.Stub.Proxy.class, IProcessCpuManager.class.getName()),
		new ServiceEntry(AutostartService.class, IAutostartService.Stub.Proxy.class, IAutostartService.class.getName()),
	};
}
