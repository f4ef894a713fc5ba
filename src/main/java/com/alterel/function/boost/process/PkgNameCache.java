package com.alterel.function.boost.process;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of two package-name lists, one filled from scans and one from cleans. Each
 * list is guarded by locking on the list object itself. Writers replace a list's contents in
 * place, and getCleanPkgNames hands out a copy, so its callers hold a list that later writes do
 * not alter.
 */
public class PkgNameCache {
    private List<String> scanPkgNames = new ArrayList<String>();
    private List<String> cleanPkgNames = new ArrayList<String>();

    private long lastScanTime = 0;
    private long lastCleanTime = 0;
    private long lastGrantTime = 0;

    private boolean enabled = false;

    /**
     * 单例
     */
    private static volatile PkgNameCache instance = null;
    public static PkgNameCache getInstance() {
        if (instance == null) {
            synchronized(PkgNameCache.class) {
                if (instance == null) {
                    instance = new PkgNameCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取上次清理的包名
     */
    public final List<String> getCleanPkgNames(){
        synchronized (cleanPkgNames) {
            // Copying under the same lock that setPkgNames takes means the snapshot never shows a
            // half-replaced list.
            return new ArrayList<>(cleanPkgNames);
        }
    }

    /**
     * 设置包名列表
     */
    public final void setPkgNames(List<String> pkgNames,boolean isClean){
        if (isClean){
            synchronized (cleanPkgNames) {
                cleanPkgNames.clear();
                // A null argument simply leaves the chosen list empty.
                if (pkgNames != null) {
                    cleanPkgNames.addAll(pkgNames);
                }
            }
        }else{
            synchronized (scanPkgNames) {
                scanPkgNames.clear();
                if (pkgNames != null) {
                    scanPkgNames.addAll(pkgNames);
                }
            }
        }
    }

}
