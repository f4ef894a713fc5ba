package com.alterel.e.installed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.cmcm.iswipe.settings.StoredSettings;
import com.cmcm.swiper.ServicePanel;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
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

    @After
    public void tearDown() throws Exception {
        ServicePanel.stop();
        StoredSettings.clear();
    }

    /** The package list as the swipe service starts it, with MonitorManager's package events. */
    @Test
    public void listsUserAppsAndFollowsInstallAndRemoval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServicePanel.appSide(10101001);
        install(app, "com.example.user", 0);
        install(app, "com.example.system", ApplicationInfo.FLAG_SYSTEM);
        ServicePanel.start();

        PackageList provider = InstalledPackages.getInstance().provider;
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
