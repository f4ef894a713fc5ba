/*
 * Builds one table per process from interface name to IInterface for the entries in
 * IpcServices.services. In the service process each entry's implementation class is built with the
 * application context. Entries that extend SocketBinderServer.BinderWrapper are then served on the
 * shared socket name. In any other process each entry's proxy class is built around the one
 * SocketBinderClient, so calls on it travel over that socket. getService returns whichever object
 * was built for a name.
 */
package com.alterel.base.ipc;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.util.ArrayMap;

import com.alterel.base.util.process.ServiceProcess;
import com.alterel.synipc.IpcCallback;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class IpcServiceManager {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a reference to a
	 * half-built manager.
	 */
	private static volatile IpcServiceManager instance = null;
	
	private ArrayMap<String,IInterface> binders = new ArrayMap<String,IInterface>();
	private ArrayMap<String,IpcCallback> callbacks = new ArrayMap<String,IpcCallback>();
	private SocketBinderServer server = null;
	private SocketBinderClient client = new SocketBinderClient(SocketNames.socketName);
	
	private boolean ready = false;
	private Context context = null;
	
	private IpcServiceManager(Context context) {
		// The application context is kept because the singleton outlives any caller's component.
		this.context = context.getApplicationContext();
		initServices();
	}
	
	/**
	 * Only the first call's context is used; later contexts are ignored once the instance exists.
	 */
	public static IpcServiceManager getInstance(Context context) {
		if (null == instance) {
			synchronized (IpcServiceManager.class) {
				if (null == instance) {
					instance = new IpcServiceManager(context);
				}
			}
		}
		return instance;
	}
	
	public final IInterface getService(String name) {
		// Null for an unknown name, or for an entry whose construction failed.
		return binders.get(name);
	}
	
	private void initServices(){
		// One try wraps the whole loop, so a reflection failure on one entry leaves that entry and
		// every later one unregistered.
		try {
			for(int i=0; i<IpcServices.services.length;++i){
				ServiceEntry service = IpcServices.services[i];
				if (ServiceProcess.isInServiceProcess()){
					Constructor sc = service.serviceClass.getConstructor(Context.class);
					Object so = sc.newInstance(context);
					if (so instanceof IInterface){
						binders.put(service.interfaceName, (IInterface)so);
					}
					if (so instanceof IpcCallback){
						callbacks.put(service.interfaceName, (IpcCallback)so);
					}
				}else{
					Constructor sc = service.proxyClass.getConstructor(IBinder.class);
					Object so = sc.newInstance((IBinder)client);
					if (so instanceof IInterface){
						binders.put(service.interfaceName, (IInterface)so);
					}
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		// The server starts after the loop so every built binder is added before connections are
		// accepted.
		if (ServiceProcess.isInServiceProcess()) {
			startServer();
		}
	}

	/**
	 * The service process serves its implementations on the socket that the other processes'
	 * client connects to.
	 */
	private void startServer() {
		server = new SocketBinderServer(SocketNames.socketName);
		for (int i = 0; i < binders.size(); ++i) {
			if (binders.valueAt(i) instanceof SocketBinderServer.BinderWrapper) {
				server.addService((SocketBinderServer.BinderWrapper) binders.valueAt(i));
			}
		}
		try {
			server.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
