/*
 * Resolves hidden android.os.BatteryStats classes and methods by name once, caches them in static
 * maps, and invokes them reflectively for BatteryStatsReader. initCaches fills classCache first
 * because findMethod takes its Class from that cache. A class that failed to load leaves a null
 * entry, so its methods also resolve to null. invokeMethod looks methods up by METHOD_* key and
 * returns null instead of throwing when the key, receiver or method is missing or the call fails,
 * so callers treat null as no data.
 */
package com.alterel.boost.powerengine.process.battery;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class BatteryStatsReflector {
    private static final String CLASS_BATTERY_STATS = "android.os.BatteryStats";
    /**
     * Nested classes are loaded by binary name joined with '$', for example
     * android.os.BatteryStats$Uid$Sensor.
     */
    private static final String CLASS_BATTERY_STATS_UID = CLASS_BATTERY_STATS + "$Uid";
    private static final String CLASS_BATTERY_STATS_UID_WAKELOCK = CLASS_BATTERY_STATS_UID
            + "$Wakelock";
    private static final String CLASS_BATTERY_STATS_UID_PGK = CLASS_BATTERY_STATS_UID + "$Pkg";
    private static final String CLASS_BATTERY_STATS_UID_SERV = CLASS_BATTERY_STATS_UID_PGK
            + "$Serv";
    private static final String CLASS_BATTERY_STATS_UID_PROC = CLASS_BATTERY_STATS_UID + "$Proc";
    private static final String CLASS_BATTERY_STATS_TIMER = CLASS_BATTERY_STATS + "$Timer";
    private static final String CLASS_BATTERY_STATS_SENSOR = CLASS_BATTERY_STATS_UID + "$Sensor";

    /**
     * Static and unsynchronized; only initCaches fills it, keyed by the METHOD_* names.
     */
    private static Map<String, Method> methodCache = new HashMap<String, Method>();
    /**
     * Keyed by full class name; the value is null for any class that Class.forName could not load.
     */
    private static Map<String, Class<?>> classCache = new HashMap<String, Class<?>>();

    public static final String METHOD_GET_UIDSTATS = "getUidStats";
    public static final String METHOD_GET_SENSOR_STATS = "getSensorStats";
    public static final String METHOD_GET_TOTALTIMELOCKED = "getTotalTimeLocked";
    public static final String METHOD_GET_AUDIOTURNEDONTIME = "getAudioTurnedOnTime";

    /**
     * Each cache is filled only while it is empty. A failed lookup still stores a null entry and
     * raises the size, so once a cache is populated its failed lookups are never retried.
     */
    public static void initCaches() {
        if (classCache.size() <= 0) {
            classCache.put(CLASS_BATTERY_STATS,
                    findClass(CLASS_BATTERY_STATS));
            classCache.put(CLASS_BATTERY_STATS_UID,
                    findClass(CLASS_BATTERY_STATS_UID));
            classCache.put(CLASS_BATTERY_STATS_UID_WAKELOCK,
                    findClass(CLASS_BATTERY_STATS_UID_WAKELOCK));
            classCache.put(CLASS_BATTERY_STATS_UID_PGK,
                    findClass(CLASS_BATTERY_STATS_UID_PGK));
            classCache.put(CLASS_BATTERY_STATS_UID_SERV,
                    findClass(CLASS_BATTERY_STATS_UID_SERV));
            classCache.put(CLASS_BATTERY_STATS_UID_PROC,
                    findClass(CLASS_BATTERY_STATS_UID_PROC));
            classCache.put(CLASS_BATTERY_STATS_TIMER,
                    findClass(CLASS_BATTERY_STATS_TIMER));
            classCache.put(CLASS_BATTERY_STATS_SENSOR,
                    findClass(CLASS_BATTERY_STATS_SENSOR));
        }
        if (methodCache.size() <= 0) {
            methodCache.put(
                    METHOD_GET_UIDSTATS,
                    findMethod(CLASS_BATTERY_STATS, METHOD_GET_UIDSTATS,
                            new Class<?>[] {}));
            methodCache.put(METHOD_GET_SENSOR_STATS, findMethod(
                    CLASS_BATTERY_STATS_UID,
                    METHOD_GET_SENSOR_STATS,
                    new Class<?>[] {}));
            // The parameter types must match exactly. Callers pass elapsedRealtime() * 1000
            // (microseconds) and 0, which are boxed to Long and Integer and unboxed by reflection.
            methodCache.put(METHOD_GET_TOTALTIMELOCKED, findMethod(
                    CLASS_BATTERY_STATS_TIMER,
                    METHOD_GET_TOTALTIMELOCKED,
                    new Class<?>[] { long.class, int.class }));
            methodCache.put(METHOD_GET_AUDIOTURNEDONTIME, findMethod(
                    CLASS_BATTERY_STATS_UID,
                    METHOD_GET_AUDIOTURNEDONTIME,
                    new Class<?>[] { long.class, int.class }));
        }
    }

    /**
     * Returns null for an empty name, an unloaded class, or a method not declared directly on that
     * class, since getDeclaredMethod ignores inherited methods. For example, a name like getFoo_2
     * is looked up as getFoo; the METHOD_* names contain no '_' and pass through unchanged.
     */
    private static Method findMethod(String className, String methodName,
            Class<?>... paramsType) {
        Method clazzMethod = null;

        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return null;
        }

        try {
            Class<?> clazz = classCache.get(className);
            if (null == clazz) {
                return null;
            }

            // A "_suffix" in the name is stripped before the lookup
            Method method = clazz.getDeclaredMethod(
                    methodName.contains("_") ? methodName.substring(0,
                            methodName.lastIndexOf("_")) : methodName,
                    paramsType);
            // setAccessible allows non-public members of the hidden classes to be invoked.
            method.setAccessible(true);
            clazzMethod = method;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return clazzMethod;
    }

    /**
     * Any failure here, including Error subclasses thrown while loading or linking, is logged and
     * yields null.
     */
    private static Class<?> findClass(String className) {
        Class<?> clazz = null;
        if (TextUtils.isEmpty(className)) {
            return clazz;
        }

        try {
            clazz = Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return clazz;
    }

    /**
     * Method.invoke unboxes the boxed varargs to match the cached signature. Exceptions thrown by
     * the target arrive wrapped in InvocationTargetException and are swallowed, so null can mean
     * no method, a failed call, or a void result.
     */
    public static Object invokeMethod(Object receiver, String methodKey,
            Object... params) {
        Object returnObj = null;
        if (TextUtils.isEmpty(methodKey) || null == receiver) {
            return returnObj;
        }
        try {
            Method method = methodCache.get(methodKey);
            if (null == method)
                return returnObj;
            returnObj = method.invoke(receiver, params);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return returnObj;
    }
}
