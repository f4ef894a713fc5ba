/*
 * Switches the flash through the system "hardware" binder service, reached by reflection.
 * isAvailable fetches the binder, wraps it with the stub's asInterface, stores the proxy in
 * hardwareService and proves the call works by disabling the flash; toggle reuses that proxy and
 * keeps its own enabled flag.
 */
package com.cmcm.iswipe.light;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class HardwareServiceFlashLight extends FlashLight
{
  Object hardwareService;
  boolean enabled = false;

  @Override
  public final boolean isAvailable()
  {
	  boolean available = false;
	  try {
	        IBinder binder = ((IBinder)Class.forName("android.os.ServiceManager").getMethod("getService", new Class[] { String.class }).invoke(null, new Object[] { "hardware" }));
	        hardwareService = ReflectionInvoker.invokeStaticMethod("android.os.IHardwareService$Stub", "asInterface", new Class[] { IBinder.class }, new Object[] { binder });
	        
	        Object service = hardwareService;
	        Class paramTypes[] = new Class[1];
	        paramTypes[0] = Boolean.TYPE;
	        Object args[] = new Object[1];
	        args[0] = Boolean.valueOf(false);
	        final Method method = Class.forName("android.os.IHardwareService$Stub").getMethod("setFlashlightEnabled", paramTypes);
	        method.setAccessible(true);
	        // The probe itself switches the flash off, and any Exception or Error on the way marks
	        // the service unavailable.
	        method.invoke(service, args);
	        available = true;
	    } catch (Exception | Error e) {
	    }
	  return available;
  }

  @Override
  public final boolean isOn()
  {
    return this.enabled;
  }

  @Override
  public final boolean toggle(LightCallback lightListener)
  {
	  if (isOn())
	  {
	      try
	      {
	        String className = "android.os.IHardwareService$Stub";
	        String methodName = "setFlashlightEnabled";
	        Object service = hardwareService;
	        Class[] paramTypes = new Class[1];
	        paramTypes[0] = Boolean.TYPE;
	        Object args[] = new Object[1];
	        args[0] = Boolean.valueOf(false);
	        // ReflectionInvoker catches its own exceptions and returns null, so enabled is updated
	        // even when the call fails and this catch is normally not reached.
	        ReflectionInvoker.invokeMethod(className, methodName, service, paramTypes, args);
	        enabled = false;
	      }
	      catch(Exception exception1)
	      {
	      }
	      lightListener.onLightChanged(false);
	  } else
	  {
	      try
	      {
	        String className = "android.os.IHardwareService$Stub";
	        String methodName = "setFlashlightEnabled";
	        Object service = hardwareService;
	        Class paramTypes[] = {
	          Boolean.TYPE
	        };
	        Object args[] = {
	          Boolean.valueOf(true)
	        };
	        ReflectionInvoker.invokeMethod(className, methodName, service, paramTypes, args);
	        enabled = true;
	      }
	      catch(Exception exception)
	      {
	      }
	      // The listener receives the requested state whatever the call did; toggle returns false
	      // in both branches.
	      lightListener.onLightChanged(true);
	  }
	  return false;
  }
}
