/*
 * Layout that shows a notification guide with icons of installed call apps, plus static helpers
 * for the favourite-app list and the guide flag. populateGuide rebuilds the content on each call
 * using getSocialPkgs, which also sets hasSocialApps. syncSocialPackages scans installed packages
 * on its own, and shouldShowMessageGuide reads a stored counter.
 */
package com.cmcm.swiper.notify;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alterel.e.installed.InstalledPackages;
import com.alterel.bitloader.BitmapLoader;
import com.alterel.bitloader.BitmapLoader.TaskType;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

import java.util.ArrayList;
import java.util.List;
import com.alterel.boost.acc.util.DisplayUtils;

public class SwipeNotificationGLayout extends LinearLayout {
    private Context context;
    public boolean showGuide=false;

    /**
     * Stays false until getSocialPkgs, run by populateGuide, finds at least one call app.
     */
    public boolean hasSocialApps;

    public SwipeNotificationGLayout(Context context) {
        super(context);
        this.context=context;
    }

    public SwipeNotificationGLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public SwipeNotificationGLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    public final void populateGuide() {
        // Old content is removed first, so repeated calls do not stack guides.
        removeAllViews();
        // Top padding is a seventh of the screen height; for example, 1920 gives 274.
        int padding_top_px = DisplayUtils.getScreenHeight(context) / 7;
        setPadding(0, padding_top_px, 0, 0);
        View guideView = LayoutInflater.from(context).inflate(
                LayoutIds.notifications_guide_activity, null);
        // Layer type none on the guide and on each icon view means no offscreen layer is used for
        // them.
        guideView.setLayerType(LinearLayout.LAYER_TYPE_NONE, null);
        LinearLayout appLayout = (LinearLayout)guideView.findViewById(ViewIds.app_layout);
        List<String> socialPkgs=getSocialPkgs();
        for (int i = 0; i < socialPkgs.size(); i++) {
            View tipView = LayoutInflater.from(context).inflate(
                    LayoutIds.social_tips_icon_layout, null);
            tipView.setLayerType(View.LAYER_TYPE_NONE, null);
            ImageView img = (ImageView) tipView.findViewById(ViewIds.img);
            img.setLayerType(View.LAYER_TYPE_NONE, null);
            BitmapLoader.getInstance().requestImage(img,
                    socialPkgs.get(i), TaskType.INSTALLED_APK);
            appLayout.addView(tipView);
            // Each icon is added before the check, so screens at least 540 wide show up to four
            // icons and narrower screens up to three. With four packages on a 480-wide screen,
            // indices 0 to 2 are shown.
            if( DisplayUtils.getScreenWidth(context) >= 540){
                if (i >= 3)break;
            }else if (i >= 2)break;
        }
        addView(guideView);


    }

    /**
     * Keeps installed packages that SwipeAppManager counts as call apps, in list order, and stops
     * at four. A null package list gives an empty result.
     */
    private List<String> getSocialPkgs() {
        List<String> pkgsList = new ArrayList<String>();
        List<String> allSocialPkgs = InstalledPackages.getInstance().getPackageNames();
        if (allSocialPkgs != null) {
            for (int i = 0; i < allSocialPkgs.size(); i++) {
                String pkg = allSocialPkgs.get(i);
                if (SwipeAppManager.isCallApp(pkg)) {
                    pkgsList.add(pkg);
                }
                if (pkgsList.size() >= 4) {
                    break;
                }
            }
            if(pkgsList.size()>0){
                hasSocialApps=true;
            }
            return pkgsList;
        } else {
            return pkgsList;
        }
    }

    public static void syncSocialPackages() {
        SwipeAppManager manager = SwipeAppManager.getInstance();
        // Flags 0 asks PackageManager for basic package info only.
        List<PackageInfo> packageInfos = manager.packageManager.getInstalledPackages(0);
        List<String> pkglist = new ArrayList<String>();
        for(PackageInfo item : packageInfos) {
            String pkgname = item.packageName;
            // Unlike getSocialPkgs, this also accepts SMS apps and has no four-item limit.
            if (SwipeAppManager.isCallApp(pkgname) || SwipeAppManager.isSmsApp(pkgname)) {
                pkglist.add(pkgname);
            }
        }
        // The full list is handed to the swipe API's setFavouriteApps.
        SwipeHelper.getInstance().swipeApi.setFavouriteApps(pkglist);
    }

    public static boolean shouldShowMessageGuide(Context context) {
        // True once the stored message_guide_count is positive; a missing or zero count gives
        // false.
        int count = FlowPreferences.getInstance(context).getInt("message_guide_count", 0);
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

}
