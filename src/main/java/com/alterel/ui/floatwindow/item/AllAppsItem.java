/*
 * Floating-window entry with a fixed all-apps icon and no title refresh. Tapping it asks the
 * shared SwipeHelper API to show its guide, and it always reports a direct action.
 */
package com.alterel.ui.floatwindow.item;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.R;

/**
 * 全部应用项目
 */
public final class AllAppsItem extends BaseFloatItem {


    @Override
    public final void execute() {

       // A context and a non-empty key are both required; otherwise the tap does nothing.
       if(context != null && !TextUtils.isEmpty(key)){
           SwipeHelper.getInstance().swipeApi.showGuide();
       }
    }

    @Override
    public final void bindIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.cm_all_apps);
    }

    @Override
    public final void refreshTitle() {

    }

    @Override
    public final boolean isDirectAction() {
        return true;
    }
}
