/*
 * Built once at class load; the client and the server both use this name.
 */
package com.alterel.base.ipc;

public final class SocketNames {
	
	public static final String socketName = "ALTEREL_IPC_" + com.alterel.util.SocketNameUtil.getSuffix();
	
}
