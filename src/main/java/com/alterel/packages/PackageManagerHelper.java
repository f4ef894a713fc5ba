/*
 * Lazily created singleton that picks how installed packages are read. Outside the service process
 * it uses a caching query; inside it, a query that fetches on every call. Either query reads the
 * package manager from this object's context.
 */
package com.alterel.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.base.util.BaseApplication;
import com.alterel.base.util.process.ServiceProcess;

import java.util.List;

public class PackageManagerHelper {
    private static volatile PackageManagerHelper instance = null;
    /**
     * Field initializers run before the constructor body, so the context is set before the queries
     * built there read it.
     */
    Context context = BaseApplication.getAppContext();
    public PackageQuery packageQuery = null;

    private PackageManagerHelper() {
        if (!ServiceProcess.isInServiceProcess()) {
            packageQuery = new CachedPackageQuery(this, (byte) 0);
        } else {
            packageQuery = new PackageQuery(this, (byte) 0);
        }
    }

    public static PackageManagerHelper getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (PackageManagerHelper.class) {
                if (instance == null) {
                    instance = new PackageManagerHelper();
                }
            }
        }
        return instance;
    }

    static List<PackageInfo> getInstalledPackages(PackageManager pm) {
        List<PackageInfo> packages = null;
        try {
            // Any exception is swallowed and null is returned, which both query classes treat as
            // failure.
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
        }
        return packages;
    }
}
