/*
 * Tests packages against a launcher snapshot taken once at construction.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.boost.powerengine.deps.BoostSettings;

public final class LauncherPackageFilter implements BoostSettings
{
    private LauncherState state = null;

    public LauncherPackageFilter(Context ctx)
    {
        state = new LauncherState(ctx);
    }

    @Override
    public final boolean matches(String pkg)
    {
        // When a default launcher was resolved, only that exact package matches; otherwise any
        // home-intent handler kept in the state's set matches.
        if (!TextUtils.isEmpty(state.launcherPackage))
            return state.launcherPackage.equals(pkg);
        else
            return state.launcherPackages.contains(pkg);
    }
}
