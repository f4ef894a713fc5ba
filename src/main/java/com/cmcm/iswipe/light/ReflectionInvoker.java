/*
 * Calls methods by name through reflection, resolving them with getMethod, so only public methods,
 * inherited ones included, are found. Every failure is printed and turned into a null result,
 * which callers cannot tell apart from a method that returned null or void.
 */
package com.cmcm.iswipe.light;

import java.lang.reflect.Method;

public final class ReflectionInvoker
{

    public static Object invokeMethod(String className, String methodName, Object target, Class paramTypes[], Object args[])
    {
    	Object invokemeth = null;
    	try {
    		Class<?> c = Class.forName(className);
    		Method meth = c.getMethod(methodName, paramTypes);
    		meth.setAccessible(true);
    		invokemeth = meth.invoke(target, args);
    		 
    	} catch (Exception e) {
    		e.printStackTrace();
    	} 
    	return invokemeth;
    }

    public static Object invokeStaticMethod(String className, String methodName, Class paramTypes[], Object args[])
    {
    	Object invokemeth = null;
        try
        {
        	Class<?> c = Class.forName(className);
        	Method meth = c.getMethod(methodName, paramTypes);
        	meth.setAccessible(true);
        	// For a static method the receiver argument is ignored, so passing the Class object
        	// has no effect on the call.
        	invokemeth = meth.invoke(c, args);
        }
        catch(Exception exception)
        {
        	exception.printStackTrace();
        }
        return invokemeth;
    }

}
