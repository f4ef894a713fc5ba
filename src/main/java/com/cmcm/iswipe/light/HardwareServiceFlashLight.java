package com.cmcm.iswipe.light;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Drives the flash through the hidden hardware system service via reflection.
 */
public final class HardwareServiceFlashLight extends FlashLight
{
  Object hardwareService;
  boolean enabled = false;

  @Override
  public final boolean isAvailable()
  {
	  boolean available = false;
	  try {
	        // The probe fetches the service and switches the light off; any Exception or Error,
	        // such as a missing class, means unavailable.
	        IBinder binder = ((IBinder)Class.forName("android.os.ServiceManager").getMethod("getService", new Class[] { String.class }).invoke(null, new Object[] { "hardware" }));
	        hardwareService = ReflectionInvoker.invokeStaticMethod("android.os.IHardwareService$Stub", "asInterface", new Class[] { IBinder.class }, new Object[] { binder });
	        
	        Object obj = hardwareService;
	        Class aclass[] = new Class[1];
	        aclass[0] = Boolean.TYPE;
	        Object aobj[] = new Object[1];
	        aobj[0] = Boolean.valueOf(false);
	        final Method method = Class.forName("android.os.IHardwareService$Stub").getMethod("setFlashlightEnabled", aclass);
	        method.setAccessible(true);
	        method.invoke(obj, aobj);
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
	  // ReflectionInvoker swallows its own exceptions, so enabled flips even when the call failed
	  // and the listener always hears the requested state.
	  if (isOn())
	  {
	      try
	      {
	        String s = "android.os.IHardwareService$Stub";
	        String s1 = "setFlashlightEnabled";
	        Object obj = hardwareService;
	        Class[] clazzes = new Class[1];
	        clazzes[0] = Boolean.TYPE;
	        Object aobj[] = new Object[1];
	        aobj[0] = Boolean.valueOf(false);
	        ReflectionInvoker.invokeMethod(s, s1, obj, clazzes, aobj);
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
	        String s2 = "android.os.IHardwareService$Stub";
	        String s3 = "setFlashlightEnabled";
	        Object obj1 = hardwareService;
	        Class aclass1[] = {
	          Boolean.TYPE
	        };
	        Object aobj1[] = {
	          Boolean.valueOf(true)
	        };
	        ReflectionInvoker.invokeMethod(s2, s3, obj1, aclass1, aobj1);
	        enabled = true;
	      }
	      catch(Exception exception)
	      {
	      }
	      lightListener.onLightChanged(true);
	  }
	  return false;
  }
}
