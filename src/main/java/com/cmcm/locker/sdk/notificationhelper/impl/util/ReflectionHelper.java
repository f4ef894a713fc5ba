/*
 * Reflection helpers that read a field or call a no-argument method by name, bypassing access
 * checks and returning null on failure.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionHelper {
	public static Object getFieldValue(Object instance, String fieldName) {
		Class<?> clazz = instance.getClass();
		Object fieldValue = null;
		// Walks up from the runtime class toward Object, so a private field declared in a
		// superclass is still found. The first class declaring that name wins.
		while (clazz != Object.class) {
			try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                fieldValue = field.get(instance);
                break;
            } catch (Exception e) {
            	fieldValue = null;
            }
			clazz = clazz.getSuperclass();
		}
		return fieldValue;
	}

	public static Object invokeMethod(Object instance, String methodName) {
		Object result = null;
		Class<?> clazz = instance.getClass();
		try {
			// Only methods declared directly on the runtime class are found. An inherited method
			// raises NoSuchMethodException and yields null, as does any exception thrown by the
			// call itself.
			Method method = clazz.getDeclaredMethod(methodName);
			method.setAccessible(true);
			result = method.invoke(instance);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
