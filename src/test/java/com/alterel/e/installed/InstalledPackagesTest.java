package com.alterel.e.installed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.cmcm.swiper.AppContextHolder;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstalledPackagesTest {

    private static PackageInfo install(Application app, String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    private static List<String> names(List<PackageInfo> packages) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : packages) {
            names.add(info.packageName);
        }
        return names;
    }

    @Test
    public void listsUserAppsAndFollowsInstallAndRemoval() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        MonitorManager monitor = MonitorManager.getInstance();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        app.registerReceiver(monitor.receiver, filter);
        install(app, "com.example.user", 0);
        install(app, "com.example.system", ApplicationInfo.FLAG_SYSTEM);

        PackageList provider = InstalledPackages.getInstance().provider;
        provider.startMonitoring();
        List<String> users = names(provider.getFilteredPackages());
        assertTrue(users.contains("com.example.user"));
        assertFalse(users.contains("com.example.system"));
        assertTrue(names(provider.getAllPackages()).contains("com.example.system"));

        install(app, "com.example.added", 0);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names(provider.getFilteredPackages()).contains("com.example.added"));

        shadowOf(app.getPackageManager()).removePackage("com.example.user");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.user")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(names(provider.getFilteredPackages()).contains("com.example.user"));
    }
}
