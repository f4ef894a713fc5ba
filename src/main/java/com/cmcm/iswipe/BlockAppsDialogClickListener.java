/*
 * Dialog confirm handler: saves the apps picked in the grid adapter as ignored apps and updates
 * the activity's two summary labels.
 */
package com.cmcm.iswipe;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.widget.AppCategoryAddGridAdapter;

import java.util.ArrayList;
import java.util.List;

final class BlockAppsDialogClickListener implements DialogInterface.OnClickListener {
    final AdvanceSettingActivity activity;
    final AppCategoryAddGridAdapter adapter;

    BlockAppsDialogClickListener(AdvanceSettingActivity activity, AppCategoryAddGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List items = this.adapter.getSelectedItems();
        List<String> pkgList = new ArrayList();
        String showSize = "";
        String showPkgName = "";
        int index = 0;
        // Builds the package list and a display string in one pass: the names are joined with an
        // ideographic comma, so selecting apps named A and B gives "A、B".
        while(index < items.size()) {
            pkgList.add(((AppCacheInfo)items.get(index)).packageName);
            if(index == 0) {
                showPkgName = showPkgName + ((AppCacheInfo)items.get(index)).getDisplayName();
            } else {
                showPkgName = showPkgName + "\u3001" + ((AppCacheInfo)items.get(index)).getDisplayName();
            }

            ++index;
        }

        // Saved even when nothing is selected, so an empty selection clears the stored list.
        this.activity.settings.setIgnoredApps(pkgList);
        // With no selection, the count suffix is dropped and the description falls back to the
        // default block_apps_content text.
        if(items.size() <= 0) {
            showSize = "";
            showPkgName = "";
        } else {
            // For two selected apps, the suffix is "(2)" and the header reads the block_apps
            // string followed by "(2)".
            showSize = "(" + items.size() + ")";
        }

        Log.d("#####", "showSize = " + showSize + ",showPkgName = " + showPkgName);
        if(TextUtils.isEmpty(showPkgName)) {
            this.activity.freeInterfereDesc.setText(R.string.block_apps_content);
        } else {
            this.activity.freeInterfereDesc.setText(showPkgName);
        }

        this.activity.freeInterfereContent.setText(this.activity.getString(R.string.block_apps) + showSize);
    }
}
