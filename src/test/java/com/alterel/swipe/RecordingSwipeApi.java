package com.alterel.swipe;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * For tests: installs a SwipeApi (the app's is SwipeSettings) that records each call as
 * "name[args]" and answers false, 0 or null.
 */
public final class RecordingSwipeApi {
    public final List<String> calls = new ArrayList<String>();

    public RecordingSwipeApi() {
        SwipeHelper.getInstance().swipeApi = (SwipeApi) Proxy.newProxyInstance(
                SwipeApi.class.getClassLoader(), new Class<?>[] {SwipeApi.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == long.class) {
                        return 0L;
                    }
                    return null;
                });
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
