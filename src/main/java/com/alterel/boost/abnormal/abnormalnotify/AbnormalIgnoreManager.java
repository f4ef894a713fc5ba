/*
 * Keeps two persisted ignore lists, one for frequent starts and one for CPU, each mapping a key to
 * the time it was last added, and answers add, remove and query requests on them. checkIgnore is
 * the single entry point: inside the service process it works on the ManagerHolder singleton, and
 * in any other process it forwards the same two bytes and key over IPC to the autostart service's
 * handleAbnormalIgnore. The singleton loads both lists from shared config when it is built, and
 * each successful add or remove rewrites that list as one "key*time|" string. Each map is guarded
 * by synchronizing on the map itself.
 */
package com.alterel.boost.abnormal.abnormalnotify;

import android.os.RemoteException;
import android.text.TextUtils;

import com.alterel.base.ipc.IpcServiceManager;
import com.alterel.base.ipc.IpcServices;
import com.alterel.base.util.BaseApplication;
import com.alterel.base.util.process.ServiceProcess;
import com.alterel.sharepro.ShareConfigProvider;
import com.alterel.synipc.IAutostartService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public final class AbnormalIgnoreManager {
    /** The two kinds of ignore list; the byte codes over IPC are 1 and 2. */
    enum IgnoreType {
        FREQSTART, CPU
    }

    /**
     * Both maps are created and filled only in the service process; readers and writers lock on
     * the map object, not on the manager.
     */
    private final Map<String, IgnoreEntry> cpuIgnores;
    private final Map<String, IgnoreEntry> freqStartIgnores;

    // lets ManagerHolder reach the private constructor
    AbnormalIgnoreManager(byte unused) {
        this();
    }

    /**
     * Action 1 adds, 2 removes and 3 queries an ignore entry.
     * Returns 1 on success (or when ignored), 2 otherwise and 3 on error.
     */
    public static byte checkIgnore(byte action, byte type, String entryKey) {
        if (ServiceProcess.isInServiceProcess()) {
            // The first access to ManagerHolder.manager runs that class's initializer, which
            // builds the manager and loads both lists; this happens only on this service-process
            // branch, so the constructor's process check passes.
            AbnormalIgnoreManager manager = ManagerHolder.manager;
            switch (action) {
                case 1:
                    return (byte) (!TextUtils.isEmpty(entryKey) && manager.addIgnore(toIgnoreType(type), entryKey) ? 1 : 2);
                case 2:
                    return (byte) (!TextUtils.isEmpty(entryKey) && manager.removeIgnore(toIgnoreType(type), entryKey) ? 1 : 2);
                case 3:
                    return (byte) (!TextUtils.isEmpty(entryKey) && manager.isIgnored(toIgnoreType(type), entryKey) ? 1 : 2);
                default:
                    return 3;
            }
        }
        byte ret = 3;
        try {
            // Outside the service process the remote service's byte is returned unchanged; only a
            // RemoteException falls back to 3.
            return ((IAutostartService) IpcServiceManager.getInstance(BaseApplication.getAppContext()).getService(IpcServices.autostartServiceName)).handleAbnormalIgnore(action, type, entryKey);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ret;
        }
    }

    /**
     * Throws in any process other than the service process, so the singleton must only be reached
     * through checkIgnore's local branch.
     */
    private AbnormalIgnoreManager() {
        if (ServiceProcess.isInServiceProcess()) {
            this.freqStartIgnores = new HashMap();
            this.cpuIgnores = new HashMap();
            loadIgnores(IgnoreType.FREQSTART);
            loadIgnores(IgnoreType.CPU);
            return;
        }
        throw new RuntimeException("Running in wrong process!");
    }

    /**
     * Adding a key that is already present refreshes its timestamp instead of creating a new
     * entry, which restarts its three-day window; the list is saved after the lock is released.
     */
    private boolean addIgnore(IgnoreType type, String key) {
        if (type != null && !TextUtils.isEmpty(key)) {
            Map<String, IgnoreEntry> ignoreMap = getIgnoreMap(type);
            if (ignoreMap == null) {
                return false;
            }
            synchronized (ignoreMap) {
                if (ignoreMap.containsKey(key)) {
                    ignoreMap.get(key).lastTimeMillis = System.currentTimeMillis();
                } else {
                    ignoreMap.put(key, new IgnoreEntry(this, type, key));
                }
            }
            saveIgnores(type);
            return true;
        }
        return false;
    }

    /**
     * Returns true and saves only when the key was present; removing an absent key writes nothing
     * to config.
     */
    private boolean removeIgnore(IgnoreType type, String key) {
        if (type != null && !TextUtils.isEmpty(key)) {
            Map<String, IgnoreEntry> ignoreMap = getIgnoreMap(type);
            if (ignoreMap == null) {
                return false;
            }
            boolean removed = false;
            synchronized (ignoreMap) {
                if (ignoreMap.containsKey(key) && ignoreMap.remove(key) != null) {
                    removed = true;
                }
            }
            if (!removed) {
                return removed;
            }
            saveIgnores(type);
            return removed;
        }
        return false;
    }

    /**
     * Expired entries are not removed here; they stay in the map and in config and are simply
     * reported as not ignored.
     */
    private boolean isIgnored(IgnoreType type, String key) {
        if (type == null || TextUtils.isEmpty(key)) {
            return false;
        }
        Map<String, IgnoreEntry> ignoreMap = getIgnoreMap(type);
        if (ignoreMap == null) {
            return false;
        }
        synchronized (ignoreMap) {
            if (ignoreMap.containsKey(key)) {
                IgnoreEntry entry = ignoreMap.get(key);
                // an ignore entry expires after three days
                if (System.currentTimeMillis() - entry.lastTimeMillis < 259200000L) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Replaces the map's contents with the entries stored in config: an empty or missing string
     * clears the map; otherwise tokens are parsed into a temporary list outside the lock and
     * swapped in under it, so readers never see a half-filled map.
     */
    private void loadIgnores(IgnoreType type) {
        if (type != null) {
            Map<String, IgnoreEntry> ignoreMap = getIgnoreMap(type);
            if (ignoreMap != null) {
                String appsString = null;
                switch (type) {
                    case FREQSTART:
                        appsString = ShareConfigProvider.getString("", new String[]{"abnormal_notify_freqstart_ignore_list"});
                        break;
                    case CPU:
                        appsString = ShareConfigProvider.getString("", new String[]{"abnormal_notify_cpu_ignore_list"});
                        break;
                    default:
                        return;
                }
                if (TextUtils.isEmpty(appsString)) {
                    synchronized (ignoreMap) {
                        ignoreMap.clear();
                    }
                    return;
                }
                List<IgnoreEntry> freqStartAppList = new ArrayList();
                // entries are stored as "key*lastTimeMillis|"
                StringTokenizer st = new StringTokenizer(appsString, "|");
                while (st.hasMoreElements()) {
                    try {
                        String appString = (String) st.nextElement();
                        if (!TextUtils.isEmpty(appString)) {
                            long lastTimeMillis;
                            int pos = appString.indexOf("*");
                            if (pos != -1) {
                                String pkg = appString.substring(0, pos);
                                lastTimeMillis = Long.parseLong(appString.substring(pos + 1));
                                IgnoreEntry item = new IgnoreEntry(this, type, pkg, lastTimeMillis);
                                boolean isAppItemValid;
                                if (item.type == null) {
                                    isAppItemValid = false;
                                } else if (item.lastTimeMillis < 0) {
                                    isAppItemValid = false;
                                } else {
                                    isAppItemValid = !TextUtils.isEmpty(item.key);
                                }
                                if (isAppItemValid) {
                                    freqStartAppList.add(item);
                                }
                            } else {
                                continue;
                            }
                        }
                    } catch (NoSuchElementException e) {
                        // skip this token
                    } catch (Exception otherExp) {
                        // skip malformed entries
                    }
                }
                synchronized (ignoreMap) {
                    ignoreMap.clear();
                    // If a key appears in two tokens, the later token's entry replaces the earlier
                    // one.
                    for (IgnoreEntry item2 : freqStartAppList) {
                        ignoreMap.put(item2.key, item2);
                    }
                }
            }
        }
    }

    /**
     * Serializes the whole map under its lock by concatenating each entry's toString, in HashMap
     * iteration order, then writes outside the lock; an empty map leaves appsString null, and that
     * null is the value passed to setString.
     */
    private void saveIgnores(IgnoreType type) {
        if (type != null) {
            Map<String, IgnoreEntry> ignoreMap = getIgnoreMap(type);
            if (ignoreMap != null) {
                String appsString = null;
                synchronized (ignoreMap) {
                    if (!ignoreMap.isEmpty()) {
                        StringBuilder allFreqStartAppsSb = new StringBuilder();
                        for (IgnoreEntry item : ignoreMap.values()) {
                            allFreqStartAppsSb.append(item.toString());
                        }
                        appsString = allFreqStartAppsSb.toString();
                    }
                }
                switch (type) {
                    case FREQSTART:
                        ShareConfigProvider.setString(appsString, new String[]{"abnormal_notify_freqstart_ignore_list"});
                        return;
                    case CPU:
                        ShareConfigProvider.setString(appsString, new String[]{"abnormal_notify_cpu_ignore_list"});
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Byte 1 selects the frequent-start list and 2 the CPU list; every other value yields null,
     * which all callers treat as failure.
     */
    private static IgnoreType toIgnoreType(byte type) {
        switch (type) {
            case 1:
                return IgnoreType.FREQSTART;
            case 2:
                return IgnoreType.CPU;
            default:
                return null;
        }
    }

    private Map<String, IgnoreEntry> getIgnoreMap(IgnoreType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case FREQSTART:
                return this.freqStartIgnores;
            case CPU:
                return this.cpuIgnores;
            default:
                return null;
        }
    }
}
