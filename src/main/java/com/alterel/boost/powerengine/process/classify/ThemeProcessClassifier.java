/*
 * Classifies a package into a type code by checking, in order, an IniConfig value, the
 * BoostSettings filter, the default launcher, a launcher whitelist and theme-name prefixes; the
 * first match wins. The launcher package and whitelist are read once in the constructor, so later
 * changes are not seen by this instance.
 */
package com.alterel.boost.powerengine.process.classify;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.boost.powerengine.deps.BoostSettings;
import com.alterel.e.process.IniConfig;
import com.alterel.boost.powerengine.depsdefaultimpl.launcher.LauncherDetector;
import com.alterel.boost.powerengine.depsdefaultimpl.launcher.LauncherState;

public final class ThemeProcessClassifier implements AdviceChecker {
    private final String[] themePrefixes = new String[]{ "com.gau.go.touchhelperex.theme" };
    private BoostSettings filter = null;
    private String launcherPackage = null;
    private LauncherState whitelist = null;
    private Context context = null;

    public ThemeProcessClassifier(Context context, BoostSettings filter) {
        this.context = context;
        this.filter = filter;
        this.whitelist = new LauncherState(context);
        launcherPackage = LauncherDetector.getLauncherPackage(context);
    }

    /**
     * The codes are 1 for config value 2, 4 for filtered, 5 for the launcher, 6 for whitelisted, 7
     * for a theme, and 0 otherwise. A null pkgName that reaches the launcher check throws
     * NullPointerException.
     */
    @Override
    public final int classify(String pkgName) {
        int type = 0;

        //Special config value 2.
        if (IniConfig.getInstance(context).getProcessValue(pkgName) == 2) {
            type = 1;
            
        //Filtered List
        } else if (this.filter.matches(pkgName)) {
            type = 4;

        //Launcher
        } else if (pkgName.equals(launcherPackage)) {
            type = 5;

        //white: a single configured package if set, otherwise the package list
        } else if (!TextUtils.isEmpty(whitelist.launcherPackage)
                ? whitelist.launcherPackage.equals(pkgName)
                : whitelist.launcherPackages.contains(pkgName)) {
            type = 6;

        } else {
            //Themes
            for (String prefix : themePrefixes) {
                // A prefix match, so any package name that begins with the theme prefix, such as
                // the prefix followed by ".blue", gets type 7.
                if (pkgName.startsWith(prefix)) {
                    type = 7;
                    break;
                }
            }
        }

        return type;
    }
}
