package com.cm.kinfoc.impl;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's context and the identity each upload carries: package name and version code.
 */
public final class InfocContextProvider {

    private final Context context;

    public InfocContextProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public String getProduct() {
        return context.getPackageName();
    }

    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
