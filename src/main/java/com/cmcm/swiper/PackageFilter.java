/*
 * Keeps one shared set of package-name lookups that decide which apps the panel may list, offer
 * for picking or treat as messaging apps. getInstance hands out a single object, and init fills
 * every set once, guarded by the initialized flag, then registers the object for package added and
 * removed events. onEvent clears the flag and runs init again, so the sets are rebuilt as new
 * objects. Until init has run, the sets are null and the query methods answer without failing.
 */
package com.cmcm.swiper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Telephony;
import android.text.TextUtils;

import com.alterel.boost.powerengine.depsdefaultimpl.launcher.LauncherDetector;
import com.alterel.e.installed.InstalledPackages;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.util.HashSet;
import java.util.List;

/**
 * Which packages the panel lists. Built by init from the installed packages: launchers, this app
 * and the system UI are ignored; packages without a launcher entry are hidden; the SMS packages
 * are the default SMS app and the apps that handle smsto:. It rebuilds itself when a package is
 * added or removed.
 */
public final class PackageFilter implements MonitorListener {
    private static PackageFilter instance;
    private final Context context;
    public boolean initialized;
    MonitorListener monitorListener = this;
    HashSet<String> installedPackages;
    HashSet<String> launcherPackages;
    HashSet<String> ignoredPackages;
    HashSet<String> smsPackages;
    HashSet<String> systemPackages;
    HashSet<String> userPackages;
    HashSet<String> hiddenPackages;

    private PackageFilter(Context context) {
        // Prefers the application context so the shared object does not keep an activity alive,
        // and falls back to the given context when it is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PackageFilter getInstance(Context context) {
        // Only the context from the first call is kept, and later calls ignore their argument.
        if (instance == null) {
            instance = new PackageFilter(context);
        }
        return instance;
    }

    public final synchronized void init() {
        if (initialized) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        installedPackages = new HashSet<String>();
        hiddenPackages = new HashSet<String>();
        List<PackageInfo> packages = InstalledPackages.getInstance().provider.getAllPackages();
        if (packages != null) {
            for (PackageInfo info : packages) {
                installedPackages.add(info.packageName);
                // A package with no launch intent, such as a service-only app, still counts as
                // installed but is also recorded as hidden.
                if (pm.getLaunchIntentForPackage(info.packageName) == null) {
                    hiddenPackages.add(info.packageName);
                }
            }
        }
        launcherPackages = new HashSet<String>(LauncherDetector.getLauncherPackages(context));
        ignoredPackages = new HashSet<String>(launcherPackages);
        ignoredPackages.add(context.getPackageName());
        ignoredPackages.add("com.android.systemui");
        smsPackages = new HashSet<String>();
        String defaultSms = Telephony.Sms.getDefaultSmsPackage(context);
        if (!TextUtils.isEmpty(defaultSms)) {
            smsPackages.add(defaultSms);
        }
        Intent sms = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:"));
        for (ResolveInfo info : pm.queryIntentActivities(sms, 0)) {
            smsPackages.add(info.activityInfo.packageName);
        }
        MonitorManager.getInstance().addListener(MonitorManager.typePackageAdded, monitorListener);
        MonitorManager.getInstance().addListener(MonitorManager.typePackageRemoved, monitorListener);
        initialized = true;
    }

    public final boolean isSmsPackage(String packageName) {
        // Before init, smsPackages is null, so every name is reported as not an SMS package.
        return smsPackages != null && smsPackages.contains(packageName);
    }

    /** May appear among the recent apps and favourites. */
    public final boolean isPackageAllowed(String packageName) {
        // A null set skips its check, so before init any non-empty name passes. For example,
        // "com.android.systemui" is allowed until init adds it to ignoredPackages.
        return !TextUtils.isEmpty(packageName)
                && (ignoredPackages == null || !ignoredPackages.contains(packageName))
                && (hiddenPackages == null || !hiddenPackages.contains(packageName));
    }

    /** May be picked in the app picker: installed and allowed. */
    public final boolean isSelectable(String packageName) {
        // Before init, installedPackages is null, so nothing is selectable.
        return installedPackages != null && installedPackages.contains(packageName)
                && isPackageAllowed(packageName);
    }

    @Override
    public final int onEvent(int type, Object what, Object extra) {
        synchronized (this) {
            // Clearing the flag lets the next init get past its early return, so it rebuilds every
            // set and calls addListener again.
            initialized = false;
        }
        init();
        return 0;
    }
}
