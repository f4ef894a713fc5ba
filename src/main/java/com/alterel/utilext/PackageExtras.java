package com.alterel.utilext;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The extra a package status carries to the cloud rules: the package of the store or app that
 * installed it.
 */
public final class PackageExtras {
    private final PackageManager packageManager;

    public PackageExtras(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /**
     * null when the installer is unknown or the package is not installed.
     */
    public String getExtra(String pkgName) {
        try {
            return packageManager.getInstallerPackageName(pkgName);
        } catch (Exception e) {
            return null;
        }
    }
}
