/*
 * Helpers that work with the launcher and the package manager, all through the attached base
 * context from SwipeApplication. Shortcut handling comes in two parts: addShortcut broadcasts an
 * install request, while hasLauncherShortcut finds the launcher's settings provider and
 * existsInFavorites queries its favorites table. getLauncherPackages lists installed apps that
 * have a launcher entry, and startDefaultActivity opens the app that handles an intent. The two
 * float checks combine overlay and ROM permission tests, and getRealHeight reads the full display
 * metrics.
 */
package com.cmcm.iswipe.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.packages.PackageManagerHelper;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.SwipeMainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * app内用到的辅助方法
 *
 */
public final class AppHelper {

    /** 桌面读取设置所需的权限 */
    final static String launcherPermissions[] = new String[] {
                "com.android.launcher.permission.READ_SETTINGS",
                "com.android.launcher3.permission.READ_SETTINGS" };

    /**
     * Asks the launcher to create a home-screen shortcut labelled name that opens
     * SwipeMainActivity; the request is a broadcast, so nothing is returned and success is not
     * reported.
     */
    public static void addShortcut(String name) {

        // The target carries ACTION_MAIN and CATEGORY_LAUNCHER so the shortcut starts the activity
        // the same way an app-drawer entry would.
        final Intent shortcut = new Intent(SwipeApplication.getAttachedBaseContext(),
                SwipeMainActivity.class);
        shortcut.setAction(Intent.ACTION_MAIN);
        shortcut.addCategory(Intent.CATEGORY_LAUNCHER);
        final Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                .fromContext(SwipeApplication.getAttachedBaseContext(),
                        R.drawable.cmswipe_logo);

        final Intent intent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");

        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        // Set to false so the receiver is asked not to add a second shortcut for the same target.
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);

        SwipeApplication.getAttachedBaseContext().sendBroadcast(intent);
    }

    /**
     * 判断桌面上是否已有该intent对应的快捷方式
     *
     * @param packageName
     *            桌面的包名
     * @param intent
     *            该图标的意图
     */
    public static boolean hasLauncherShortcut(String packageName, String intent) {
        // A null or empty intent string returns false without any query; an empty string would
        // otherwise turn the LIKE pattern into "%%" and match every row.
        if (!TextUtils.isEmpty(intent)) {

            final int sdk = Build.VERSION.SDK_INT;
            String authority = null;
            ProviderInfo providerInfo = null;

            /** 取到权限相关的provider */
            final ProviderInfo[] providers = PackageManagerHelper
                    .getInstance().packageQuery.getProviders(packageName);

            // Picks the first provider of the launcher package whose readPermission equals one of
            // the two launcherPermissions entries; null providers and providers with no read
            // permission are skipped.
            if (providers != null && providers.length > 0) {
                for (int i = 0; i < providers.length; i++) {
                    if (providers[i] != null) {

                        String readPermission = providers[i].readPermission;
                        if (!TextUtils.isEmpty(readPermission)) {

                            boolean bMatched = false;
                            if (launcherPermissions != null) {
                                for (String s : launcherPermissions) {
                                    if (s.equals(readPermission)) {
                                        bMatched = true;
                                        break;
                                    }
                                }
                            }

                            if (bMatched) {
                                /** 找到第一个provider就好 */
                                providerInfo = providers[i];
                                break;
                            }
                        }
                    }
                }
            }

            if (providerInfo != null) {
                authority = providerInfo.authority;
            }
            // When no matching provider or authority was found, a fixed authority is used instead:
            // the older launcher settings authority before FROYO, otherwise the launcher2 one.
            if (TextUtils.isEmpty(authority)) {
                if (sdk < Build.VERSION_CODES.FROYO) {
                    authority = "com.android.launcher.settings";
                } else {
                    authority = "com.android.launcher2.settings";
                }
            }
            return existsInFavorites(
                    Uri.parse("content://" + authority + "/favorites?notify=true"),
                    intent);
        }
        return false;
    }

    /**
     *
     * 判断是否当前的uri(content provider)中是否有该intent为key的记录<br>
     */
    private static boolean existsInFavorites(Uri uri, String intent) {
        Cursor cursor = null;
        final ContentResolver cr = SwipeApplication.getAttachedBaseContext().getContentResolver(
                );
        boolean exists = false;

        try {

            // The selection wraps intent in % wildcards, so any row whose intent column contains
            // the string counts; with intent "abc", both "xabcx" and "abc" match.
            cursor = cr.query(uri, null, "intent like ? ",
                    new String[] { "%" + intent + "%" }, null);
            // A null cursor, an empty result, or any exception from the query (for example a
            // missing provider or a denied permission) leaves exists false.
            if (cursor != null && cursor.getCount() > 0) {
                exists = true;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * 获取所有带桌面入口的应用的Package Info
     */
    public static List<PackageInfo> getLauncherPackages() {
        final Context cxt = SwipeApplication.getAttachedBaseContext().getApplicationContext();
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        final PackageManager pm = cxt.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER is returned, and one app
        // can have several of them, hence the duplicate check below.
        final List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);

        for (ResolveInfo info : list) {
            // containsPackage scans the list built so far, so each app appears once, in the order
            // of its first launcher activity.
            if (!containsPackage(
                    info.activityInfo.applicationInfo.packageName, apps)) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = pm.getPackageInfo(
                            info.activityInfo.applicationInfo.packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // A package that could not be found between the query and getPackageInfo is logged
                // and left out.
                if (packageInfo != null) {
                    apps.add(packageInfo);
                }
            }
        }
        return apps;
    }

    /**
     * Returns false for an empty name without scanning; otherwise it compares the name with each
     * PackageInfo.packageName in turn.
     */
    private static boolean containsPackage(String packageName,
            final List<PackageInfo> packages) {
        if (!TextUtils.isEmpty(packageName)) {
            for (PackageInfo packageInfo : packages) {
                if (packageName.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves intent to its best matching activity, then launches that package's own launch
     * intent rather than intent itself; if nothing resolves or the package has no launch intent,
     * nothing is started.
     */
    public static void startDefaultActivity(final Intent intent) {
        String packageName = null;
        final PackageManager pm = SwipeApplication.getAttachedBaseContext().getPackageManager();
        // Adds CATEGORY_DEFAULT to the caller's intent object, which is changed in place.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        final ResolveInfo ri = pm.resolveActivity(intent, 0);
        if (ri != null && ri.activityInfo != null) {
            packageName = ri.activityInfo.packageName;
        }
        Intent i = null;
        if (packageName != null) {
            i = pm.getLaunchIntentForPackage(packageName);
        }
        if (i != null) {
            AppStoreHelper.startActivitySafely(SwipeApplication.getAttachedBaseContext(), i);
        }
    }

    /**
     * Returns true when the overlay permission is missing, or when the ROM both needs its own
     * permission and has not allowed it.
     */
    public static boolean shouldShowFloat() {

        if (!FloatPermissionChecker.isOverlayGranted(SwipeApplication.getAttachedBaseContext())

                ||(!FloatRomChecker.isRomAllowed(SwipeApplication.getAttachedBaseContext()) && FloatRomChecker.needsRomPermission())) {
           return true;
        }
        return false;
    }
    
    
    /**
     * Returns true when the ROM has not allowed the float or when the ROM needs its own permission
     * at all; it is false only when the ROM is allowed and needs no extra permission.
     */
    public static boolean isCurlFloatEnabled() {

        if((!FloatRomChecker.isRomAllowed(SwipeApplication.getAttachedBaseContext()) || FloatRomChecker.needsRomPermission())) {
           return true;
        }
        return false;
    }

    /**
     * 返回真实的屏幕高度<br>
     */
    public static int getRealHeight() {
        // Stays 0 if the service lookup or the reflective call fails, so callers get 0 rather than
        // an exception.
        int height = 0;

        try {
            WindowManager wm = (WindowManager) SwipeApplication.getAttachedBaseContext().getSystemService(
                            Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics is looked up by reflection; where it is absent, getMethod throws and
            // 0 is returned. Its heightPixels includes areas such as system bars that getMetrics
            // leaves out.
            final Class<?> clsDisplay = Class.forName("android.view.Display");
            final Method mtdRM = clsDisplay.getMethod("getRealMetrics",
                    DisplayMetrics.class);
            mtdRM.invoke(display, metrics);
            height = metrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }


}
