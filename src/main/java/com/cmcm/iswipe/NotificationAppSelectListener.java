/*
 * Dialog confirm handler: saves the apps selected in the grid as alert apps and, when the swiper
 * is enabled, shows their count and names.
 */
package com.cmcm.iswipe;

import android.content.DialogInterface;

import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.widget.AppCategoryAddGridAdapter;

import java.util.ArrayList;
import java.util.List;

final class NotificationAppSelectListener implements DialogInterface.OnClickListener {

    final NotificationActivity activity;
    final AppCategoryAddGridAdapter adapter;

    NotificationAppSelectListener(NotificationActivity activity, AppCategoryAddGridAdapter adapter){
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List adapterItems = this.adapter.getSelectedItems();
        List pkgList = new ArrayList();
        int i = 0;
        String pkgName = "";
        // Joins the display names with an ideographic comma while collecting package names; for
        // example, apps A, B and C give "A、B、C".
        while(i < adapterItems.size()) {
            pkgList.add(( (AppCacheInfo)adapterItems.get(i)).packageName);
            if(i == 0) {
                pkgName = pkgName + ((AppCacheInfo)adapterItems.get(i)).getDisplayName();
            } else {
                pkgName = pkgName + "\u3001" + ((AppCacheInfo)adapterItems.get(i)).getDisplayName();
            }

            ++i;
        }

        // The alert list is saved whatever the swiper state, and an empty selection saves an empty
        // list.
        this.activity.settings.setAlertApps(pkgList);
        String showSize;
        // pkgList has one entry per selected item, so its size is the selection count; with three
        // apps the suffix is "(3)".
        if(pkgList.size() <= 0) {
            showSize = "";
            pkgName = "";
        } else {
            showSize = "(" + pkgList.size() + ")";
        }

        // When the swiper is disabled, the labels are left untouched, although the setting has
        // already been saved.
        if(activity.isSwiperEnabled()) {
            this.activity.alertEnableContent.setText(this.activity.getString(R.string.app_notifications) + showSize);
            this.activity.alertEnableDesc.setText(pkgName);
        }

    }
}
