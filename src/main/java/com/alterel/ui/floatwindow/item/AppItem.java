/*
 * Represents one installed package in the floating window, using the item key as the package name.
 * The label comes from PackageManager and the icon from BitmapLoader, and tapping launches the
 * package. A checked flag is exposed through isActive and setActive.
 */
package com.alterel.ui.floatwindow.item;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alterel.bitloader.BitmapLoader;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public class AppItem extends BaseFloatItem {

    /** 选中状态 */
    boolean checked = false;


    @Override
    public final String getDescription() {

        PackageManager pMgr = context.getPackageManager();

        String name;
        try {
            name = pMgr.getApplicationLabel(pMgr.getApplicationInfo(getKey(), PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown or uninstalled package yields a null description instead of an exception.
            name = null;
        }

        return name;
    }

    @Override
    public void execute() {

        if(context != null && !TextUtils.isEmpty(this.key)){
            ActivityLauncher.launchPackage(context, key);
        }
    }

    @Override
    public final void bindIcon(ImageView imageView) {
        imageView.setImageBitmap(BitmapLoader.getInstance().loadPackageIcon(key));
    }

    @Override
    public final void refreshTitle() {

    }

    /**
     * Calls the same loader as bindIcon but discards the bitmap, so the load can happen before the
     * icon is bound.
     */
    public final void preloadIcon() {

        BitmapLoader.getInstance().loadPackageIcon(key);
    }

    @Override
    public boolean isActive() {
        // Reports only the checked flag set by setActive, not any system state.
        return checked;
    }

    @Override
    public final void setActive(boolean status) {
        this.checked = status;
    }

    @Override
    public final boolean isDirectAction() {
        return true;
    }
}
