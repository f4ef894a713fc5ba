/*
 * Holds one service's implementation class, proxy class and lookup key for IpcServiceManager.
 */
package com.alterel.base.ipc;

public final class ServiceEntry {
	
	protected Class serviceClass;
	protected Class proxyClass;
	protected String interfaceName;
	
	ServiceEntry(Class serviceClass, Class proxyClass, String interfaceName) {
		this.serviceClass = serviceClass;
		this.proxyClass = proxyClass;
		this.interfaceName = interfaceName;
	}
	
}
