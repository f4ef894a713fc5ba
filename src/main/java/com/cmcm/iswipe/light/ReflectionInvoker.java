package com.cmcm.iswipe.light;

import java.lang.reflect.Method;

public final class ReflectionInvoker
{

    /**
     * Returns null both when the method returns null and when any step fails; exceptions are only
     * printed, never thrown.
     */
    public static Object invokeMethod(String s, String s1, Object obj, Class aclass[], Object aobj[])
    {
    	Object invokemeth = null;
    	try {
    		Class<?> c = Class.forName(s);
    		Method meth = c.getMethod(s1, aclass);
    		meth.setAccessible(true);
    		invokemeth = meth.invoke(obj, aobj);
    		 
    	} catch (Exception e) {
    		e.printStackTrace();
    	} 
    	return invokemeth;
    }

    public static Object invokeStaticMethod(String s, String s1, Class aclass[], Object aobj[])
    {
    	Object invokemeth = null;
        try
        {
        	Class<?> c = Class.forName(s);
        	Method meth = c.getMethod(s1, aclass);
        	meth.setAccessible(true);
        	// Method.invoke ignores the receiver argument for static methods, so the class object
        	// passed here has no effect.
        	invokemeth = meth.invoke(c, aobj);
        }
        catch(Exception exception)
        {
        	exception.printStackTrace();
        }
        return invokemeth;
    }

}
