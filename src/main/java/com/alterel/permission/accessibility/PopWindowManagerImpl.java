package com.alterel.permission.accessibility;

import android.os.Bundle;

import com.ixvatra.security.AppEnv;

/**
 * Opens PopWindows over other apps with the application context.
 */
public final class PopWindowManagerImpl {
    private static final PopWindowManagerImpl instance = new PopWindowManagerImpl();

    public static PopWindowManagerImpl getInstance() {
        return instance;
    }

    /**
     * Returns the window shown, or null when it could not be created or added.
     */
    public PopWindow launchWindow(Class<? extends PopWindow> windowClass, Bundle arguments) {
        try {
            PopWindow window = windowClass.newInstance();
            window.context = AppEnv.getAppContext();
            window.arguments = arguments;
            window.onCreate();
            window.attach();
            return window;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
