package com.alterel.swipe;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** For tests: the process-wide instances that the app's classes keep in static fields. */
public final class Singletons {

    private Singletons() {
    }

    /**
     * Drops the process-wide instances that the given classes keep in static fields, so a test
     * starts from a fresh app.
     */
    public static void resetSingletons(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                        && !Modifier.isFinal(f.getModifiers())
                        && (f.getType() == c || f.getType().getName().equals("android.os.Handler"))) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }
}
